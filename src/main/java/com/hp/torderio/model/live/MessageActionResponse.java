package com.hp.torderio.model.live;

/** Answer to pinning or deleting a chat message. */
public class MessageActionResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
