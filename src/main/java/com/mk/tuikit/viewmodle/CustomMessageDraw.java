/*
 * Hooks custom-message drawing into the chat UI. onDraw ignores messages whose element is not
 * custom, and parses the custom element's bytes as JSON into a CustomHelloMessage. Any parsed
 * result goes to CustomHelloTIMUIController.onDraw. A parse failure is logged as a warning and
 * leaves data null. That null is then logged as an error, and nothing is drawn for the message.
 */
package com.mk.tuikit.viewmodle;

import com.google.gson.Gson;
import com.mk.tuikit.model.CustomHelloMessage;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

@NBSInstrumented
public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    private static final String TAG = "CustomMessageDraw";

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }

        V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
        CustomHelloMessage data = null;
        Gson gson = new Gson();
        try {
            // The bytes are turned into a String with the platform default charset before Gson
            // parses them.
            data = NBSGsonInstrumentation.fromJson(gson, new String(customElem.getData()), CustomHelloMessage.class);
        } catch (Exception e) {
            TUIKitLog.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }
        if (data != null) {
            if (data.version == 1 || data.version == 4 && data.businessID.equals("text_link")) {
                CustomHelloTIMUIController.onDraw(parent, data, messageInfo);
            } else {
                // 其他业务自定义消息
                CustomHelloTIMUIController.onDraw(parent, data, messageInfo);
            }
        } else {
            TUIKitLog.e(TAG, "No Custom Data: " + new String(customElem.getData()));
        }
    }

}
