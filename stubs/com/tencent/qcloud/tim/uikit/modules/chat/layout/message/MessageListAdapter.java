// Stand-in for TUIKit's message list adapter, which can't be had: one row per message (sender name
// and content); custom messages are drawn by the layout's custom drawer. The history is kept until
// another chat is opened.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Holder> {
    /**
     * One static list backs every adapter instance, so two message layouts show the same rows;
     * TUIKit's adapter reads its rows from the data provider set on that adapter.
     */
    static final List<MessageInfo> history = new ArrayList<>();
    private final MessageLayout layout;

    MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    public static void clearChatHistory() {
        history.clear();
    }

    static class Holder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final TextView name;
        final FrameLayout content;

        Holder(LinearLayout row) {
            super(row);
            name = (TextView) row.getChildAt(0);
            content = (FrameLayout) row.getChildAt(1);
        }

        @Override
        public void addMessageContentView(android.view.View view) {
            content.addView(view);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(parent.getContext()));
        row.addView(new FrameLayout(parent.getContext()));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageInfo info = history.get(position);
        ((LinearLayout) holder.itemView).setGravity(info.isSelf ? Gravity.END : Gravity.START);
        holder.name.setText(info.userName);
        holder.name.setVisibility(info.isSelf ? android.view.View.GONE : layout.leftNameVisibility);
        holder.name.setOnClickListener(v -> {
            if (layout.itemClickListener != null) layout.itemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
        });
        holder.content.removeAllViews();
        if (info.msgType == MessageInfo.MSG_TYPE_CUSTOM && layout.customDrawListener != null) {
            layout.customDrawListener.onDraw(holder, info);
        } else {
            TextView text = new TextView(holder.itemView.getContext());
            text.setText(String.valueOf(info.extra));
            Drawable bubble = info.isSelf ? layout.rightBubble : layout.leftBubble;
            if (bubble != null) text.setBackground(bubble.getConstantState() == null ? bubble : bubble.getConstantState().newDrawable());
            text.setTextColor(info.isSelf ? layout.rightChatContentFontColor : layout.leftChatContentFontColor);
            text.setTextSize(layout.chatContextFontSize);
            holder.content.addView(text);
        }
        holder.content.setOnLongClickListener(v -> {
            if (layout.itemClickListener != null) layout.itemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return history.size();
    }
}
