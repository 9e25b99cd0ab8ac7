// Stand-in for DBFlow's FlowLog (see FlowManager): the log levels the app sets and asks about.
package com.raizlabs.android.dbflow.config;

public final class FlowLog {
    public enum Level { V, D, I, W, E, WTF }

    private static Level minimumLoggingLevel = Level.W;

    private FlowLog() {
    }

    public static void setMinimumLoggingLevel(Level level) {
        minimumLoggingLevel = level;
    }

    public static boolean isEnabled(Level level) {
        return level.ordinal() >= minimumLoggingLevel.ordinal();
    }
}
