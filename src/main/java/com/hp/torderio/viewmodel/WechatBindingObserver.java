/*
 * Handles the WeChat binding response, which arrives on the main thread, for a WechatBindingTask.
 * On success it saves the task's token and hands off to LoginViewModel.loadProfile; otherwise it
 * shows an error toast. It reaches the view model's dialog and context only through the task.
 */
package com.hp.torderio.viewmodel;

import android.text.TextUtils;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.login.WeChatBindingResponse;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.utils.ToastUtils2;
import com.mk.module.dashboard.R;

import io.reactivex.annotations.NonNull;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

class WechatBindingObserver extends CObserver<Response<WeChatBindingResponse>> {
    /**
     * Source of the view model, whose dialog and context are used here, and of the token saved
     * after binding.
     */
    final WechatBindingTask task;

    WechatBindingObserver(WechatBindingTask task){
        this.task = task;
    }

    @Override
    public void onError(@NotNull Throwable e) {
        super.onError(e);
        if (task.loginViewModel.loadingDialog != null) {
            if (task.loginViewModel.loadingDialog.isShowing()) {
                task.loginViewModel.loadingDialog.dismiss();
            }
        }
        BaseApplication.getInstance().postToMain(()->this.showBindingFail());
    }

    private void showBindingFail(){
        ToastUtils2.showShortRes(LoginViewModel.getContext(task.loginViewModel), R.string.binding_fail_default);
    }

    @Override
    public void onNext(@NonNull Response<WeChatBindingResponse> retrofit2) {
        if (task.loginViewModel.loadingDialog != null) {
            if (task.loginViewModel.loadingDialog.isShowing()) {
                task.loginViewModel.loadingDialog.dismiss();
            }
        }

        // Any HTTP status other than 200 gets the generic binding failure toast.
        if (retrofit2.code() == 200) {
            WeChatBindingResponse response = retrofit2.body();
            if (response != null) {

                // An empty error message means the binding succeeded. The token is saved before
                // loadProfile, which clears it again if the profile cannot be loaded.
                if(TextUtils.isEmpty(response.getError_message())){
                    AppConfig.INSTANCE.getTokenManager().saveTokenBean(task.bean);
                    task.loginViewModel.loadProfile(task.bean);
                }else{
                    String errorCode = response.getError_code();

                    // Three known error codes get fixed messages; any other code shows the
                    // server's error message text.
                    if("100069".equals(errorCode)){
                        ToastUtils2.showShort(LoginViewModel.getContext(task.loginViewModel),"该微信号已经绑定其他账号，换个微信号进行绑定吧");
                    }else if("100048".equals(errorCode)){
                        ToastUtils2.showShort(LoginViewModel.getContext(task.loginViewModel),"账号冲突");
                    }else if("101002".equals(errorCode)){
                        ToastUtils2.showShort(LoginViewModel.getContext(task.loginViewModel),"请按正确的流程操作");
                    }else{
                        ToastUtils2.showShort(LoginViewModel.getContext(task.loginViewModel), response.getError_message());
                    }

                }


            }

        } else {
            ToastUtils2.showShortRes(LoginViewModel.getContext(task.loginViewModel), R.string.binding_fail_default);
        }
    }
}
