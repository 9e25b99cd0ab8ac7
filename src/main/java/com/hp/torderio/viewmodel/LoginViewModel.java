/*
 * Runs the login screen's account/password, SMS-code and WeChat logins. A successful token
 * response flows into loadProfile, which fetches the user's profile, sends analytics events,
 * stores the profile and token, and publishes a LoginEvent on authResult. The callbacks need the
 * context and fragment that init supplies for toasts, dialogs and screen changes, so init must run
 * before any request. loginType is set by login or by the WeChat flow, and loadProfile reads it to
 * choose the id sent with the login event. WeChat account binding runs through WechatBindingTask,
 * whose observer calls back into loadProfile.
 */
package com.hp.torderio.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.ui.dialog.LoadingDialog;
import com.hp.torderio.event.MKAppLoginEventType;
import com.hp.torderio.event.viewmodel.EventViewModel;
import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.model.dashboard.smsResponse;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.model.login.LoginRequest;
import com.hp.torderio.model.login.LoginRequestBean;
import com.hp.torderio.model.login.LoginResponse;
import com.hp.torderio.model.login.SmsLoginRequestBean;
import com.hp.torderio.model.login.WeChatLoginResponse;
import com.hp.torderio.model.login.WechatBindingRequest;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.net.HttpLoginApi;
import com.hp.torderio.net.HttpUserApi;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.ui.fragment.DashBoardLoginFragment;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.hp.torderio.utils.ToastUtils2;
import com.mk.module.dashboard.R;
import com.umeng.analytics.MobclickAgent;

import loginstate.LoginEvent;
import loginstate.LoginResult;
import loginstate.LoginState;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public class LoginViewModel extends BaseViewModel {
    /**
     * Profiles restored by init from the "profileBeanList" preferences; loadProfile appends each
     * newly fetched profile here before deduplicating.
     */
    List<ProfileBean> profileBeans = new ArrayList<>();
    /**
     * Deduplicated copy of profileBeans, keyed by direct seller id through sellerIdSet; this list,
     * not profileBeans, is what loadProfile serialises back to preferences.
     */
    ArrayList<ProfileBean> profileBeanArrayList = new ArrayList<>();
    /**
     * Holds one of the MKAppLoginEventType string values once a login path sets it; it stays empty
     * before that, and loadProfile compares it to pick the event id.
     */
    String loginType = "";
    private Context context;
    private DashBoardLoginFragment fragment;
    /**
     * Seller ids already copied into profileBeanArrayList; Set.add returns false for a repeat, so
     * each id is copied at most once for the life of this view model.
     */
    private Set<String> sellerIdSet = new HashSet<>();
    /**
     * Public so WechatBindingObserver can dismiss it; it stays null until showDialog manages to
     * create it.
     */
    public Dialog loadingDialog;
    public MutableLiveData<LoginState> loginResult = new MutableLiveData<>();
    /**
     * Receives a LoginEvent when a token or profile step succeeds, and null when loadProfile
     * rejects or fails, so observers must handle a null value.
     */
    public MutableLiveData<LoginEvent> authResult = new MutableLiveData<>();

    public void refreshCaptcha(){
        // The random uuid from 0 to 999 makes the URL differ between refreshes, e.g.
        // "...?device_id=d1&uuid=417" and then "...&uuid=82".
        String api = AppConfig.INSTANCE.getUrlConfig().auth_captcha+"?device_id=" + MKCSettings.INSTANCE.getDeviceId()+"&uuid="+new Random().nextInt(1000);
        System.out.println("url =- "+api);
        fragment.showPic(api);
    }

    /**
     * Second stage of a login: called with a token that is already saved, it fetches the "self"
     * profile. Both failure paths (onError and a non-200 body code) dismiss the dialog, post null,
     * show a toast and clear the token manager, so a half-finished login leaves no token behind.
     */
    public void loadProfile(AuthTokenBean authTokenBeanTemp) {
        RequestManagerKt.request(HttpUserApi.instance.fetchProfile("self"), new CObserver<BaseResponse<ProfileBean>>() {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                dismissDialog();
                authResult.setValue(null);
                ToastUtils2.showLongRes(context, R.string.login_profile_fail);
                AppConfig.tokenManager.clear();
            }

            @Override
            public void onNext(@NonNull BaseResponse<ProfileBean> response) {
                if (response.getCode() == 200) {
                    ProfileBean profile = response.getData();
                    // When the stored flag is true, a launch event is sent in addition to the
                    // login event below.
                    boolean needRecord = SharedPrefsUtils.getBoolean2("need_record_flag");

                    String contactId = String.valueOf(profile.getContact_id());
                    MobclickAgent.onProfileSignIn(contactId);
                    if (needRecord){
                        String launchEvent = AppConfig.INSTANCE.getUrlConfig().launch_event;
                        // The placeholders in the configured template are replaced, e.g.
                        // ".../${appName}/${deviceId}" becomes ".../shop/d1", and then
                        // "?user_id=123" is appended.
                        String event_api = launchEvent
                                .replace("${appName}", MKCSettings.INSTANCE.getAppName())
                                .replace("${deviceId}", MKCSettings.INSTANCE.getDeviceId());
                        if (!TextUtils.isEmpty(contactId)){
                             event_api = event_api+"?user_id="+contactId;
                        }
                        EventViewModel.Companion.launchEvent(event_api,BaseApplication.getInstance().getCurrentActivity(), MKCSettings.INSTANCE.getAppVersionName(),contactId,"CONTACT","self")   ;
                    }

                    // 登陆事件
                    String event_api = AppConfig.INSTANCE.getUrlConfig().login_event;
                    event_api = event_api
                            .replace("${appName}", MKCSettings.INSTANCE.getAppName())
                            .replace("${deviceId}", MKCSettings.INSTANCE.getDeviceId());
                    if (!TextUtils.isEmpty(contactId)){
                        event_api = event_api+"?user_id="+contactId;
                    }
                    // The event id depends on how the user logged in: the direct seller id for
                    // password login, the union id for WeChat, and for SMS the phone number that
                    // login stored in pendingSearchUrl. The event is skipped when the chosen id is
                    // empty.
                    String diretSellerId = profile.getDirect_seller_id();
                    String eventId=diretSellerId;
                    if (loginType.equals(MKAppLoginEventType.WECHAT_APP.toString())){
                        eventId=profile.getOauth_union_id();
                    }

                    if(loginType.equals(MKAppLoginEventType.MOBILE_SMS.toString())){
                        eventId=BaseApplication.pendingSearchUrl;
                    }

                     if(!TextUtils.isEmpty(eventId))
                        EventViewModel.loginEvent(BaseApplication.instance.getCurrentActivity(),event_api,MKCSettings.INSTANCE.getAppVersionName(),loginType
                                ,String.valueOf(profile.getContact_id()),"CONTACT",eventId);

                    // 登陆事件结束

                    String status = profile.getActivity_status();
                    // A status containing "X" ends the login with the same cleanup as a failed
                    // fetch, before any profile or token is stored.
                    if (status.contains("X")) {
                        dismissDialog();
                        authResult.setValue(null);
                        ToastUtils2.showLongRes(context, R.string.invalid_username);
                        AppConfig.tokenManager.clear();
                        return;
                    }
                    // Only subsidiaries other than HK and TW keep the list of previously logged-in
                    // profiles.
                    if (!MKCSettings.INSTANCE.getX_subsidiary().equals("HK") && !MKCSettings.INSTANCE.getX_subsidiary().equals("TW")) {
                        // The list is walked again with the new profile appended, and the first
                        // bean seen for each seller id wins. Example: with stored [A(s1), B(s2)]
                        // and a new A2(s1), the list gets A and B, and A2 is dropped because s1 is
                        // already in the set.
                        profileBeans.add(profile);
                        if (profileBeans != null && profileBeans.size() > 0) {
                            for (ProfileBean bean : profileBeans) {
                                if (getSellerIds().add(bean.getDirect_seller_id())) {
                                    profileBeanArrayList.add(bean);
                                }
                            }
                        }
                        // Records which seller logged in last, separately from the full list.
                        context.getSharedPreferences("login_user", Context.MODE_PRIVATE).edit().putString("login_user_id", profile.getDirect_seller_id()).apply();
                        SharedPreferences.Editor beanEditor = context.getSharedPreferences("profileBeanList", Context.MODE_PRIVATE).edit();
                        // init reads this JSON back on the next start.
                        String json = new Gson().toJson(profileBeanArrayList);
                        beanEditor.putString("profileBeanJson", json);
                        beanEditor.apply();
                    }
                    // The previous saved profile is cleared before the new one is written.
                    ProfileBean.clear();
                    ProfileBean.save(profile);
                    BaseApplication.getInstance().setProfile(profile);
                    // The token is re-announced and the contact id set only after every check has
                    // passed.
                    AppConfig.INSTANCE.getTokenManager().notifyNewAccessToken(authTokenBeanTemp.access_token);
                    AppConfig.tokenManager.setContactId(""+profile.getContact_id());
                    // isWeChat false tells observers the login is complete, profile included.
                    LoginResult loginResult = new LoginResult(authTokenBeanTemp, false);
                    authResult.setValue(new LoginEvent(loginResult));
                } else {
                    dismissDialog();
                    authResult.setValue(null);
                    ToastUtils2.showLongRes(context, R.string.login_profile_fail);
                    AppConfig.tokenManager.clear();
                }
            }
        });
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Chooses one of three modes; isWeChat takes precedence over isMobile, and WeChat mode sets no
     * password_type. The request is sent with requestNotToken and is tied to lifecycleOwner.
     */
    public void login(String loginName, String password, LifecycleOwner lifecycleOwner, boolean isMobile, boolean isWeChat) {
         showDialog();
            LoginRequestBean bean = new LoginRequestBean();
            bean.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
            bean.setLogin_name(loginName);
            bean.setPassword(password);
        if(isWeChat){
            loginType = MKAppLoginEventType.WECHAT_APP.toString();
        }else if (isMobile){
            // In SMS mode the password field carries the verification code.
            bean.setPassword_type("VERIFICATION_CODE");
            loginType= MKAppLoginEventType.MOBILE_SMS.toString();
            // Keeps the phone number so loadProfile can use it as the SMS login event id.
            BaseApplication.pendingSearchUrl = loginName;
        }else{
            bean.setPassword_type("PASSWORD");
            loginType = MKAppLoginEventType.ACCOUNT_PASSWORD.toString();
        }
        RequestManagerKt.requestNotToken(HttpLoginApi.instance.login2(bean)
                , new CObserver<Response<BaseResponse<AuthTokenBean>>>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        ToastUtils2.showLongRes(context, R.string.invalid_username);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<AuthTokenBean>> retrofit2) {
                        // Retrofit leaves body() null for a non-2xx HTTP status, so the else
                        // branch reads the message from errorBody instead.
                        if (retrofit2.body() != null) {
                            BaseResponse<AuthTokenBean> response = retrofit2.body();
                            if (response.getCode() == 200) {
                                AuthTokenBean authResponseData = response.getData();
                                // For WeChat the token is neither saved nor used to fetch a
                                // profile here; observers receive it with isWeChat true. Other
                                // modes save it first, and loadProfile clears it again if the
                                // profile step fails.
                                if (isWeChat) {
                                    LoginResult loginResult = new LoginResult(authResponseData, isWeChat);
                                    authResult.setValue(new LoginEvent(loginResult));
                                } else {
                                    AppConfig.INSTANCE.getTokenManager().saveTokenBean(authResponseData);
                                    loadProfile(authResponseData);
                                }
                            } else {
                                // The HTTP call succeeded but the body code is not 200, so the
                                // server's own message is shown.
                                try {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }catch (Exception exception){
                                    exception.printStackTrace();
                                }
                                ToastUtils2.showLong(context, response.getMessage());
                            }
                        } else {
                            try {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                Gson gson = new Gson();
                                // A missing error body, malformed JSON or a read failure all fall
                                // through to the generic login failure toast.
                                LoginResponse loginResponse = gson.fromJson(retrofit2.errorBody().string(),LoginResponse.class);
                                ToastUtils2.showLong(context, loginResponse.getMessage());
                            }catch (Exception exception){
                                exception.printStackTrace();
                                ToastUtils2.showLongRes(context, R.string.login_fail_default);
                            }


                        }
                    }
                },
                lifecycleOwner);
    }



    /**
     * The code is passed straight to wechatLogin; no loading dialog is shown on this path.
     */
    public void loginWithWechat(String code, LifecycleOwner lifecycleOwner) {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        bean.setLogin_name(code);
        wechatLogin(code, lifecycleOwner);
    }



    /**
     * Unlike dismissDialog, Dialog.cancel also fires any cancel listener. The instance is kept, so
     * a later showDialog shows it again.
     */
    public void cancelDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Replaces only the context; fragment keeps whatever init set.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Restores the profile list saved by loadProfile. When the JSON is missing or empty,
     * profileBeans stays the empty list created with the field.
     */
    public void init(Context context, DashBoardLoginFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        SharedPreferences beanSp = context.getSharedPreferences("profileBeanList", Context.MODE_PRIVATE);
        String json = beanSp.getString("profileBeanJson", null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // A TypeToken keeps the List<ProfileBean> element type, which would otherwise be lost
            // to erasure and leave Gson without the element class.
            TypeToken<List<ProfileBean>> typeToken = new TypeToken<List<ProfileBean>>() {
            };
            profileBeans = gson.fromJson(json, typeToken.getType());
        }
    }

    /**
     * Sends the phone number and code through sendSmsCode; a 200 body code switches the fragment
     * to its code view instead of logging in.
     */
    public void loginBySms(String phone, String code, LifecycleOwner lifecycleOwner) {
        showDialog();
        SmsLoginRequestBean bean = new SmsLoginRequestBean();
        bean.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        bean.setAccount(phone);
        bean.setCode(code);
        RequestManagerKt.requestNotToken(HttpLoginApi.instance.sendSmsCode(bean),
                new CObserver<Response<BaseResponse<smsResponse>>>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        ToastUtils2.showLongRes(context, R.string.get_sms_code_fail);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<smsResponse>> retrofit2) {
                        if (retrofit2.body() != null) {
                            BaseResponse<smsResponse> response = retrofit2.body();
                            if (response.getCode() == 200) {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                fragment.showCodeView();
                            } else {
                                try {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                    // A 429 body code also reloads the captcha image before the
                                    // server message is toasted.
                                    if(response.getCode()==429) {
                                        refreshCaptcha();
                                    }
                                }catch (Exception exception){
                                    exception.printStackTrace();
                                }

                                ToastUtils2.showLong(context, response.getMessage());
                            }
                        } else {
                            try {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }catch (Exception exception){
                                exception.printStackTrace();
                            }


                            ToastUtils2.showLongRes(context, R.string.get_sms_code_fail);
                        }
                    }
                },
                lifecycleOwner);
    }


    /**
     * Shows the dialog, then runs the binding request on a new thread. The token bean travels with
     * the task so WechatBindingObserver can save it and call loadProfile after a successful
     * binding.
     */
    public void bindWechat(String bindingCode, AuthTokenBean bean, LifecycleOwner lifecycleOwner) {
        showDialog();

        WechatBindingRequest request = new WechatBindingRequest();
        request.setBinding_code(bindingCode);
        new Thread(new WechatBindingTask(this,request, bean)).start();
    }


    /**
     * The request is subscribed on a new thread. onError and the onNext failure branches post their
     * toast to the main thread.
     */
    public void wechatLogin(String code, LifecycleOwner lifecycleOwner) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        loginRequest.setWechat_app_id(AppConfig.TX_WEIXIN_APP_ID);
        loginRequest.setWechat_code(code);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpLoginApi.instance
                        .weChatLogin2(loginRequest).subscribe(new CObserver<Response<WeChatLoginResponse>>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        BaseApplication.getInstance().postToMain(()->this.showWechatLoginFail());
                    }

                    private void showWechatLoginFail(){
                        ToastUtils2.showShortRes(context, R.string.wechat_login_fail_default);
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<WeChatLoginResponse> retrofit2) {
                        // Success needs both HTTP 200 and body code 200. A non-empty binding code
                        // starts the binding flow and takes precedence over tokens; otherwise,
                        // when both tokens are present, the fragment re-logs in.
                        if (retrofit2.code() == 200) {
                            if (retrofit2.body() != null) {
                                WeChatLoginResponse weChatLoginResponse = retrofit2.body();
                                if (weChatLoginResponse.getCode() == 200) {
                                    if (!TextUtils.isEmpty(weChatLoginResponse.getData().getBinding_code())){
                                        fragment.doBinding(retrofit2.body());
                                }else if (!TextUtils.isEmpty(weChatLoginResponse.getData().getAccess_token())
                                    && !TextUtils.isEmpty(weChatLoginResponse.getData().getRefresh_token())){
                                   // Set so loadProfile later uses the union id as the login event
                                   // id.
                                   loginType = MKAppLoginEventType.WECHAT_APP.toString();
                                    fragment.doReLogin(retrofit2.body());
                                }
                                } else {
                                    if (weChatLoginResponse.getData() != null) {
                                        if (loadingDialog != null) {
                                            if (loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                        }

                                        BaseApplication.getInstance().postToMain(()->this.showWechatLoginFail());
                                    }
                                }
                            } else {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }

                                BaseApplication.getInstance().postToMain(()->this.showWechatLoginFail());
                            }

                        } else {
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            BaseApplication.getInstance().postToMain(()->this.showWechatLoginFail());
                        }
                    }
                });


            }
        }).start();
    }


    private Set<String> getSellerIds() {
        return sellerIdSet;
    }

    /**
     * Package-level accessor that lets WechatBindingObserver reach the private context.
     */
    static Context getContext(LoginViewModel model) {
        return model.context;
    }


    /**
     * context must be an Activity, because the cast throws otherwise. While the activity is
     * finishing or destroyed no dialog is created and loadingDialog stays null; once created, the
     * dialog is re-shown only when hidden.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                loadingDialog = new LoadingDialog.Builder(context).create();
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        } else {
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        }
    }


}
