// Stand-in for DBFlow's FlowLog (see FlowManager): the log levels the app asks about.
package com.raizlabs.android.dbflow.config;

public final class FlowLog {
    public enum Level { V, D, I, W, E, WTF }

    private FlowLog() {
    }

    public static boolean isEnabled(Level level) {
        return level.ordinal() >= Level.W.ordinal();
    }
}
