package app.courses.listener;

import android.util.Log;

/** Log lines of the article and comment pages, written to logcat. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
