package com.hp.torderio.model.dashboard;

/** App-wide page links kept by the application (the account security page among them). */
public class PropertiesBean {
    public String accountSecurity;
}
