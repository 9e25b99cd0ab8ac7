// Stand-in for TUIKit's IM event listener, which can't be had.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onConnected() {
    }

    public void onNewMessage(V2TIMMessage message) {
    }
}
