package com.hp.torderio.model.live;

/** Answer to an announcement view: the count of views so far. */
public class MessageCountResponse {
    public int code;
    public String message;
    public int result;
}
