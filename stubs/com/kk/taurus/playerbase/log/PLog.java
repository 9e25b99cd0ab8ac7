// Stand-in for PlayerBase's PLog: the player's debug log, written only while LOG_OPEN is set.
package com.kk.taurus.playerbase.log;

import android.util.Log;

public final class PLog {
    public static boolean LOG_OPEN = false;

    private PLog() {
    }

    public static void d(String tag, String message) {
        if (LOG_OPEN) Log.d(tag, message);
    }
}
