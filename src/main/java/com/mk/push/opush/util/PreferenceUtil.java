package com.mk.push.opush.util;

import android.content.Context;

/**
 * The push module's own preferences ("mk_push"): the stored PushConfig JSON lives here.
 */
public class PreferenceUtil {
    private static final String NAME = "mk_push";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
