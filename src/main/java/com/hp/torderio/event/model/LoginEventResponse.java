package com.hp.torderio.event.model;

/**
 * Data of the login_event reply (nothing is read from it).
 */
public class LoginEventResponse {
}
