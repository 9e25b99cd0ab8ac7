package com.hp.torderio.model;

/** The push preference of the app on this market: whether pushes are sent. */
public class PushSettingResponse {
    public boolean push;
}
