package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics (not served): the signed-in account is only noted, nothing is sent.
 */
public class MobclickAgent {
    private static String profile;

    public static void onProfileSignIn(String id) {
        profile = id;
    }

    public static void onProfileSignOff() {
        profile = null;
    }
}
