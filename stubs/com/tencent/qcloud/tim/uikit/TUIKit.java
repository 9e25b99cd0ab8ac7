// Stand-in for Tencent's IM UI kit (TUIKit), which can't be had: init connects to the IM server
// (see ImServer), login checks the user's signature there and starts fetching new messages, which go
// to the registered listeners and the open chat.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the kit, init ignores the app ID and configs and reports a connection without contacting
 * the server. Logout clears the user and succeeds at once, with no server call.
 */
public class TUIKit {
    private static final List<IMEventListener> listeners = new ArrayList<>();
    private static ImServer server;
    private static Context appContext;
    private static volatile String loginUser;

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        server = new ImServer(appContext);
        // The callback is posted, so a listener added later in the same main-thread task still
        // gets onConnected; one added after that never does.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IMEventListener l : new ArrayList<>(listeners)) l.onConnected();
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ImServer server() {
        return server;
    }

    public static String getLoginUser() {
        return loginUser;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", userId);
        body.put("user_sig", userSig);
        server.call("POST", "/login", body, result -> {
            if (result.error != null) {
                callBack.onError("login", result.code, result.error);
                return;
            }
            loginUser = userId;
            server.startPolling(userId);
            callBack.onSuccess(null);
        });
    }

    public static void logout(IUIKitCallBack callBack) {
        loginUser = null;
        if (server != null) server.stopPolling();
        callBack.onSuccess(null);
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    static void dispatch(V2TIMMessage message) {
        C2CChatManagerKit.getInstance().onReceive(message);
        ConversationManagerKit.getInstance().onReceive(message);
        for (IMEventListener l : new ArrayList<>(listeners)) l.onNewMessage(message);
    }
}
