package util;

import android.util.Log;

/** Debug log lines of the download page. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
