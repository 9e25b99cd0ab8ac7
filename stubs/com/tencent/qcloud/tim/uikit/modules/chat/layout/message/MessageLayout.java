// Stand-in for TUIKit's message list, which can't be had: a list of the open chat's messages with
// the chat screen's bubble and font settings.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * showItemPopMenu has an empty body in this stub, so asking for a message's menu shows nothing,
 * unlike TUIKit, where it pops up a menu of actions for that message.
 */
public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    Drawable rightBubble;
    Drawable leftBubble;
    int rightChatContentFontColor = Color.BLACK;
    int leftChatContentFontColor = Color.BLACK;
    int chatContextFontSize = 14;
    int avatarRadius;
    int[] avatarSize;
    int leftNameVisibility = View.GONE;
    OnItemClickListener itemClickListener;
    IOnCustomMessageDrawListener customDrawListener;
    private final MessageListAdapter messageAdapter = new MessageListAdapter(this);

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(messageAdapter);
    }

    public void add(MessageInfo info) {
        for (MessageInfo m : MessageListAdapter.history) {
            if (info.id != null && info.id.equals(m.id)) return;
        }
        MessageListAdapter.history.add(info);
        messageAdapter.notifyDataSetChanged();
        scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    public void addAll(List<MessageInfo> infos) {
        for (MessageInfo info : infos) add(info);
    }

    public void setRightBubble(Drawable rightBubble) {
        this.rightBubble = rightBubble;
    }

    public void setLeftBubble(Drawable leftBubble) {
        this.leftBubble = leftBubble;
    }

    public void setRightChatContentFontColor(int color) {
        this.rightChatContentFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        this.leftChatContentFontColor = color;
    }

    public void setChatContextFontSize(int size) {
        this.chatContextFontSize = size;
    }

    public void setAvatarRadius(int radius) {
        this.avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        this.avatarSize = size;
    }

    public void setLeftNameVisibility(int visibility) {
        this.leftNameVisibility = visibility;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.customDrawListener = listener;
    }

    public Drawable getRightBubble() {
        return rightBubble;
    }

    public Drawable getLeftBubble() {
        return leftBubble;
    }

    public int getRightChatContentFontColor() {
        return rightChatContentFontColor;
    }

    public int getLeftChatContentFontColor() {
        return leftChatContentFontColor;
    }

    public int getChatContextFontSize() {
        return chatContextFontSize;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public int[] getAvatarSize() {
        return avatarSize;
    }

    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
    }
}
