package com.mk.live;

/** Told the chat room's message count (the chat tab shows it). */
public interface ChatRoomMessageCountListener {
    void totalCount(int count);
}
