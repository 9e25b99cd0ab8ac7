/*
 * Request for avatar upload authorization that describes the content by hash, length and type, on
 * top of whatever BaseRequest adds. The length is kept as a string, so the caller formats it.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.BaseRequest;

/**
 * Creates avatar auth  request
 */
public class CreateAvatarAuthRequest extends BaseRequest {
    private String ContentHash;
    private String ContentLength;
    private String ContentType;

    public String getContentHash() {
        return ContentHash;
    }

    public String getContentLength() {
        return ContentLength;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentHash(String contentHash) {
        ContentHash = contentHash;
    }

    public void setContentLength(String contentLength) {
        ContentLength = contentLength;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }
}
