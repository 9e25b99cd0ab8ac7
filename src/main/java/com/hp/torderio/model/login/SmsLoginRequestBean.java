package com.hp.torderio.model.login;

/**
 * Body of POST auth_sms_code; code is the graphic captcha, empty on the first request.
 */
public class SmsLoginRequestBean {
    private String device_id;
    private String account;
    private String code;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
