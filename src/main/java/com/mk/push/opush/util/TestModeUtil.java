package com.mk.push.opush.util;

import com.mk.push.utils.CLog;

/**
 * Collects push errors for debugging: each line goes to the push log.
 */
public class TestModeUtil {
    public static void addLogString(String log) {
        CLog.d("TestMode", String.valueOf(log));
    }
}
