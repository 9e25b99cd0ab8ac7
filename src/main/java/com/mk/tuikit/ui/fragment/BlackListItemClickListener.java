/*
 * Stateless click handler for blacklist contact rows. A tap puts the clicked ContactItemBean under
 * the "content" key and asks the application to open the friend-profile native module URL with
 * that map.
 */
package com.mk.tuikit.ui.fragment;

import com.hp.torderio.BaseApplication;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import java.io.Serializable;
import java.util.HashMap;

final class BlackListItemClickListener implements ContactListView.OnItemClickListener {
    /**
     * There are no fields, so one shared instance can serve every list.
     */
    public static final BlackListItemClickListener INSTANCE = new BlackListItemClickListener();

    @Override
    public final void onItemClick(int position, ContactItemBean data) {
        HashMap<String, Serializable> map = new HashMap<>();
        map.put("content", data);
        BaseApplication.getInstance().openUrlWithParams("mk:///Native?module=tencent_chat_friend_profile", map);
    }
}
