// Stand-in for TUIKit's conversation list, which can't be had: one row per conversation (title and
// last message); tap and long press go to the listeners.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * This list is a vertical LinearLayout whose text rows are rebuilt on every show. TUIKit's list is
 * a RecyclerView fed by an adapter.
 */
public class ConversationListLayout extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo message);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo message);
    }

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    void show(List<ConversationInfo> conversations) {
        removeAllViews();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < conversations.size(); i++) {
            ConversationInfo info = conversations.get(i);
            TextView row = new TextView(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setText(info.getTitle() + "\n" + info.getLastMessage());
            int position = i;
            row.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(v, position, info);
            });
            row.setOnLongClickListener(v -> {
                if (longClickListener != null) longClickListener.OnItemLongClick(v, position, info);
                return true;
            });
            addView(row);
        }
    }
}
