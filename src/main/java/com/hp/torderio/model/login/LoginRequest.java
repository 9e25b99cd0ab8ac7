/*
 * Holds the three values of a WeChat sign-in body as a plain bean; each setter stores its argument
 * unchanged and each getter returns it, with no checks for null or empty values.
 */
package com.hp.torderio.model.login;

/**
 * Body of POST auth_wechat_tokens: signs in with a WeChat authorization code.
 */
public class LoginRequest {
    private String device_id;
    private String wechat_app_id;
    private String wechat_code;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getWechat_app_id() {
        return wechat_app_id;
    }

    public void setWechat_app_id(String wechat_app_id) {
        this.wechat_app_id = wechat_app_id;
    }

    public String getWechat_code() {
        return wechat_code;
    }

    public void setWechat_code(String wechat_code) {
        this.wechat_code = wechat_code;
    }
}
