package com.hp.torderio.model.user;

/**
 * Reply of the privacy check call (no caller reads its fields).
 */
public class UserLogResponse {
}
