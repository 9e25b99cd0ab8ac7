/*
 * Reply to the avatar authorization request. It holds the authorization string, host, object key,
 * URI and date value, returned together with a response status. Every field except the status is a
 * string, and each is exposed only through a plain getter and setter.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.ResponseStatusBean;

public class CreateAvatarAuthResponse {
    private String Authorization;
    private String Host;
    private String ObjectKey;
    private ResponseStatusBean ResponseStatus;
    private String URI;
    private String XAmzDate;

    public String getAuthorization() {
        return Authorization;
    }

    public String getHost() {
        return Host;
    }

    public String getObjectKey() {
        return ObjectKey;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public String getURI() {
        return URI;
    }

    public String getXAmzDate() {
        return XAmzDate;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    public void setHost(String host) {
        Host = host;
    }

    public void setObjectKey(String objectKey) {
        ObjectKey = objectKey;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    /**
     * The parameter shadows the field, hence the explicit this.
     */
    public void setURI(String URI) {
        this.URI = URI;
    }

    public void setXAmzDate(String XAmzDate) {
        this.XAmzDate = XAmzDate;
    }
}
