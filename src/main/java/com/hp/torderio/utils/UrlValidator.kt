/*
 * Returns an OS version string for devices whose brand and display string match specific values,
 * reading OsInfo first and then Build.DISPLAY. Other devices get a version only when OsInfo
 * reports a matching OS name; otherwise the result is null.
 */
package com.hp.torderio.utils

import android.os.Build

import device.OsInfo

object UrlValidator {
    fun getOsVersion(): String? {
        if (isHuaweiSystem()) {
            val version = OsInfo.getOsVersionName()
            if (version.isNotEmpty()) {
                return version
            }
            val display = Build.DISPLAY
            if (display != null) {
                // Take the first token of the display string after the "System" prefix
                val trimmed = display.removePrefix("System").trim()
                // Takes the first token before any whitespace or "(". For example, "System 4.0.0
                // (ab12)" becomes "4.0.0 (ab12)" and then "4.0.0".
                val displayVersion = Regex("[\\s(]").split(trimmed, 0)[0]
                if (displayVersion.isNotEmpty()) {
                    return displayVersion
                }
            }
            // A brand match with no readable version still returns a fixed non-null string, so
            // callers can tell it apart from the null result.
            return "unknown_next"
        }

        val osName = OsInfo.getOsName()
        if (osName.contains("harmony", true)) {
            val version = OsInfo.getOsVersionName()!!
            if (version.isNotEmpty()) {
                return version
            }
        }
        return null
    }

    fun isHuaweiSystem(): Boolean {
        val isHuaweiOrHonor = Build.BRAND.equals("HUAWEI", true) || Build.BRAND.equals("HONOR", true)
        return isHuaweiOrHonor && (Build.DISPLAY?.contains("System", false) ?: false)
    }
}
