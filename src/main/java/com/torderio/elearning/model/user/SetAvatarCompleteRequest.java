/*
 * Request sent when an avatar upload finishes, naming the uploaded resource by id and URL on top
 * of whatever BaseRequest adds.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.BaseRequest;

/**
 * Upload avatar complete - request.
 */

public class SetAvatarCompleteRequest extends BaseRequest {
    private String resource_id;
    private String resource_url;

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }
}
