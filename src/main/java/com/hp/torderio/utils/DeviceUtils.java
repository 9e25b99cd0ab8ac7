package com.hp.torderio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.hp.torderio.MKCSpec;

/**
 * Device and app state the chat pages ask for.
 */
public class DeviceUtils {
    /** True while one of the app's activities is in front (MKCSpec counts them). */
    public static boolean isAppForeground(Context context) {
        return MKCSpec.isAppForeground;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether this is a debuggable build (web pages then show their debug tools). */
    public static boolean getDebugMode(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
