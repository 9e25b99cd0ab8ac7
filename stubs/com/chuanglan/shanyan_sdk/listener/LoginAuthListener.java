package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the Chuanglan SDK's login token callback (see OneKeyLoginManager). */
public interface LoginAuthListener {
    void getLoginTokenStatus(int code, String result);
}
