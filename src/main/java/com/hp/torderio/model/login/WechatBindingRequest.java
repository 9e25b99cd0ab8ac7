package com.hp.torderio.model.login;

/**
 * Body of POST oauth_wechat_binding: the binding code from the WeChat sign-in.
 */
public class WechatBindingRequest {
    private String binding_code;

    public String getBinding_code() {
        return binding_code;
    }

    public void setBinding_code(String binding_code) {
        this.binding_code = binding_code;
    }
}
