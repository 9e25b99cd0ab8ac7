/*
 * Converts between dp and px using the screen density, and clamps a float between zero and a
 * limit.
 */
package com.mk.widget.refresh

import android.content.Context

object Util {
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds positive results to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * For a non-negative limit, keeps value within 0..limit: value 15, limit 10 gives 10; value -5
     * gives 0; value 5 gives 5.
     */
    fun limitValue(value: Float, limitValue: Float): Float {
        val min = Math.min(value, limitValue)
        val max = Math.max(value, limitValue)
        return Math.min(Math.max(min, 0F), max)
    }
}
