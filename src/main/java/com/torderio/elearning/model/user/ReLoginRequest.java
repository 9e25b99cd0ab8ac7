/*
 * Request carrying a refresh token for logging in again; the field is public, so it can be set
 * directly as well as through the setter.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.BaseRequest;

public class ReLoginRequest extends BaseRequest {
    public String refresh_token;

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }


}
