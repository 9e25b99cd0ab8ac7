package com.hp.torderio.model.login;

/**
 * Body of PUT auth_public_tokens: trades a refresh token for new tokens.
 */
public class RefreshTokenRequest {
    private String device_id;
    private String refresh_token;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
