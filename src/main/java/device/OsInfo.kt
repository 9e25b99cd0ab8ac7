package device

/** The OS that a Huawei device reports: HarmonyOS gives its name and version; elsewhere "android" and "". */
object OsInfo {
    private const val HARMONY_VERSION_PROPERTY = "hw_sc.build.platform.version"

    @JvmStatic
    fun getOsName(): String = if (getOsVersionName().isEmpty()) "android" else "harmony"

    /** The HarmonyOS version, or "" where the system has none. */
    @JvmStatic
    fun getOsVersionName(): String = try {
        val properties = Class.forName("android.os.SystemProperties")
        properties.getMethod("get", String::class.java).invoke(null, HARMONY_VERSION_PROPERTY) as String
    } catch (e: Exception) {
        ""
    }
}
