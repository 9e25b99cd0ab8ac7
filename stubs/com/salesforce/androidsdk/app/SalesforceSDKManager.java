package com.salesforce.androidsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.listener.AccessTokenListener;
import com.salesforce.androidsdk.ui.SalesForceLoginActivity;

/**
 * Stand-in for the (forked) Salesforce Mobile SDK's manager, a sign-in service that can't be had
 * here. It keeps the login screen's settings, opens SalesForceLoginActivity when a token is asked
 * for and none is held, and hands the account that the login screen reports to the waiting
 * listener. No OAuth exchange is made.
 */
public class SalesforceSDKManager {
    private static SalesforceSDKManager instance;
    private static String ailtnAppName;

    private final Context context;
    private final LoginServerManager loginServerManager = new LoginServerManager();
    private boolean enableSkipLogin;
    private String loginTitle;
    private long atExpireTime;
    private boolean browserLoginEnabled;
    private UserAccount account;
    private AccessTokenListener pendingListener;

    private SalesforceSDKManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SalesforceSDKManager(context);
        }
    }

    public static SalesforceSDKManager getInstance() {
        return instance;
    }

    public static void setAiltnAppName(String name) {
        ailtnAppName = name;
    }

    public boolean isEnableSkipLogin() {
        return enableSkipLogin;
    }

    public void setEnableSkipLogin(boolean enableSkipLogin) {
        this.enableSkipLogin = enableSkipLogin;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }

    /** No colour or image resources are configured in this stand-in (0 = the layout's own). */
    public int getLoginTitleColor() {
        return 0;
    }

    public int getLoginGoBackSrc() {
        return 0;
    }

    public int getLoginBackGroundSrc() {
        return 0;
    }

    public long getAtExpireTime() {
        return atExpireTime;
    }

    public void setAtExpireTime(long atExpireTime) {
        this.atExpireTime = atExpireTime;
    }

    public void setBrowserLoginEnabled(boolean browserLoginEnabled) {
        this.browserLoginEnabled = browserLoginEnabled;
    }

    public LoginServerManager getLoginServerManager() {
        return loginServerManager;
    }

    public LoginCallBack getLoginCallBack() {
        return userAccount -> {
            account = userAccount;
            if (pendingListener != null) {
                pendingListener.onAccessToken(userAccount.getAuthToken());
                pendingListener = null;
            }
        };
    }

    /** Gives the held token, or opens the login screen and gives it once the user has signed in. */
    public void getAccessToken(AccessTokenListener listener) {
        if (account != null) {
            listener.onAccessToken(account.getAuthToken());
            return;
        }
        pendingListener = listener;
        context.startActivity(new Intent(context, SalesForceLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void refreshTokenSyc() {
    }

    public void logout(Activity activity, boolean showLoginPage) {
        account = null;
    }

    public interface LoginCallBack {
        void success(UserAccount userAccount);
    }

    public static class LoginServerManager {
        private final LoginServer selected = new LoginServer("https://login.salesforce.com");

        public LoginServer getSelectedLoginServer() {
            return selected;
        }
    }

    public static class LoginServer {
        public final String url;

        LoginServer(String url) {
            this.url = url;
        }
    }
}
