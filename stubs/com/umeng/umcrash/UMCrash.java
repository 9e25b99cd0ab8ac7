package com.umeng.umcrash;

/**
 * Stand-in for the Umeng crash SDK (analytics can't be had here): custom error logs are written to
 * the device log instead of being sent.
 */
public final class UMCrash {
    private UMCrash() {
    }

    public static void generateCustomLog(String message, String type, String content, boolean withStack, boolean withLogcat) {
        android.util.Log.w("UMCrash", type + ": " + message + " " + content);
    }
}
