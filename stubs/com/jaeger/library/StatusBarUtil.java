package com.jaeger.library;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the StatusBarUtil library (not served): makes the status bar translucent.
 */
public class StatusBarUtil {
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
