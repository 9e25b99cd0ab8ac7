package com.hp.torderio.event.model;

/** The id the server gave the login event. */
public class LoginEventResponse {
    public String id;
}
