package com.hp.torderio.model.live;

/** A chat message's report status: 0 not reported yet, else a report is under review. */
public class MessageStatusResponse {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int status;
    }
}
