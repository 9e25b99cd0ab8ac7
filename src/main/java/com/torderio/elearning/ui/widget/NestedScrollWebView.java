package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view that the guest area of the video page shows inside its scrolling parent. */
public class NestedScrollWebView extends WebView {
    public NestedScrollWebView(Context context) {
        super(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
