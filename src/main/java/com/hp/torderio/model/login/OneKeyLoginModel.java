package com.hp.torderio.model.login;

/**
 * The carrier SDK's sign-in result (JSON).
 */
public class OneKeyLoginModel {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
