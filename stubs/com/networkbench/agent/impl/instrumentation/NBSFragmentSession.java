// Stand-in for the Tingyun (NetworkBench) APM agent, which can't be had: fragment tracing does nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateViewBegin(String name, String tag, ViewGroup container) {
    }

    public static void fragmentOnCreateViewEnd(String name, String tag) {
    }

    public static void fragmentOnCreateEnd(String name) {
    }

    public static void fragmentStartEnd(String name, String tag) {
    }

    public static void fragmentSessionResumeBegin(String name, String tag) {
    }

    public static void fragmentSessionResumeEnd(String name, String tag) {
    }

    public static void setUserVisibleHint(boolean visible, String name) {
    }

    public void fragmentSessionStarted(String name, String tag) {
    }

    public void fragmentSessionPause(String name, boolean visible) {
    }
}
