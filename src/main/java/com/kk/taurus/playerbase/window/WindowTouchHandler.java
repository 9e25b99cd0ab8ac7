package com.kk.taurus.playerbase.window;

/** What handles the touches of a floating window (WindowDragHelper moves it). */
public interface WindowTouchHandler {
    void setOnWindowListener(WindowListener listener);

    /** Told about the window's moves. */
    interface WindowListener {
    }
}
