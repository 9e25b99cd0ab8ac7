/*
 * Both logging methods have empty bodies, so calls produce no output.
 */
package com.hp.torderio.utils

object LogUtils {
    @JvmStatic
    fun logInfo(tag: String, log: String) {
    }

    @JvmStatic
    fun logDebug(tag: String, log: String) {
    }
}
