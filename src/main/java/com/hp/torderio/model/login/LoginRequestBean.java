/*
 * Holds the four values of a public-token sign-in body as a plain bean whose getters and setters
 * store and return values unchanged.
 */
package com.hp.torderio.model.login;

/**
 * Body of POST auth_public_tokens; password_type is PASSWORD or VERIFICATION_CODE, unset for WeChat binding.
 */
public class LoginRequestBean {
    private String device_id;
    private String login_name;
    /**
     * Holds either the account password or a received code, as password_type tells; the bean keeps
     * both cases the same way.
     */
    private String password;
    private String password_type;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword_type() {
        return password_type;
    }

    public void setPassword_type(String password_type) {
        this.password_type = password_type;
    }
}
