/*
 * Drives one-key login (a token from the one-key SDK) and WeChat login, and turns a successful
 * login into a stored session. In one-key login, requestOneKeyToken registers a callback, and its
 * success path calls loginWithOneKeyToken, which exchanges the token for access and refresh
 * tokens, saves them and calls fetchProfile. fetchProfile loads the user's own profile, sends
 * launch and login analytics events, persists the profile and reports the outcome through
 * profileState. WeChat login runs requestWechatLogin on a new thread and hands the server result
 * to the fragment's binding or re-login methods. initialize must run first, because context and
 * fragment are used for dialogs, toasts, preferences and those fragment calls.
 */
package com.hp.torderio.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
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
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.model.login.LoginRequest;
import com.hp.torderio.model.login.LoginRequestBean;
import com.hp.torderio.model.login.OneKeyLoginRequest;
import com.hp.torderio.model.login.OneKeyLoginResponse;
import com.hp.torderio.model.login.WeChatLoginResponse;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.net.HttpLoginApi;
import com.hp.torderio.net.HttpUserApi;
import com.hp.torderio.net.converter.RetrofitException;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.ui.fragment.DashBoardOneKeyLoginFragment;
import com.hp.torderio.utils.OneKeyLoginHelper;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.hp.torderio.utils.ToastUtils2;
import com.hp.torderio.utils.UmengErrorReporter;
import com.mk.module.dashboard.R;
import com.umeng.analytics.MobclickAgent;

import loginstate.LoginEvent;
import loginstate.LoginResult;
import loginstate.LoginState;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;
import retrofit2.Response;

public class LoginOneKeyViewModel extends BaseViewModel {
    /**
     * profileState receives null on any failed or rejected profile load and a LoginEvent after a
     * successful one.
     */
    public MutableLiveData<LoginState> loginState = new MutableLiveData<>();
    public MutableLiveData<LoginEvent> profileState = new MutableLiveData<>();
    public Dialog loadingDialog;
    /**
     * Starts with the profiles saved by an earlier session (loaded in initialize), and
     * fetchProfile appends each newly loaded profile.
     */
    List<ProfileBean> profiles = new ArrayList<>();
    /**
     * Holds the deduplicated list that fetchProfile writes back as JSON; seenSellerIds keeps its
     * entries unique by direct seller id.
     */
    ArrayList<ProfileBean> savedProfiles = new ArrayList<>();
    private Context context;
    private DashBoardOneKeyLoginFragment fragment;
    private Set<String> seenSellerIds = new HashSet<>();
    /**
     * Set by the login entry points before their request and read in fetchProfile to choose the
     * analytics user id; the empty default matches no login type.
     */
    public String loginType = "";


    // ---------- helpers ----------

    private static String resolveMessage(int code, String message) {
        // 这两个错误码统一提示用户先完成绑定
        if (code == 100057 || code == 100036) {
            // Error codes 100057 and 100036 always map to this binding prompt, whatever message
            // the server sent.
            return "对不起，请先绑定您的手机号和美容顾问编号后再登录";
        }
        // Example: code 500 with an empty or null message gives the generic A007 text, while code
        // 500 with a non-empty message returns that message unchanged.
        if (TextUtils.isEmpty(message)) {
            return "登录失败,请稍后再试(A007)";
        }
        return message;
    }

    /**
     * Reads the server's JSON error body from a Retrofit or HTTP exception and maps its code and
     * message through resolveMessage. Any other throwable, a missing body or a body that fails to
     * parse falls back to resolveMessage(-1, null), the generic message.
     */
    private String parseErrorMessage(Throwable throwable) {
        Response<?> response = null;
        if (throwable instanceof RetrofitException) {
            response = ((RetrofitException) throwable).getResponse();
        } else if (throwable instanceof HttpException) {
            response = ((HttpException) throwable).response();
        }
        if (response != null && response.errorBody() != null) {
            try {
                // errorBody().string() consumes the body, so it can be read only once here.
                BaseResponse errResponse = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
                return errResponse != null ? resolveMessage(errResponse.getCode(), errResponse.getMessage()) : resolveMessage(-1, null);
            } catch (Exception e) {
                return resolveMessage(-1, null);
            }
        }
        return resolveMessage(-1, null);
    }

    /**
     * 一键登录：用 SDK 回调的 token 换取登录令牌。
     * 由 {@link #requestOneKeyToken} 的回调触发。
     */
    private void loginWithOneKeyToken(String chuangLanToken, LifecycleOwner lifecycleOwner) {
        // Set before the request so fetchProfile later picks the analytics user id for quick
        // sign-in.
        loginType = MKAppLoginEventType.MOBILE_QUICK_SIGN.toString();
        showDialog();
        OneKeyLoginRequest oneKeyLoginRequest = new OneKeyLoginRequest();
        oneKeyLoginRequest.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        oneKeyLoginRequest.setChuanglan_token(chuangLanToken);
        RequestManagerKt.requestNotToken(HttpLoginApi.Companion.oneKeyLogin2(oneKeyLoginRequest), new CObserver<BaseResponse<OneKeyLoginResponse>>() {
            @Override
            public void onError(@NotNull Throwable t) {
                // The message is resolved before the dialog is dismissed and then shown as a short
                // toast; no token is saved on this path.
                String errorMsg = parseErrorMessage(t);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showShort(context, errorMsg);
            }

            @Override
            public void onNext(BaseResponse<OneKeyLoginResponse> baseResponse) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only code 200 with a non-null data payload counts as success; a 200 without data
                // falls through to the error toast below.
                if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                    OneKeyLoginResponse response = baseResponse.getData();
                    AuthTokenBean tokenBean = new AuthTokenBean();
                    tokenBean.access_token = response.getAccess_token();
                    tokenBean.refresh_token = response.getRefresh_token();
                    tokenBean.expires_in = response.getExpires_in();

                    // The token is stored before fetchProfile runs, which is why every failure
                    // path in fetchProfile clears the token manager again.
                    AppConfig.INSTANCE.getTokenManager().saveTokenBean(tokenBean);
                    fetchProfile(tokenBean);
                } else {
                    ToastUtils2.showShort(context, resolveMessage(baseResponse.getCode(), baseResponse.getMessage()));
                }
            }
        }, lifecycleOwner);
    }

    /**
     * 请求一键登录 token：注册回调并发起授权。
     */
    public void requestOneKeyToken(LifecycleOwner lifecycleOwner) {
        // Each call replaces the helper's single callback, so only the most recent caller's
        // lifecycle owner is used.
        OneKeyLoginHelper.Companion.setTokenCallback(new OneKeyLoginHelper.Companion.TokenCallback() {
            @Override
            public void onTokenSuccess(@NonNull String token) {
                OneKeyLoginHelper.Companion.getLoginTag();
                loginWithOneKeyToken(token, lifecycleOwner);
            }

            @Override
            public void onTokenFail(int code, @NonNull String failInfo) {
                OneKeyLoginHelper.Companion.getLoginTag();
                // A token failure is reported to the error reporter with the SDK's code and text,
                // and no server request is made.
                UmengErrorReporter.INSTANCE.reportOneKeyLoginTokenFail(code, failInfo);
                ToastUtils2.showShortRes(context, R.string.one_key_login_token_fail);

            }
        });
        // Starts authorization only after the callback is in place, so the result always has a
        // receiver.
        OneKeyLoginHelper.Companion.loginAuth2();
    }


    /**
     * Called after tokens are saved; on HTTP code 200 it completes the login, and on any other
     * code or error it clears the tokens and posts null to profileState.
     */
    public void fetchProfile(final AuthTokenBean tokenBean) {
        // The launch-event flag is read once, when the request is built, not when the response
        // arrives.
        boolean needLaunch = SharedPrefsUtils.getBoolean2("need_record_flag");
        RequestManagerKt.request(HttpUserApi.Companion.fetchProfile("self"), new CObserver<BaseResponse<ProfileBean>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResponse<ProfileBean> baseResponse) {
                if (baseResponse.getCode() == 200) {
                    ProfileBean bean = baseResponse.getData();
                    String contactId = String.valueOf(bean.getContact_id());
                    MobclickAgent.onProfileSignIn(contactId);

                    if (needLaunch) {
                        String launch_endpoint = AppConfig.INSTANCE.getBaseEndpoint().launch_event;
                        // Fills the app name and device id placeholders in the configured
                        // endpoint, then appends the contact id as the user_id query parameter
                        // when it is non-empty.
                        launch_endpoint = launch_endpoint.replace("${appName}", MKCSettings.INSTANCE.getAppName()).replace("${deviceId}", MKCSettings.INSTANCE.getDeviceId());
                        if (!TextUtils.isEmpty(contactId)) {
                            launch_endpoint = launch_endpoint + "?user_id=" + contactId;
                        }

                        EventViewModel.Companion.launchEvent(launch_endpoint, BaseApplication.getInstance().getCurrentActivity(), MKCSettings.INSTANCE.getAppVersionName(), contactId,
                                "CONTACT", "self");
                    }

                    String login_endpoint = AppConfig.INSTANCE.getBaseEndpoint().login_event;
                    login_endpoint = login_endpoint.replace("${appName}", MKCSettings.INSTANCE.getAppName()).replace("${deviceId}", MKCSettings.INSTANCE.getDeviceId());
                    if (!TextUtils.isEmpty(contactId)) {
                        login_endpoint = login_endpoint + "?user_id=" + contactId;
                    }
                    String direct_seller_id = bean.getDirect_seller_id();
                    // Later lines override earlier ones: WECHAT_APP uses the OAuth union id,
                    // MOBILE_QUICK_SIGN uses BaseApplication.pendingSearchTag, MOBILE_SMS uses
                    // BaseApplication.pendingSearchUrl, and any other loginType keeps the direct
                    // seller id. Because the types differ, at most one override applies.
                    String event_user_id = loginType.equals(MKAppLoginEventType.WECHAT_APP.toString()) ? bean.getOauth_union_id() : direct_seller_id;
                    event_user_id = loginType.equals(MKAppLoginEventType.MOBILE_QUICK_SIGN.toString()) ? BaseApplication.pendingSearchTag : event_user_id;
                    event_user_id = loginType.equals(MKAppLoginEventType.MOBILE_SMS.toString()) ? BaseApplication.pendingSearchUrl : event_user_id;
                    // The login event is skipped entirely when the chosen id is empty.
                    if (!TextUtils.isEmpty(event_user_id)) {
                        EventViewModel.loginEvent(BaseApplication.instance.getCurrentActivity(), login_endpoint, MKCSettings.INSTANCE.getAppVersionName(), loginType, String.valueOf(bean.getContact_id()), "CONTACT", event_user_id);
                    }

                    // A status containing "X" stops the login before the profile is saved: the
                    // dialog closes, null is posted, a long toast is shown and the stored tokens
                    // are cleared.
                    if (bean.getActivity_status().contains("X")) {
                        dismissLoading();
                        profileState.setValue(null);
                        ToastUtils2.showLongRes(context, R.string.invalid_username);
                        AppConfig.tokenManager.clear();
                        return;
                    }

                    // Only subsidiaries other than HK and TW keep the persisted profile list and
                    // the last login user id.
                    if (!MKCSettings.INSTANCE.getX_subsidiary().equals("HK") && !MKCSettings.INSTANCE.getX_subsidiary().equals("TW")) {

                        profiles.add(bean);

                        // Deduplication keeps the first profile seen per seller id, so older saved
                        // entries win. Example: with saved [A(id 1)] and a new B(id 1),
                        // savedProfiles holds only A; a later C(id 2) is added.
                        if (profiles != null && profiles.size() > 0) {
                            for (ProfileBean p : profiles) {
                                if (seenSellerIds.add(p.getDirect_seller_id())) {
                                    savedProfiles.add(p);
                                }
                            }
                        }

                        // Records the direct seller id of this login under "login_user",
                        // separately from the profile list.
                        SharedPreferences share = context.getSharedPreferences("login_user", Activity.MODE_PRIVATE); // 私有数据
                        SharedPreferences.Editor editor = share.edit();// 编辑
                        editor.putString("login_user_id", bean.getDirect_seller_id());
                        editor.apply();

                        SharedPreferences profileBeanListSP = context.getSharedPreferences("profileBeanList", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor profileBeanListSPEditor = profileBeanListSP.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(savedProfiles);
                        // Written under the same key that initialize reads back, so the list
                        // survives a restart.
                        profileBeanListSPEditor.putString("profileBeanJson", json);
                        profileBeanListSPEditor.apply();
                    }

                    // The stored profile is cleared and replaced, then the app profile, access
                    // token and contact id are updated before success is posted, so observers see
                    // a complete session.
                    ProfileBean.clear();
                    ProfileBean.save(bean);

                    BaseApplication.getInstance().setProfile(bean);
                    AppConfig.INSTANCE.getTokenManager().notifyNewAccessToken(tokenBean.access_token);
                    AppConfig.tokenManager.setContactId(bean.getContact_id() + "");

                    profileState.setValue(new LoginEvent(new LoginResult(tokenBean, false)));
                } else {
                    dismissLoading();
                    profileState.setValue(null);
                    ToastUtils2.showLongRes(context, R.string.login_profile_fail);
                    AppConfig.tokenManager.clear();
                }
            }

            @Override
            public void onError(@NotNull Throwable t) {
                // The base observer's error handling runs first, then the same cleanup as a
                // non-200 response.
                super.onError(t);
                dismissLoading();
                profileState.setValue(null);
                ToastUtils2.showLongRes(context, R.string.login_profile_fail);
                AppConfig.tokenManager.clear();
            }
        });


    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void loginWithWechat(String wxToken, LifecycleOwner owner) {
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        requestBean.setLogin_name(wxToken);
        loginType = MKAppLoginEventType.WECHAT_APP.toString();
        requestWechatLogin(wxToken, owner);
    }

    /**
     * Unlike dismissLoading, Dialog.cancel also notifies any cancel listener set on the dialog.
     */
    public void cancelLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Stores context and fragment for later calls and reloads the saved profile list; a missing or
     * empty value leaves profiles as the empty list.
     */
    public void initialize(Context context, DashBoardOneKeyLoginFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        SharedPreferences preferencesOld = context.getSharedPreferences("profileBeanList", Activity.MODE_PRIVATE);
        String userProfiles = preferencesOld.getString("profileBeanJson", null);
        if (!TextUtils.isEmpty(userProfiles)) {
            profiles = new Gson().fromJson(userProfiles, new TypeToken<List<ProfileBean>>() {
            }.getType());
        }

    }

    /**
     * Context must be an Activity, or the cast fails. A call with no dialog builds one (only while
     * the activity is neither finishing nor destroyed) without showing it, and a call that finds
     * an existing hidden dialog shows it.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            if (!((Activity) (context)).isFinishing() && !((Activity) (context)).isDestroyed()) {
                loadingDialog = new LoadingDialog.Builder(context).create();
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }



    /**
     * Builds the request from the device id, the configured WeChat app id and the code passed in,
     * and subscribes on a newly started thread.
     */
    public void requestWechatLogin(String token,LifecycleOwner owner) {
        LoginRequest request = new LoginRequest();
        request.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        request.setWechat_app_id(AppConfig.TX_WEIXIN_APP_ID);
        request.setWechat_code(token);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 在子线程中订阅
           HttpLoginApi.Companion.weChatLogin2(request).
                        subscribe(new CObserver<Response<WeChatLoginResponse>>() {
                                @Override
                                public void onSubscribe(@NotNull Disposable d) {
                                    super.onSubscribe(d);
                                }

                                @Override
                                public void onError(@NotNull Throwable t) {
                                    super.onError(t);
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }

                                @Override
                            public void onNext(@io.reactivex.annotations.NonNull Response<WeChatLoginResponse> weChatLoginResponseResponse) {
                                // Both the HTTP status and the body's own code must be 200 before
                                // the payload is inspected.
                                if (weChatLoginResponseResponse.code() == 200 && weChatLoginResponseResponse.body() != null) {
                                    WeChatLoginResponse response = weChatLoginResponseResponse.body();
                                    if (response.getCode() == 200) {
                                        // A non-empty binding code goes to the binding flow;
                                        // otherwise both tokens must be non-empty for re-login,
                                        // and if neither holds nothing further happens.
                                        if (!TextUtils.isEmpty(response.getData().getBinding_code())) {
                                            //binding code非空则去绑定流程
                                            fragment.doBinding(weChatLoginResponseResponse.body());
                                        } else if (!TextUtils.isEmpty(response.getData().getAccess_token()) && !TextUtils.isEmpty(response.getData().getRefresh_token())) {
                                            // 已有令牌则直接登录
                                            fragment.doReLogin(weChatLoginResponseResponse.body());
                                        }

                                    } else {
                                        // When the body code is not 200 and data is null, no toast
                                        // is shown.
                                        if (response.getData() != null) {
                                            // The dialog and the Toast are handled on the main
                                            // thread, so this worker thread needs no looper.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                                        loadingDialog.dismiss();
                                                    }
                                                    ToastUtils2.showShortRes(context,
                                                            R.string.wechat_login_fail_default);
                                                }
                                            });

                                        }
                                    }
                                } else {
                                    // A non-200 HTTP status or an empty body both end here with
                                    // the default WeChat failure toast posted to the main thread.
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils2.showShortRes(context,
                                                    R.string.wechat_login_fail_default);
                                        }
                                    });
                                    // 子线程不直接弹 Toast，交给主线程弹出

                                }
                            }
                        });
            }
        }).start();
    }
}
