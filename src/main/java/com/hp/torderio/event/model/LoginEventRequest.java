package com.hp.torderio.event.model;

/** A login: how the user signed in, the account's id for that way, and the app version. */
public class LoginEventRequest {
    public String app_version;
    public String login_type;
    public String user_id;
    public String user_type;
    public String event_id;
    public String os_name = "ANDROID";
}
