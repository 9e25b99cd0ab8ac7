package com.hp.torderio.event.model;

/** A launch of the app: who launched it, from where (self, notification, link) and the app version. */
public class LaunchEventRequest {
    public String app_version;
    public String user_id;
    public String user_type;
    public String launch_from;
    public String os_name = "ANDROID";
}
