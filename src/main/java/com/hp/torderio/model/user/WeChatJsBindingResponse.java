/*
 * Read-only reply of the WeChat binding call: a top-level code plus a nested data object with an
 * error code and message, exposed through getters only with no setters.
 */
package com.hp.torderio.model.user;

/**
 * Reply of POST auth_wechat_accounts (WeChat binding from a web page).
 */
public class WeChatJsBindingResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String error_code;
        private String error_message;

        public String getError_code() {
            return error_code;
        }

        public String getError_message() {
            return error_message;
        }
    }
}
