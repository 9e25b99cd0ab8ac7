// Stand-in for TUIKit's conversation page, which can't be had: a title bar over the signed-in user's
// conversations, built from the messages the IM server holds (newest first, pinned ones on top).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.ImServer;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout list;
    private final List<ConversationInfo> conversations = new ArrayList<>();

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        list = new ConversationListLayout(context, null);
        addView(list);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    /**
     * Conversations are built here from one fetch of raw messages, keyed by group or peer, and
     * pins live only in this view. TUIKit's layout instead loads the SDK's conversation list
     * through its conversation manager.
     */
    public void initDefault() {
        String user = TUIKit.getLoginUser();
        if (user == null) return;
        TUIKit.server().call("GET", "/messages?user_id=" + user + "&after=0", null, result -> {
            Map<String, ConversationInfo> byPeer = new LinkedHashMap<>();
            for (JsonElement e : ImServer.array(result)) {
                JsonObject m = e.getAsJsonObject();
                String group = s(m, "group_id");
                boolean mine = user.equals(s(m, "from"));
                String id = !group.isEmpty() ? group : mine ? s(m, "to") : s(m, "from");
                ConversationInfo old = byPeer.remove(id);
                String title = !group.isEmpty() || mine || s(m, "nickname").isEmpty()
                        ? (old != null ? old.getTitle() : id) : s(m, "nickname");
                String text = s(m, "text");
                byPeer.put(id, new ConversationInfo(id, title, !group.isEmpty(), text.isEmpty() ? "[" + s(m, "type") + "]" : text));
            }
            List<ConversationInfo> pinned = new ArrayList<>();
            for (ConversationInfo c : conversations) if (c.isTop()) pinned.add(c);
            conversations.clear();
            for (ConversationInfo c : byPeer.values()) {
                for (ConversationInfo p : pinned) if (p.getId().equals(c.getId())) c.setTop(true);
                conversations.add(0, c);
            }
            showSorted();
        });
    }

    public void setConversationTop(int position, ConversationInfo conversation) {
        conversation.setTop(!conversation.isTop());
        showSorted();
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        conversations.remove(conversation);
        showSorted();
    }

    private static String s(JsonObject o, String key) {
        String value = ImServer.str(o, key);
        return value == null ? "" : value;
    }

    private void showSorted() {
        List<ConversationInfo> shown = new ArrayList<>();
        for (ConversationInfo c : conversations) if (c.isTop()) shown.add(c);
        for (ConversationInfo c : conversations) if (!c.isTop()) shown.add(c);
        list.show(shown);
    }
}
