/*
 * Reports whether an activity is currently in landscape, read from its resources' configuration.
 */
package com.hp.torderio.utils;

import android.app.Activity;
import android.content.res.Configuration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 横屏判断工具类
 */
public final class LandscapeChecker {
    @NotNull
    public static final LandscapeChecker INSTANCE = new LandscapeChecker();

    private LandscapeChecker() {
    }

    public static boolean isLandscape(@Nullable Activity activity) {
        // A null or finishing activity counts as not landscape.
        return (!(activity == null || activity.isFinishing()) &&
                activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public static boolean isLandscapeCompat(@Nullable Activity activity) {
        // Gives the same result as isLandscape.
        return isLandscape(activity);
    }
}
