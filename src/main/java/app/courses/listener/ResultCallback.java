/*
 * Callback pair: intermediate state codes first, then a final outcome with code, message and
 * content.
 */
package app.courses.listener;

public interface ResultCallback {
    void onStatus(int stateType);

    void onResult(boolean isSuccess, int code, String msg, String content);
}
