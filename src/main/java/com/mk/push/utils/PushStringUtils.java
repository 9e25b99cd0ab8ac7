package com.mk.push.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Small string helpers of the push module.
 */
public class PushStringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A meta-data value of the application's manifest entry, or "" when there is none. */
    public static String getManifestValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
