package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

/** Stand-in for the Tingyun APM agent's web page monitor: no tracing. */
public final class NBSWebChromeClient {
    private NBSWebChromeClient() {
    }

    public static void initJSMonitor(WebView view, int progress) {
    }
}
