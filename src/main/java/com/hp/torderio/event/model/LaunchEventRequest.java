package com.hp.torderio.event.model;

/**
 * Body of POST launch_event: who opened the app, and from where (self, a notification or a link).
 */
public class LaunchEventRequest {
    private String app_version;
    private String user_id;
    private String user_type;
    private String source;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
