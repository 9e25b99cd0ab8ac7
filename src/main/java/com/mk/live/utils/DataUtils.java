package com.mk.live.utils;

import java.util.HashMap;
import java.util.Map;

/** Values handed from one page to the next in memory, by key. */
public final class DataUtils {
    private static final Map<String, Object> VALUES = new HashMap<>();

    private DataUtils() {
    }

    public static void setValue(String key, Object value) {
        VALUES.put(key, value);
    }

    public static Object getValue(String key) {
        return VALUES.get(key);
    }

    public static void removeValueByKey(String key) {
        VALUES.remove(key);
    }
}
