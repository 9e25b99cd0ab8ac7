package com.hp.torderio.model.login;

/**
 * Reply of oauth_wechat_binding; an empty error_message means the binding is made.
 */
public class WeChatBindingResponse {
    private String error_code;
    private String error_message;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
