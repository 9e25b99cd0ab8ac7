package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the Chuanglan SDK's phone-info callback (see OneKeyLoginManager). */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
