/*
 * Holds the access and refresh tokens of a one-key sign-in, and their lifetime, as a plain bean.
 */
package com.hp.torderio.model.login;

/**
 * Tokens given for a one-key sign-in.
 */
public class OneKeyLoginResponse {
    private String access_token;
    private String refresh_token;
    /**
     * An int here, while AuthTokenBean keeps expires_in as a long, so a lifetime past the int
     * range fits there but not here.
     */
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
