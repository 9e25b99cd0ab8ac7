package com.hp.torderio.cus.jsbridge;

/**
 * Hands the result of an asynchronous bridge method back to the page: complete() ends the call,
 * setProgressData() reports a value and keeps the call open.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
