/*
 * Drives the Xiaomi push SDK. startPush registers using two meta-data values, then binds the
 * register id the client holds at that moment under the name "xiaomi". stopPush unregisters and
 * then runs the base class stop.
 */
package com.mk.push.service;

import android.content.Context;

import com.mk.push.utils.PushStringUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Singleton for the Xiaomi channel: registers with the app id and key of the manifest's meta-data
 * and binds the register id.
 */
public class XmPushService extends BasePushService {
    private static XmPushService pushService;

    public static XmPushService getInstence() {
        synchronized (XmPushService.class) {
            if (pushService == null) {
                pushService = new XmPushService();
            }
        }
        return pushService;
    }

    @Override
    public String getPushName() {
        return "xiaomi";
    }

    @Override
    public void startPush(Context context) {
        // A missing meta-data entry arrives here as an empty string, since getManifestValue
        // returns "" for it.
        MiPushClient.registerPush(context, PushStringUtils.getManifestValue(context, "xiaomi_appId"),
                PushStringUtils.getManifestValue(context, "xiaomi_appKey"));
        // The id is read right after registering. If it is null or only whitespace, no bind
        // happens in this call.
        String regId = MiPushClient.getRegId(context);
        if (!PushStringUtils.isBlank(regId)) {
            try {
                pushTokenBind(context, regId, getPushName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopPush(Context context) {
        MiPushClient.unregisterPush(context);
        super.stopPush(context);
    }
}
