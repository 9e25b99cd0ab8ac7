package com.hp.torderio.model.login;

/** Request of the rc-app user profile; the token travels in the URL. */
public class ProfileRequest {
}
