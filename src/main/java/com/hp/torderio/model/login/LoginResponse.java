/*
 * Holds the code and message read from a refused login's body; the setters let a caller fill or
 * overwrite either value.
 */
package com.hp.torderio.model.login;

/**
 * Error body of a refused login.
 */
public class LoginResponse {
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
