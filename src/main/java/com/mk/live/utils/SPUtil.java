/*
 * A single instance, created lazily, wraps one private preferences file. Writes go through apply,
 * so they are saved in the background, and a read right after already sees the new value.
 */
package com.mk.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hp.torderio.BaseApplication;

/** The live pages' preferences (replay positions, mobile-data consent). */
public class SPUtil {
    private static SPUtil instance;
    private final SharedPreferences prefs;

    private SPUtil() {
        prefs = BaseApplication.getInstance().getSharedPreferences("live_prefs", Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
