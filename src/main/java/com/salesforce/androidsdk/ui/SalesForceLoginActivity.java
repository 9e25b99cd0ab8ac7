/*
 * Shows a login screen styled from SalesforceSDKManager settings and hosts the OAuth web login for
 * the selected login server in a WebView. initView creates an SPRequestHandler for that server and
 * an OAuthWebviewHelper that takes this activity as its callback, then hands the helper back to
 * the handler through a setter, since each refers to the other. The helper reports through
 * loadingLoginPage, loginResult and onAccountAuthenticatorResult. A finished login is passed to
 * the manager's login callback, if one is set, before the activity closes.
 */
package com.salesforce.androidsdk.ui;

import android.accounts.AccountAuthenticatorActivity;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.salesforce.androidsdk.R;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.auth.idp.SPRequestHandler;
import com.salesforce.androidsdk.listener.OAuthWebViewHelperCallBack;
import com.salesforce.androidsdk.util.SalesforceSDKLogger;
import com.salesforce.androidsdk.view.WebViewProgressView;

public class SalesForceLoginActivity extends AccountAuthenticatorActivity implements OAuthWebViewHelperCallBack {
    private static final String TAG = "SalesForceLoginActivity";
    public static final String USER_ACCOUNT_BUNDLE_KEY = "user_account_bundle";
    public static final String LOGIN_URL_KEY = "login_url";
    public static final String SP_CONFIG_BUNDLE_KEY = "sp_config_bundle";
    public static final String ERROR_KEY = "error";
    public static final String CODE_KEY = "code";
    /**
     * Loading indicator, kept as a field so that loginResult can show it after initView has
     * finished.
     */
    private View loadingProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);// 设置防录屏
        setContentView(R.layout.salesforces_login_activity);
        initView(savedInstanceState);
    }

    /**
     * savedInstanceState is passed on to OAuthWebviewHelper. Each styling step below changes the
     * layout only when the manager has a value for it, so the layout's defaults stay otherwise.
     */
    private void initView(Bundle savedInstanceState) {
        ImageView imgBack = findViewById(R.id.img_back);
        TextView title = findViewById(R.id.title);
        LinearLayout layLogin = findViewById(R.id.lay_login);

        // The back image is shown only when skipping login is enabled. onBackPressed does nothing,
        // so this image is the only way to leave the screen without logging in.
        if (SalesforceSDKManager.getInstance().isEnableSkipLogin()) {
            imgBack.setVisibility(View.VISIBLE);
        }

        // A value of 0 or less counts as unset, because resource ids are positive.
        if (SalesforceSDKManager.getInstance().getLoginTitleColor() > 0) {
            title.setTextColor(getResources().getColor(SalesforceSDKManager.getInstance().getLoginTitleColor()));
        }
        if (SalesforceSDKManager.getInstance().getLoginGoBackSrc() > 0) {
            imgBack.setImageDrawable(getResources().getDrawable(SalesforceSDKManager.getInstance().getLoginGoBackSrc()));
        }

        // The status bar is made translucent only when a custom background is set, so the
        // background image shows behind it.
        if (SalesforceSDKManager.getInstance().getLoginBackGroundSrc() > 0) {
            StatusBarUtil.setTranslucent(this);
            layLogin.setBackgroundResource(SalesforceSDKManager.getInstance().getLoginBackGroundSrc());
        }

        // A null or empty configured title falls back to the app name.
        if (SalesforceSDKManager.getInstance().getLoginTitle() != null &&
                !"".equals(SalesforceSDKManager.getInstance().getLoginTitle())) {
            title.setText(SalesforceSDKManager.getInstance().getLoginTitle());
        } else {
            title.setText(R.string.app_name);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "exit_login" broadcast is sent before finish, so that receivers learn the
                // user backed out instead of logging in.
                SalesForceLoginActivity.this.sendBroadcast(new Intent("exit_login"));
                SalesForceLoginActivity.this.finish();
            }
        });

        WebViewProgressView pro = (WebViewProgressView) findViewById(R.id.sf__webview_pro);
        // The bar starts at 0 and hidden, and the helper drives it while the page loads.
        pro.setProgress(0);
        pro.setVisibility(View.GONE);

        loadingProgress = findViewById(R.id.loading);
        WebView webView = (WebView) findViewById(R.id.sf__webview);
        // The URL is trimmed so that stray whitespace in the stored server URL does not reach the
        // request handler.
        String url = SalesforceSDKManager.getInstance().getLoginServerManager().getSelectedLoginServer().url.trim();
        SalesforceSDKLogger.d(TAG,
                "Launching IDP app for authentication with login host: " + url);
        SPRequestHandler spRequestHandler = new SPRequestHandler(url, null);
        OAuthWebviewHelper helper = new OAuthWebviewHelper(this, this, pro, loadingProgress, webView, savedInstanceState, spRequestHandler);
        // The handler needs the helper, but the helper's constructor needs the handler, so the
        // link is completed with this setter.
        spRequestHandler.setoAuthWebviewHelper(helper);
        helper.loadLoginPage();
    }

    @Override
    public void loadingLoginPage(String loginUrl) {
        // getActionBar returns null when the theme has no action bar, and in that case the URL is
        // simply not shown.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle("IDP:" + loginUrl);
        }
    }

    @Override
    public void loginResult(UserAccount userAccount) {
        // The loading view is shown while the result is handed off and the activity finishes.
        loadingProgress.setVisibility(View.VISIBLE);
        if (SalesforceSDKManager.getInstance().getLoginCallBack() != null)
            SalesforceSDKManager.getInstance().getLoginCallBack().success(userAccount);
        finish();
    }

    @Override
    public void onAccountAuthenticatorResult(Bundle authResult) {
        // Stores the bundle as the authenticator result that AccountAuthenticatorActivity returns
        // to the account manager when the activity finishes.
        setAccountAuthenticatorResult(authResult);
    }

    /**
     * Left empty so that the system back button cannot close the login screen.
     */
    @Override
    public void onBackPressed() {
    }
}
