package app.courses.listener;

import android.os.SystemClock;

/** Lets a click through only when the previous one is at least a second old. */
public final class ClickThrottle {
    private static final long INTERVAL_MS = 1000;
    private static long lastClick;

    private ClickThrottle() {
    }

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) return false;
        lastClick = now;
        return true;
    }

    /** A lesson title as the catalogue shows it: on one run of text, no surrounding blanks. */
    public static String formatText(String text) {
        return text == null ? "" : text.replace('\n', ' ').trim();
    }
}
