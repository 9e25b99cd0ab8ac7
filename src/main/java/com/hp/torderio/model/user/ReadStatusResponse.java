package com.hp.torderio.model.user;

/** Answer to a posted read or page view. */
public class ReadStatusResponse {
    public int code;
    public String message;
    public boolean result;
}
