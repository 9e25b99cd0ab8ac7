/*
 * Holds the HTTP headers for an S3-style upload. Each field is mapped by Gson's @SerializedName to
 * its header name, so serializing the object gives JSON keyed by header names such as
 * "Content-Length" and "x-amz-date".
 */
package com.torderio.elearning.model.resource;

import com.google.gson.annotations.SerializedName;

public class CreateS3UploadHeader {

    /**
     * This is a long, so it serializes as a JSON number, while Resource keeps its sizes as
     * strings.
     */
    @SerializedName("Content-Length")
    private long contentLength;
    @SerializedName("Content-Type")
    private String contentType;
    /**
     * Under AWS Signature V4 this is the hex SHA-256 of the payload, and it must match the hash
     * covered by the Authorization signature.
     */
    @SerializedName("X-Amz-Content-SHA256")
    private String xAmzContentSHA256;
    @SerializedName("x-amz-acl")
    private String acl;
    @SerializedName("Authorization")
    private String authorization;
    /**
     * The signature in authorization covers this timestamp, so both must come from the same
     * signing.
     */
    @SerializedName("x-amz-date")
    private String xAmzDate;

    public String getAcl() {
        return acl;
    }

    public String getAuthorization() {
        return authorization;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * The accessor names keep the field's lowercase leading x.
     */
    public String getxAmzContentSHA256() {
        return xAmzContentSHA256;
    }

    public String getxAmzDate() {
        return xAmzDate;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setxAmzContentSHA256(String xAmzContentSHA256) {
        this.xAmzContentSHA256 = xAmzContentSHA256;
    }

    public void setxAmzDate(String xAmzDate) {
        this.xAmzDate = xAmzDate;
    }
}
