package com.torderio.elearning.utils.jsbridge;

/** Hands a handler's answer back to the page that called it. */
public interface CallBackFunction {
    void onCallBack(String data);
}
