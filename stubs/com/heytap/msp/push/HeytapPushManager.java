// Stand-in for the OPPO (Heytap) push SDK, which can't be had: supported on OPPO phones only;
// register hands the callback a register id made from the app and its key.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static ICallBackResultService callback;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void setAppKeySecret(String key, String secret) {
    }

    public static void register(Context context, String key, String secret, ICallBackResultService cb) {
        callback = cb;
        String id = UUID.nameUUIDFromBytes((context.getPackageName() + key).getBytes()).toString();
        cb.onRegister(0, "OPPO_" + id);
    }

    public static void requestNotificationPermission() {
    }

    public static void unRegister() {
        if (callback != null) callback.onUnRegister(0);
    }
}
