package com.teltator.photoselector.util;

import android.content.Context;

/**
 * Screen facts for the selector's grid.
 */
public class SystemUtils {
    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
