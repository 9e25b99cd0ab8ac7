package com.hp.torderio.service;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** A web view that listens for value changes, with the fragment and activity that hold it. */
public class ValueChangeBean {
    private WebView webView;
    private Fragment fragment;
    private Activity activity;

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
