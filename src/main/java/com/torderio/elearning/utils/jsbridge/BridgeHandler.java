package com.torderio.elearning.utils.jsbridge;

/** A native function the lesson page may call by name (see BridgeWebView.registerHandler). */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
