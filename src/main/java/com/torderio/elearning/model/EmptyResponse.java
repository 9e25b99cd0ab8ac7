/*
 * Holds a numeric code, two separately named error code and message pairs, and a nested
 * EmptyResponse under ResponseStatus, so one type can describe either a flat status or a wrapped
 * one.
 */
package com.torderio.elearning.model;

public class EmptyResponse {

    private int code;

    /**
     * The capitalised ErrorCode and Message are reached through getErrorCode and getMessage, while
     * the lower-case errorCode and message have their own geterrorCode and getmessage pairs; the
     * two sets are distinct fields and nothing copies one into the other.
     */
    private String ErrorCode;
    private String Message;

    private String errorCode;
    private String message;

    private EmptyResponse ResponseStatus;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public EmptyResponse getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(EmptyResponse responseStatus) {
        ResponseStatus = responseStatus;
    }

    public String geterrorCode() {
        return errorCode;
    }

    public void seterrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getmessage() {
        return message;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    /**
     * ResponseStatus is printed through its own toString, so a chain of nested responses prints
     * one inside another.
     */
    @Override
    public String toString() {
        return "EmptyResponse{" + "code=" + code + ", ErrorCode='" + ErrorCode + '\'' + ", Message='" + Message + '\'' + ", errorCode='" + errorCode + '\'' + ", message='" + message + '\'' + ", ResponseStatus=" + ResponseStatus + '}';
    }
}
