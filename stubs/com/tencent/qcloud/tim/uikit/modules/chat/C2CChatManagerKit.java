// Stand-in for TUIKit's one-to-one chat manager, which can't be had: sends to the open chat's peer
// through the IM server and hands incoming messages of that chat to the chat layout.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.ImServer;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike TUIKit, which sends through the IM SDK's message manager, this stub posts the message as
 * JSON to the app's IM server. On success it adds the returned message to the list only while that
 * chat is still on screen.
 */
public class C2CChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();
    private ChatInfo currentChatInfo;
    ChatLayout layout;

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo currentChatInfo) {
        this.currentChatInfo = currentChatInfo;
    }

    public void sendMessage(MessageInfo info, boolean retry, IUIKitCallBack callBack) {
        ChatInfo chat = currentChatInfo;
        if (chat == null || TUIKit.getLoginUser() == null) {
            callBack.onError("chat", 6013, "not logged in or no chat open");
            return;
        }
        V2TIMMessage m = info.getTimMessage();
        Map<String, Object> body = new HashMap<>();
        body.put("from", TUIKit.getLoginUser());
        body.put(chat.getType() == 2 ? "group_id" : "to", chat.getId());
        body.put("type", m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM ? "custom"
                : m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE ? "image" : "text");
        body.put("text", m.text);
        body.put("data", m.data);
        body.put("image_url", m.imageUrl);
        info.status = MessageInfo.MSG_STATUS_SENDING;
        TUIKit.server().call("POST", "/messages", body, result -> {
            if (result.error != null) {
                info.status = MessageInfo.MSG_STATUS_SEND_FAIL;
                callBack.onError("chat", result.code, result.error);
                return;
            }
            MessageInfo sent = MessageInfoUtil.TIMMessage2MessageInfo(
                    ImServer.toMessage((JsonObject) result.data)).get(0);
            if (layout != null && layout.isShowing(chat)) layout.getMessageLayout().add(sent);
            callBack.onSuccess(sent);
        });
    }

    public void onReceive(V2TIMMessage message) {
        ChatInfo chat = currentChatInfo;
        if (layout == null || chat == null) return;
        String from = message.groupID != null ? message.groupID : message.sender;
        if (chat.getId() != null && chat.getId().equals(from) && layout.isShowing(chat)) {
            layout.getMessageLayout().addAll(MessageInfoUtil.TIMMessage2MessageInfo(message));
        }
    }
}
