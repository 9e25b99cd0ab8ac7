// Stand-in for PlayerBase's TimeUtil: play times as mm:ss, or HH:mm:ss from an hour on.
package com.kk.taurus.playerbase.utils;

import java.util.Locale;

public final class TimeUtil {
    public static final String TIME_FORMAT_01 = "%02d:%02d";
    public static final String TIME_FORMAT_02 = "%02d:%02d:%02d";

    private TimeUtil() {
    }

    /** The format that suits a duration of timeMs milliseconds. */
    public static String getFormat(long timeMs) {
        return timeMs >= 3_600_000L ? TIME_FORMAT_02 : TIME_FORMAT_01;
    }

    /** timeMs in the given format, e.g. 125000 in "%02d:%02d" is "02:05". */
    public static String getTime(String format, long timeMs) {
        long seconds = Math.max(0, timeMs) / 1000;
        if (TIME_FORMAT_02.equals(format)) {
            return String.format(Locale.US, format, seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, TIME_FORMAT_01, seconds / 60, seconds % 60);
    }
}
