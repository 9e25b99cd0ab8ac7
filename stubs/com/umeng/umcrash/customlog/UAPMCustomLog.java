package com.umeng.umcrash.customlog;

/**
 * Stand-in for the Umeng APM SDK's custom log (analytics can't be had here): it keeps the last
 * messages in memory instead of sending them.
 */
public final class UAPMCustomLog {
    private static final java.util.List<String> LOG = new java.util.ArrayList<>();

    private UAPMCustomLog() {
    }

    public static synchronized void e(String tag, String message) {
        LOG.add(tag + ": " + message);
        if (LOG.size() > 100) {
            LOG.remove(0);
        }
    }
}
