package com.torderio.elearning.model.user;

/**
 * The envelope of the course API's answers: a business code (200 on success) and a message;
 * subclasses add their data.
 */
public class BaseResponseDto {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
