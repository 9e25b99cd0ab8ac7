package com.hp.torderio.model.dashboard;

/**
 * Data of the auth_sms_code reply (nothing is read from it).
 */
public class smsResponse {
}
