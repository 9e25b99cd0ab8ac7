package com.mk.tuikit.thirdpush;

import com.mk.push.MKPushManager;

/**
 * The phone's push token for IM offline messages: the push module binds it for the device
 * (MKPushManager), so IM has nothing more to register; the last token is kept for IM.
 */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();
    private String pushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setPushTokenToTIM() {
        MKPushManager.getInstance().setTokenListener((type, token) -> pushToken = token);
    }

    public String getPushToken() {
        return pushToken;
    }
}
