package com.hp.torderio.utils

import android.os.Build

/** Tells a Huawei device that runs HarmonyOS (which reports its own OS version) from Android. */
object OsVersionHelper {
    private const val HARMONY_VERSION_PROPERTY = "hw_sc.build.platform.version"

    fun isHuaweiSystem(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) && getOsVersion().isNotEmpty()

    /** The HarmonyOS version, or "" where the system has none. */
    fun getOsVersion(): String = try {
        val properties = Class.forName("android.os.SystemProperties")
        properties.getMethod("get", String::class.java).invoke(null, HARMONY_VERSION_PROPERTY) as String
    } catch (e: Exception) {
        ""
    }
}
