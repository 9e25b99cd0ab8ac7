package com.torderio.elearning.utils.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The web view of the quiz and web lessons. The page calls a native handler by name with
 * {@code window.WebViewJavascriptBridge.callHandler(name, data, callbackId)}; the handler's answer
 * is passed to the page's {@code WebViewJavascriptBridge._handleResponse(callbackId, data)}.
 */
public class BridgeWebView extends WebView {
    public static final String JS_OBJECT = "WebViewJavascriptBridge";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_OBJECT);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /** Called by the page; runs the named handler on the main thread. Unknown names are ignored. */
    @JavascriptInterface
    public void callHandler(final String handlerName, final String data, final String callbackId) {
        final BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) return;
        post(() -> handler.handler(data, response -> {
            if (callbackId == null || callbackId.isEmpty()) return;
            String js = "window." + JS_OBJECT + "._handleResponse && window." + JS_OBJECT
                    + "._handleResponse(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(response == null ? "" : response) + ")";
            evaluateJavascript(js, null);
        }));
    }
}
