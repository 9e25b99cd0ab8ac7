// Stand-in for the Honor push SDK, which can't be had: supported on Honor phones only; the token is
// made from the app and deleting it makes the next one new.
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private Context context;
    private int generation;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null) {
            callback.onFailure(8001, "not initialized");
            return;
        }
        callback.onSuccess("HONOR_" + UUID.nameUUIDFromBytes((context.getPackageName() + generation).getBytes()));
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        generation++;
        callback.onSuccess(null);
    }
}
