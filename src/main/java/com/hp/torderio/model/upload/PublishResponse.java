package com.hp.torderio.model.upload;

/**
 * Answer to a post: the new post's id and the points it earned.
 */
public class PublishResponse {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int point;
    }
}
