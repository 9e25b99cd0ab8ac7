/*
 * Response for creating a comment: a status code, a message, and the new comment's numeric id
 * inside data.
 */
package com.torderio.elearning.model.article;

public class CreateCommentsResponse {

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

    public static class DataBean {
        /**
         * An int, so an absent id reads as 0.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
