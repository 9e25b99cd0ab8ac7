// Stand-in for TUIKit's offline push payload, which can't be had: who sent it, in which chat.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public int chatType = 1;
    public String sender;
    public String nickname;

    @Override
    public String toString() {
        return "OfflineMessageBean{chatType=" + chatType + ", sender=" + sender + ", nickname=" + nickname + "}";
    }
}
