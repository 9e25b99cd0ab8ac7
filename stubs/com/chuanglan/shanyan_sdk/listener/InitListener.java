package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the Chuanglan SDK's init callback (see OneKeyLoginManager). */
public interface InitListener {
    void getInitStatus(int code, String result);
}
