package com.mk.tuikit.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hp.torderio.ui.MKCPageDispatchManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * An IM message that reached the phone as a push: its sender comes in the "sender" parameter (of
 * the intent's extras or the uri); opening it opens the chat with the sender.
 */
public class OfflineMessageDispatcher {
    public static OfflineMessageBean parseOfflineMessage(Intent intent, Uri uri) {
        String sender = intent != null ? intent.getStringExtra("sender") : null;
        if (TextUtils.isEmpty(sender) && uri != null && uri.isHierarchical()) sender = uri.getQueryParameter("sender");
        if (TextUtils.isEmpty(sender)) return null;
        OfflineMessageBean bean = new OfflineMessageBean();
        bean.sender = sender;
        return bean;
    }

    public static void redirect(OfflineMessageBean bean) {
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=tencent_chat&user_id=" + Uri.encode(bean.sender), null);
    }
}
