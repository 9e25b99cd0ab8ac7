/*
 * Status block of a response: an error code, a message, a stack trace, a MetaBean and a list of
 * ErrorsBean entries. Gson's @SerializedName ties three private fields to the capitalised keys
 * ErrorCode, Message and StackTrace.
 */
package com.torderio.elearning.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStatusBean {

    @SerializedName("ErrorCode")
    private String ErrorCode;
    @SerializedName("Message")
    private String Message;
    /**
     * The public lower-case errorCode and message are separate from ErrorCode and Message, have no
     * accessors, and are left out of toString.
     */
    public String errorCode;
    @SerializedName("StackTrace")
    private String StackTrace;
    public String message;
    private MetaBean Meta;
    private List<ErrorsBean> Errors;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }



    public MetaBean getMeta() {
        return Meta;
    }

    public void setMeta(MetaBean Meta) {
        this.Meta = Meta;
    }

    public List<ErrorsBean> getErrors() {
        return Errors;
    }

    public void setErrors(List<ErrorsBean> Errors) {
        this.Errors = Errors;
    }

    public String getStackTrace() {
        return StackTrace;
    }

    public void setStackTrace(String stackTrace) {
        StackTrace = stackTrace;
    }

    /**
     * Errors prints through the list's own toString, which shows each element inside square
     * brackets.
     */
    @Override
    public String toString() {
        return "ResponseStatusBean{" +
                "ErrorCode='" + ErrorCode + '\'' +
                ", Message='" + Message + '\'' +
                ", StackTrace='" + StackTrace + '\'' +
                ", Meta=" + Meta +
                ", Errors=" + Errors +
                '}';
    }
}
