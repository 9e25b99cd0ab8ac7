package com.mk.live;

/**
 * Counts the app's resumed activities, as the application's lifecycle callbacks report them, so
 * the live module can tell whether any of its screens is in front.
 */
public class ActivityLifeManager {
    private static int resumed = 0;

    public static synchronized void doResume() {
        resumed++;
    }

    public static synchronized void doPause() {
        if (resumed > 0) {
            resumed--;
        }
    }

    public static synchronized void doDestroy() {
    }

}
