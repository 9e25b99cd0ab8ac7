// Stand-in for the Xiaomi push SDK, which can't be had: registering gives a register id made from
// the app and its app id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        regId = "MI_" + UUID.nameUUIDFromBytes((context.getPackageName() + appId).getBytes());
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }
}
