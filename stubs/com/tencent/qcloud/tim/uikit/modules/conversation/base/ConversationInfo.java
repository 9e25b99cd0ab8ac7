// Stand-in for TUIKit's conversation row, which can't be had.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final boolean group;
    private final String lastMessage;
    private boolean top;

    public ConversationInfo(String id, String title, boolean group, String lastMessage) {
        this.id = id;
        this.title = title;
        this.group = group;
        this.lastMessage = lastMessage;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
