package com.hp.torderio.model.live;

/** The details of one live show. */
public class LiveDetailsResponse {
    public int code;
    public String message;
    public LiveBean result;
}
