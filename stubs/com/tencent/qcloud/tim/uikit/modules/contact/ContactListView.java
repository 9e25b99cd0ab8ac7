// Stand-in for TUIKit's contact list, which can't be had: loads the signed-in user's friends (after
// the new friends, groups and blacklist rows), groups or blacklist from the IM server and shows one
// row per entry (remark, else nickname, else id).
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.ImServer;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class ContactListView extends LinearLayout {
    public static class DataSource {
        public static final int FRIEND_LIST = 1;
        public static final int BLACK_LIST = 2;
        public static final int GROUP_LIST = 3;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private OnItemClickListener listener;

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void loadDataSource(int dataSource) {
        if (TUIKit.getLoginUser() == null) return;
        String path = dataSource == DataSource.GROUP_LIST ? "/groups" : dataSource == DataSource.BLACK_LIST ? "/blacklist" : "/friends";
        TUIKit.server().call("GET", path + "?user_id=" + TUIKit.getLoginUser(), null, result -> {
            removeAllViews();
            int position = 0;
            if (dataSource == DataSource.FRIEND_LIST) { // new friends, groups and the blacklist come first
                for (int name : new int[]{R.string.tui_new_friend, R.string.group, R.string.blacklist}) {
                    addRow(getContext().getString(name), position++, null);
                }
            }
            for (JsonElement e : ImServer.array(result)) {
                JsonObject o = e.getAsJsonObject();
                ContactItemBean bean = new ContactItemBean(ImServer.str(o, "id"), ImServer.str(o, "remark"), ImServer.str(o, "nickname"));
                addRow(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark()
                        : !TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : bean.getId(), position++, bean);
            }
        });
    }

    private void addRow(String text, int index, ContactItemBean bean) {
        TextView row = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        row.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(index, bean);
        });
        addView(row);
    }
}
