// Stand-in for the Tencent IM SDK (v2) callback, which can't be had.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
