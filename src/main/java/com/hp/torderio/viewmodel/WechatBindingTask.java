/*
 * Runs the WeChat binding call on the worker thread started by bindWechat. It sends the binding
 * request with the pending login's access token and delivers the result on the Android main thread
 * to a WechatBindingObserver, which reads the view model and token back from this task.
 */
package com.hp.torderio.viewmodel;

import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.model.login.WechatBindingRequest;

import wechatapi.WechatBindingApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

class WechatBindingTask implements Runnable {
    final WechatBindingRequest request;
    final LoginViewModel loginViewModel;
    final AuthTokenBean bean;

    WechatBindingTask(LoginViewModel loginViewModel, WechatBindingRequest request, AuthTokenBean bean) {
        this.loginViewModel = loginViewModel;
        this.request = request;
        this.bean = bean;
    }

    @Override
    public void run() {
        WechatBindingApi.instance
                .bindWeChat(request, bean.access_token).observeOn(AndroidSchedulers.mainThread()).subscribe(new WechatBindingObserver(this));
    }
}
