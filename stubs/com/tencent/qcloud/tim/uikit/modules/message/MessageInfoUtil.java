// Stand-in for TUIKit's message builders, which can't be had.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    public static List<MessageInfo> TIMMessage2MessageInfo(V2TIMMessage m) {
        List<MessageInfo> list = new ArrayList<>();
        if (m == null) return list;
        MessageInfo info = new MessageInfo();
        info.id = m.msgID;
        info.timMessage = m;
        info.fromUser = m.sender;
        info.userName = m.nickName != null ? m.nickName : m.sender;
        info.faceUrl = m.faceUrl;
        info.msgTime = m.timestamp;
        info.isSelf = m.sender != null && m.sender.equals(TUIKit.getLoginUser());
        info.status = MessageInfo.MSG_STATUS_SEND_SUCCESS;
        if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.msgType = MessageInfo.MSG_TYPE_CUSTOM;
            info.extra = customLabel(m.data);
        } else if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            info.msgType = MessageInfo.MSG_TYPE_IMAGE;
            info.extra = "[图片]";
            info.dataUri = m.imageUrl == null ? null : Uri.parse(m.imageUrl);
        } else {
            info.msgType = MessageInfo.MSG_TYPE_TEXT;
            info.extra = m.text;
        }
        list.add(info);
        return list;
    }

    private static String customLabel(String data) {
        try {
            String type = JsonParser.parseString(data).getAsJsonObject().get("type").getAsString();
            return "link_product".equals(type) ? "[产品]" : "link_formula".equals(type) ? "[配方]" : "[自定义消息]";
        } catch (Exception e) {
            return "[自定义消息]";
        }
    }

    private static MessageInfo build(V2TIMMessage m) {
        m.sender = TUIKit.getLoginUser();
        m.timestamp = System.currentTimeMillis() / 1000;
        return TIMMessage2MessageInfo(m).get(0);
    }

    public static MessageInfo buildTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.text = text;
        return build(m);
    }

    public static MessageInfo buildCustomMessage(String data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.data = data;
        return build(m);
    }

    /**
     * The compressed flag is ignored here and the URI is stored as given, while TUIKit's builder
     * uses the flag when preparing the image.
     */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageUrl = String.valueOf(uri);
        return build(m);
    }
}
