/*
 * Static checks that compare name lists with Build.MANUFACTURER or Build.BRAND, ignoring case. One
 * further check reads the display build string.
 */
package com.mk.push.utils;

import android.os.Build;

/**
 * Tells the phone maker's ROM apart by the device's manufacturer and brand.
 */
public class Rom {
    /**
     * True when any name equals either field exactly. For example, "HUAWEI" matches "huawei", but
     * "huawei-x" does not.
     */
    private static boolean is(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isHuawei() {
        return is("huawei");
    }

    /**
     * Uses Build.DISPLAY, lowercased, looking for the substring "emui" rather than an exact name.
     */
    public static boolean isEmui() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("emui");
    }

    public static boolean isHonor() {
        return is("honor");
    }

    public static boolean isMiui() {
        return is("xiaomi", "redmi");
    }
}
