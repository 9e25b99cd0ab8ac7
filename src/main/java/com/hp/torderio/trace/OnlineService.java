package com.hp.torderio.trace;

/** Reports the app's online state as it moves between foreground and background. */
public interface OnlineService {
    void setForeground();

    void setBackground();
}
