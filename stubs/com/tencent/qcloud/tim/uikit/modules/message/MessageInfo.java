// Stand-in for TUIKit's message model, which can't be had. Type codes: text 0, image 32, audio 48,
// video 64, file 80, custom 128.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    public String id;
    public int status;
    public int msgType;
    public Object extra;
    public long msgTime;
    public boolean isRead;
    public boolean isSelf;
    public String userName;
    public String faceUrl;
    public String fromUser;
    public Uri dataUri;
    public V2TIMMessage timMessage;

    public int getMsgType() {
        return msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }
}
