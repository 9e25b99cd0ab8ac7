/*
 * Holds the device id and the carrier's sign-in token as a plain bean; values pass through the
 * setters and getters unchanged, with no checks.
 */
package com.hp.torderio.model.login;

/**
 * Body of POST chuanglan_login: the carrier's one-key sign-in token.
 */
public class OneKeyLoginRequest {
    private String device_id;
    private String chuanglan_token;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getChuanglan_token() {
        return chuanglan_token;
    }

    public void setChuanglan_token(String chuanglan_token) {
        this.chuanglan_token = chuanglan_token;
    }
}
