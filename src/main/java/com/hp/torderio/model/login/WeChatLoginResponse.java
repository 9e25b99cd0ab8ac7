package com.hp.torderio.model.login;

import java.io.Serializable;

/**
 * Reply of POST auth_wechat_tokens: tokens for a bound WeChat user, or a binding code and the
 * WeChat profile for one not yet bound. Handed to WeChatBindingActivity as a Serializable.
 */
public class WeChatLoginResponse implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String binding_code;
        private String access_token;
        private String refresh_token;
        private UserInfoBean user_info;

        public String getBinding_code() {
            return binding_code;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }
    }

    public static class UserInfoBean implements Serializable {
        private String nick_name;
        private String head_img_url;

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }
    }
}
