package com.torderio.elearning.model.message;

/** The unread count of one message tab, posted by the message lists. */
public class MessageCount {
    private final int count;

    public MessageCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
