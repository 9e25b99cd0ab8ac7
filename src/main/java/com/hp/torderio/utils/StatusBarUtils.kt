package com.hp.torderio.utils

import android.view.View

object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int = AppUtils2.getStatusBarHeight()

    /** Sets the view's width and height in px (-1 is match_parent, -2 wrap_content). */
    @JvmStatic
    fun setViewSize(view: View?, width: Int, height: Int) {
        val params = view?.layoutParams ?: return
        params.width = width
        params.height = height
        view.layoutParams = params
    }
}
