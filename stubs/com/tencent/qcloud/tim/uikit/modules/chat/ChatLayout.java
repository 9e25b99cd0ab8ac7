// Stand-in for TUIKit's chat screen layout, which can't be had: title bar, a place for a tips card,
// the message list, a place for a product card and the input bar. setChatInfo loads the
// conversation's history from the IM server.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.tencent.qcloud.tim.uikit.ImServer;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final FrameLayout topTips;
    private final MessageLayout messageLayout;
    private final FrameLayout product;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        topTips = new FrameLayout(context);
        addView(topTips);
        messageLayout = new MessageLayout(context, null);
        messageLayout.setId(R.id.chat_message_layout);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        product = new FrameLayout(context);
        addView(product);
        inputLayout = new InputLayout(context, null);
        addView(inputLayout);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void initDefault() {
        // Both send callbacks are empty, so a failed send is not reported and a successful one
        // does not scroll the list; in TUIKit the chat layout's send shows the error in a long
        // toast and scrolls to the end on success.
        inputLayout.mMessageHandler = info -> C2CChatManagerKit.getInstance().sendMessage(info, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    boolean isShowing(ChatInfo chat) {
        return chat == chatInfo && isAttachedToWindow();
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) return;
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        C2CChatManagerKit.getInstance().layout = this;
        titleBar.setTitle(chatInfo.getChatName() != null ? chatInfo.getChatName() : chatInfo.getId(), ITitleBarLayout.POSITION.MIDDLE);
        String peer = chatInfo.getType() == 2 ? "&group_id=" + chatInfo.getId() : "&peer=" + chatInfo.getId();
        TUIKit.server().call("GET", "/messages?user_id=" + TUIKit.getLoginUser() + peer, null, result -> {
            for (JsonElement e : ImServer.array(result)) {
                messageLayout.addAll(MessageInfoUtil.TIMMessage2MessageInfo(ImServer.toMessage(e.getAsJsonObject())));
            }
        });
    }

    public void addWeclomeMessage(MessageInfo info) {
        messageLayout.add(info);
    }

    public void setTopTipsView(View view) {
        topTips.removeAllViews();
        topTips.addView(view);
    }

    public void removeTopTipsView() {
        topTips.removeAllViews();
    }

    public void setProductView(View view) {
        product.removeAllViews();
        product.addView(view);
    }

    public void removeProductView() {
        product.removeAllViews();
    }
}
