/*
 * Response carrying only a status code and a message, with no payload.
 */
package com.torderio.elearning.model.article;

public class HotCommentsResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
