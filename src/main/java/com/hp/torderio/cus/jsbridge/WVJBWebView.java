/*
 * Lets native code and a loaded page call each other through two message protocols that share one
 * id counter. Handler messages travel as JSON; messages sent before the bridge script exists wait
 * in startupMessages. Calls to page methods wait in callInfoList until the page sends _dsb.dsinit,
 * and page calls into Java arrive through InnerJavascriptInterface.call. Replies are matched to
 * waiting callbacks by id.
 */
package com.hp.torderio.cus.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's web view with two JavaScript bridges:
 * - handlers registered by name (registerHandler / callHandler), whose messages travel through the
 *   "WVJBInterface" object and the WebViewJavascriptBridge script injected when a page finishes;
 * - Java objects added with addJavascriptObject, whose @JavascriptInterface methods a page calls by
 *   name through "_dsbridge" (callHandlerDs calls the page's registered methods).
 */
public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBMethodExistCallback {
        void existMethodCallBack(boolean exist);
    }

    /**
     * Injected after each page finishes. It returns at once if the bridge already exists, so
     * injecting it again keeps the page's handlers. Page callback ids use the prefix 'js_cb_',
     * which cannot clash with the Java side's 'java_cb_' ids. The script answers
     * _hasJavascriptMethod itself and finally runs functions the page queued in
     * window.WVJBCallbacks.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var h={},c={},u=0;"
            + "function send(m){WVJBInterface.notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,f){h[n]=f;},"
            + "callHandler:function(n,d,cb){if(typeof d=='function'){cb=d;d=null;}var m={handlerName:n,data:d};"
            + "if(cb){var id='js_cb_'+(u++);c[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromJava:function(m){if(m.responseId){var f=c[m.responseId];delete c[m.responseId];if(f)f(m.responseData);return;}"
            + "var r=function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});};"
            + "if(m.handlerName=='_hasJavascriptMethod'){r(!!h[m.data]);return;}var f=h[m.handlerName];if(f)f(m.data,r);}};"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;if(cbs)for(var i=0;i<cbs.length;i++)cbs[i](WebViewJavascriptBridge);})();";

    /**
     * Handlers by name; registering a name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Waiting replies keyed by callbackId; an entry is removed when its response arrives, so a
     * repeated response is ignored.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Non-null means the bridge script is not injected yet and callHandler queues here.
     * onPageLoaded flushes and nulls it, and onPageStarted creates it again.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /** Objects by namespace; a namespace may hold several, searched in the order they were added. */
    private final Map<String, List<Object>> javaScriptObjects = new HashMap<>();
    private final Map<Integer, OnReturnValue> returnHandlers = new HashMap<>();
    /** Native calls to the page waiting until its bridge script calls _dsb.dsinit; null once it has. */
    public ArrayList<JSONObject> callInfoList = new ArrayList<>();
    public final InnerJavascriptInterface innerJavascriptInterface = new InnerJavascriptInterface();
    /**
     * Pre-incremented, so the first id is 1; the first callHandler with a callback sends
     * "java_cb_1".
     */
    private int uniqueId = 0;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Interface methods run on a WebView background thread, so notice posts each message to the UI
     * thread. super.setWebViewClient avoids wrapping twice through the override, and the empty
     * client gives BridgeClient a delegate before any caller sets one.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void notice(String info) {
                post(() -> receiveMessage(info));
            }
        }, "WVJBInterface");
        super.addJavascriptInterface(innerJavascriptInterface, "_dsbridge");
        super.setWebViewClient(new BridgeClient(new WebViewClient()));
    }

    // ---- handlers called by name (WebViewJavascriptBridge) ----

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A null name or handler is silently ignored.
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public Map<String, WVJBHandler> getMessageHandlers() {
        return messageHandlers;
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    /**
     * Data goes through JSONObject.wrap, so maps and collections become JSON. The callback is kept
     * under the new id until the page replies. Before the script exists the message is queued;
     * after that it is sent at once.
     */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", JSONObject.wrap(data));
            }
            if (callback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    /** Asks the page whether it registered handlerName. */
    public void hasJavascriptMethod(String handlerName, WVJBMethodExistCallback callback) {
        // Any reply other than Boolean true counts as false; callback must not be null, since it
        // receives the answer.
        callHandler("_hasJavascriptMethod", handlerName, data -> callback.existMethodCallBack(Boolean.TRUE.equals(data)));
    }

    private void dispatchMessage(JSONObject message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + message + ");");
    }

    private void receiveMessage(String info) {
        try {
            JSONObject message = new JSONObject(info);
            // A message with a responseId answers an earlier callHandler, and an unknown id is
            // dropped. Any other message names a handler; an unregistered name is dropped without
            // a reply.
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                WVJBResponseCallback callback = responseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.onResult(value(message.opt("responseData")));
                }
                return;
            }
            WVJBHandler handler = messageHandlers.get(message.optString("handlerName"));
            if (handler == null) {
                return;
            }
            String callbackId = message.optString("callbackId", null);
            // The reply callback sends nothing if the page sent no callbackId, so handlers may
            // call it either way.
            handler.handler(value(message.opt("data")), data -> {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", JSONObject.wrap(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dispatchMessage(response);
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static Object value(Object json) {
        return json == JSONObject.NULL ? null : json;
    }

    // ---- Java objects called by name (_dsbridge) ----

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            // A null namespace is stored as "", the namespace of names without a dot. Objects are
            // searched in insertion order and the first match wins.
            javaScriptObjects.computeIfAbsent(namespace == null ? "" : namespace, k -> new ArrayList<>()).add(object);
        }
    }

    public void callHandlerDs(String method, Object[] args) {
        callHandlerDs(method, args, null);
    }

    /**
     * An id is taken even without a handler, since the page expects a callbackId. Arguments become
     * a JSON array string: args {1, "a"} give the text [1,"a"] as data. Calls are queued until
     * dsinit.
     */
    public void callHandlerDs(String method, Object[] args, OnReturnValue handler) {
        JSONObject callInfo = new JSONObject();
        try {
            int id = ++uniqueId;
            if (handler != null) {
                returnHandlers.put(id, handler);
            }
            callInfo.put("method", method);
            callInfo.put("callbackId", id);
            callInfo.put("data", new JSONArray(args == null ? new Object[0] : wrapAll(args)).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callInfoList != null) {
            callInfoList.add(callInfo);
        } else {
            evaluateJavascript("window._handleMessageFromNative(" + callInfo + ");");
        }
    }

    private static Object[] wrapAll(Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = JSONObject.wrap(args[i]);
        }
        return out;
    }

    /** Asks the page whether it registered the method for native calls. */
    public void hasJavascriptMethod(String method, OnReturnValue<Boolean> handler) {
        callHandlerDs("_hasJavascriptMethod", new Object[]{method}, handler);
    }

    /** What the page's script calls: "namespace.method" with {"data": arg, "_dscbstub": callback name}. */
    public class InnerJavascriptInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            Object data = argStr;
            String callback = null;
            try {
                Object parsed = argStr == null ? null : new org.json.JSONTokener(argStr).nextValue();
                if (parsed instanceof JSONObject && (((JSONObject) parsed).has("data") || ((JSONObject) parsed).has("_dscbstub"))) {
                    data = value(((JSONObject) parsed).opt("data"));
                    callback = ((JSONObject) parsed).optString("_dscbstub", null);
                }
            } catch (JSONException ignore) {
                // a plain string argument
            }
            if (methodName.startsWith("_dsb.")) {
                return internalCall(methodName.substring(5), data);
            }
            int dot = methodName.lastIndexOf('.');
            String name = methodName.substring(dot + 1);
            List<Object> targets = javaScriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
            try {
                // The CompletionHandler form is tried before the one-argument form. An
                // asynchronous call returns code 0 at once and delivers its result later through
                // PageCompletion. No match, or any exception, gives code -1.
                for (Object target : targets == null ? new ArrayList<>() : targets) {
                    Method method = findMethod(target, name, true);
                    if (method != null) {
                        method.invoke(target, data, new PageCompletion(callback));
                        return result(0, null);
                    }
                    method = findMethod(target, name, false);
                    if (method != null) {
                        return result(0, method.invoke(target, data));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result(-1, null);
        }
    }

    private static Method findMethod(Object target, String name, boolean async) {
        // getMethods includes inherited public methods. The first parameter's type is not checked,
        // so data of an unfitting type makes invoke throw, and call turns that into -1.
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                    && types.length == (async ? 2 : 1) && (!async || types[1] == CompletionHandler.class)) {
                return m;
            }
        }
        return null;
    }

    private String internalCall(String name, Object data) {
        switch (name) {
            case "dsinit":
                // On the UI thread, the queued calls are sent in order and callInfoList is nulled,
                // so later calls go out directly.
                post(() -> {
                    List<JSONObject> pending = callInfoList;
                    callInfoList = null;
                    if (pending != null) {
                        for (JSONObject info : pending) {
                            evaluateJavascript("window._handleMessageFromNative(" + info + ");");
                        }
                    }
                });
                return result(0, null);
            case "returnValue":
                // complete defaults to true and removes the handler; false keeps it for more
                // values. A missing id reads as 0, which no handler holds, since ids start at 1.
                JSONObject ret = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                post(() -> {
                    int id = ret.optInt("id");
                    OnReturnValue handler = ret.optBoolean("complete", true) ? returnHandlers.remove(id) : returnHandlers.get(id);
                    if (handler != null) {
                        handler.onValue(value(ret.opt("data")));
                    }
                });
                return result(0, null);
            case "hasNativeMethod":
                // Accepts {"name": ...} or a plain string, and reports true if any object in the
                // namespace has either form of the method.
                String method = data instanceof JSONObject ? ((JSONObject) data).optString("name") : String.valueOf(data);
                int dot = method.lastIndexOf('.');
                String simple = method.substring(dot + 1);
                boolean found = false;
                for (Object target : javaScriptObjects.getOrDefault(dot < 0 ? "" : method.substring(0, dot), new ArrayList<>())) {
                    found |= findMethod(target, simple, true) != null || findMethod(target, simple, false) != null;
                }
                return result(0, found);
            default:
                return result(-1, null);
        }
    }

    private static String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            // Null data becomes "", so result(0, null) gives {"code":0,"data":""}.
            ret.put("data", data == null ? "" : JSONObject.wrap(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /** Sends an asynchronous method's value to the page's callback function. */
    private class PageCompletion implements CompletionHandler<Object> {
        /**
         * Null when the page sent no _dscbstub, in which case every send does nothing.
         */
        private final String callback;

        PageCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean complete) {
            if (callback == null) {
                return;
            }
            // Reading .data hands the page a JavaScript value rather than text. Only a completing
            // send deletes the window function, so progress values can be followed by more.
            String script = "try{window." + callback + "(" + result(0, value) + ".data);"
                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
            evaluateJavascript(script);
        }
    }

    // ---- page loading ----

    public void evaluateJavascript(String script) {
        // WebView calls must run on the UI thread, so calls from any other thread are posted
        // there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            post(() -> super.evaluateJavascript(script, null));
        }
    }

    @Override
    public void loadUrl(String url) {
        // A new page must send dsinit again, so calls made from here on wait in a fresh queue.
        callInfoList = new ArrayList<>();
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        callInfoList = new ArrayList<>();
        super.reload();
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeClient(client));
    }

    private void onPageLoaded() {
        // The script goes first because the flushed messages call WebViewJavascriptBridge; nulling
        // startupMessages lets later calls dispatch directly.
        evaluateJavascript(BRIDGE_JS);
        List<JSONObject> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (JSONObject message : pending) {
                dispatchMessage(message);
            }
        }
    }

    /** Passes each event on to the page's own client, and injects the bridge script when a page has loaded. */
    private class BridgeClient extends WebViewClient {
        private final WebViewClient client;

        BridgeClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Creates a new queue only if the last one was flushed; messages already queued stay.
            if (startupMessages == null) {
                startupMessages = new ArrayList<>();
            }
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs before the caller's onPageFinished, so handlers called there are sent straight
            // away.
            onPageLoaded();
            client.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            client.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }
    }
}
