// Stand-in for TUIKit's conversation manager, which can't be had: counts the messages that arrive
// outside the open chat and tells the unread watchers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private int unread;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) watchers.add(watcher);
    }

    public void onReceive(V2TIMMessage message) {
        ChatInfo open = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (open != null && open.getId() != null && open.getId().equals(message.sender)) return;
        unread++;
        for (MessageUnreadWatcher w : new ArrayList<>(watchers)) w.updateUnread(unread);
    }
}
