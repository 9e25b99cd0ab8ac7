package com.hp.torderio.model.login;

/**
 * Tokens of a signed-in user, as auth_public_tokens gives them (expires_in in seconds).
 */
public class AuthTokenBean {
    public String access_token;
    public String refresh_token;
    public int expires_in;
    public String contact_id;
}
