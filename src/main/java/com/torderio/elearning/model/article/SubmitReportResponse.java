/*
 * Response to a report: a status code, a message, and a data payload left untyped as Object.
 */
package com.torderio.elearning.model.article;

public class SubmitReportResponse {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
