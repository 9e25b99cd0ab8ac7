// Stand-in for the Honor push SDK's callback, which can't be had.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
