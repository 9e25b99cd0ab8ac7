/*
 * Converts dp to pixels: 10 dp at density 2.75 gives 27.5, which rounds half up to 28.
 */
package com.mk.live.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
