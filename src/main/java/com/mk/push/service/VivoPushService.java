/*
 * Drives the vivo push SDK. startPush initializes the client and turns push on. When the SDK
 * answers with state 0, it binds the register id through the base class under the name "vivo".
 * stopPush turns push off before running the base class's own stop.
 */
package com.mk.push.service;

import android.content.Context;

import com.vivo.push.PushClient;

/**
 * Singleton for the vivo channel: the SDK registers and hands back its register id, which is bound.
 */
public class VivoPushService extends BasePushService {
    private static VivoPushService pushService;

    /**
     * Creates the single instance lazily under the class lock, so every caller gets the same
     * object.
     */
    public static VivoPushService getInstence() {
        synchronized (VivoPushService.class) {
            if (pushService == null) {
                pushService = new VivoPushService();
            }
        }
        return pushService;
    }

    @Override
    public String getPushName() {
        return "vivo";
    }

    @Override
    public void startPush(Context context) {
        PushClient client = PushClient.getInstance(context);
        client.initialize();
        client.turnOnPush(state -> {
            // Any other state skips binding. An exception from the bind is printed and not passed
            // on.
            if (state == 0) {
                try {
                    pushTokenBind(context, client.getRegId(), getPushName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void stopPush(Context context) {
        PushClient.getInstance(context).turnOffPush(state -> { });
        super.stopPush(context);
    }
}
