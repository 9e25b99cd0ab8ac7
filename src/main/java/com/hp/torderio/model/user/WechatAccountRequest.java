/*
 * Carries, through plain getters and setters, the three values the binding call sends: the OAuth
 * client id, the WeChat app id and the code from WeChat's sign-in. Its snake_case field names
 * match the keys of the request body.
 */
package com.hp.torderio.model.user;

/**
 * Body of POST auth_wechat_accounts: binds a WeChat account to the signed-in user.
 */
public class WechatAccountRequest {
    private String oauth_client_id;
    private String wechat_app_id;
    private String wechat_code;

    public String getOauth_client_id() {
        return oauth_client_id;
    }

    public void setOauth_client_id(String oauth_client_id) {
        this.oauth_client_id = oauth_client_id;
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
