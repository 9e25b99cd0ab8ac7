package com.hp.torderio.cus.jsbridge;

/** Receives the value a page's JavaScript method returned to a native call. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
