package com.hp.torderio.model.user;

/**
 * Body of the privacy-agreement record and privacy check calls; UserLogApi sets app_id.
 */
public class UserLogRequest {

    private String app_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
