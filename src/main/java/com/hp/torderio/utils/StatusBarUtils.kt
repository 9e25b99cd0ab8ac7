package com.hp.torderio.utils

object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int = AppUtils2.getStatusBarHeight()
}
