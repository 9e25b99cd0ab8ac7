package com.torderio.elearning.utils.jsbridge;

import android.webkit.WebViewClient;

/** The web view client of a BridgeWebView page; pages load in the web view itself. */
public class BridgeWebViewClient extends WebViewClient {
    protected BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
