package com.hp.torderio.model.live;

/**
 * Answer to a broker-token request (result.token) and to a sent message (result.id); code is the
 * HTTP status, stamped by the caller.
 */
public class BrokerTokenResponse {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;
        private String id;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }
    }
}
