/*
 * One field-level error entry: an error code, the name of the field it concerns, a message and a
 * MetaBean, each read and written only through its getter and setter, with no checks.
 */
package com.torderio.elearning.model;

public class ErrorsBean {

    private String ErrorCode;
    private String FieldName;
    private String Message;
    private MetaBean Meta;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String FieldName) {
        this.FieldName = FieldName;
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


}
