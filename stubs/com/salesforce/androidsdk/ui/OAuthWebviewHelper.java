package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.salesforce.androidsdk.auth.idp.SPRequestHandler;
import com.salesforce.androidsdk.listener.OAuthWebViewHelperCallBack;
import com.salesforce.androidsdk.view.WebViewProgressView;

/**
 * Stand-in for the Salesforce SDK's OAuth web view helper: loads the login host's page into the
 * login screen's web view and tells the screen. The OAuth exchange itself is not rebuilt.
 */
public class OAuthWebviewHelper {
    private final OAuthWebViewHelperCallBack callback;
    private final WebViewProgressView progressView;
    private final WebView webView;
    private final SPRequestHandler spRequestHandler;

    public OAuthWebviewHelper(Activity activity, OAuthWebViewHelperCallBack callback, WebViewProgressView progressView,
                              View loadingView, WebView webView, Bundle savedInstanceState, SPRequestHandler spRequestHandler) {
        this.callback = callback;
        this.progressView = progressView;
        this.webView = webView;
        this.spRequestHandler = spRequestHandler;
    }

    public void loadLoginPage() {
        String url = spRequestHandler.getLoginUrl();
        progressView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        callback.loadingLoginPage(url);
    }
}
