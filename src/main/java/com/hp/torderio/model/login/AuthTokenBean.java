package com.hp.torderio.model.login;

/** The tokens of a login: access token, its lifetime in seconds, refresh token and contact id. */
public class AuthTokenBean {
    public String access_token;
    public String refresh_token;
    public long expires_in;
    public String contact_id;
}
