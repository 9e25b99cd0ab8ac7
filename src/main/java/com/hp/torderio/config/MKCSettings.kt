/*
 * Holds app-wide settings in a singleton. Most values are read from or written to
 * MKCGlobal.localStorage on each access rather than kept in memory. The environment code drives
 * the storage keys. The subsidiary and device id keys are prefixed with environmentCode, and the
 * language key also includes the subsidiary, so changing environment or subsidiary changes which
 * stored values are seen. Subsidiaries also have an in-memory override, which saveSubsidiary and
 * saveSubsidiaryHK persist as well. The device id and the escaped user agent are kept in their
 * backing fields once non-empty.
 */
package com.hp.torderio.config

import android.content.res.Resources
import android.webkit.WebSettings
import androidx.core.os.ConfigurationCompat
import com.blankj.utilcode.util.AppUtils
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.AppUtils2
import java.util.NoSuchElementException
import java.util.Properties

object MKCSettings {
    private const val KEY_ENV = "environment"
    /**
     * Derived on every read, so it follows the current environmentCode: with environment code E
     * the key is E_subsidiary.
     */
    private val KEY_SUBSIDIARY: String
        get() = environmentCode + "_subsidiary"
    private val KEY_SUBSIDIARY_HK: String
        get() = environmentCode + "_subsidiary_hk"

    /**
     * Combines subsidiary and environment, so each subsidiary in each environment keeps its own
     * language. Reading it calls the subsidiary getter and may hit storage.
     */
    private val KEY_LANG: String
        get() = subsidiary + "_" + environmentCode + "_lang"

    private val KEY_DEVICE_ID: String
        get() = environmentCode + "_app_device_id_key"

    private val properties = Properties()
    val buildNumber = "21002"
    var debug = false
    val multi = false
    /**
     * An empty field means unset, and the getter then reports the UAT code. Every assignment is
     * also written to storage as lastEnvironmentCode.
     */
    var rawEnvironmentCode = ""
        get() = if (field=="") EnvironmentEnum.UAT.environmentCode() else field
        set(value) {
            field = value
            lastEnvironmentCode = value
        }
    /**
     * A stored value wins. With nothing stored it falls back to the PROD code, since multi is
     * false, or to UAT when multi is true.
     */
    var lastEnvironmentCode: String
        get() = MKCGlobal.localStorage.getString(KEY_ENV, null) ?: (if (multi) EnvironmentEnum.UAT else EnvironmentEnum.PROD).environmentCode()
        set(value) = MKCGlobal.localStorage.put(KEY_ENV, value)

    init {
        // Goes through the setter, then any previously stored last environment is put back
        val storedLast = MKCGlobal.localStorage.getString(KEY_ENV, null)
        rawEnvironmentCode = EnvironmentEnum.PROD.environmentCode()
        if (storedLast != null) lastEnvironmentCode = storedLast
    }

    /**
     * Same as rawEnvironmentCode except that "stg" in any letter case reads as the PROD code, so
     * "STG" yields PROD's code while the raw value stays "STG".
     */
    val environmentCode: String
        get() {
            val value = rawEnvironmentCode
            return if (value.equals("stg", true)) EnvironmentEnum.PROD.environmentCode() else value!!
        }

    /**
     * Matches rawEnvironmentCode against the enum entries, ignoring case. It throws
     * NoSuchElementException when no entry matches.
     */
    val rawEnvironment: EnvironmentEnum
        get() {
            for (ee in EnvironmentEnum.values()) {
                if (ee.environmentCode().equals(rawEnvironmentCode, true)) {
                    return ee
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

    /**
     * Same lookup as rawEnvironment but over the stored lastEnvironmentCode, with the same
     * exception when nothing matches.
     */
    val lastEnvironment: EnvironmentEnum
        get() {
            for (ee in EnvironmentEnum.values()) {
                if (ee.environmentCode().equals(lastEnvironmentCode, true)) {
                    return ee
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

    var appName: String = "ECollegeAPP"

    var deviceId: String = ""
        get() {
            if (field.isNotEmpty()) return field
            field = MKCGlobal.localStorage.getString(KEY_DEVICE_ID) ?: ""
            return field
        }
        set(value) {
            field = MKCGlobal.localStorage.getString(KEY_DEVICE_ID) ?: ""
            if (field.isNotEmpty()) return
            field = value
            MKCGlobal.localStorage.put(KEY_DEVICE_ID, field)
        }

    var safeUserAgent: String = ""
        get() {
            // Kept after the first non-empty result; an empty result is rebuilt on the next read.
            if (field.isNotEmpty()) return field
            var result = try {
                WebSettings.getDefaultUserAgent(BaseApplication.instance)
            } catch (t: Throwable) {
                t.printStackTrace()
                ""
            }
            // Falls back to the JVM http.agent property when the WebView default threw or came
            // back empty.
            if (result.isEmpty()) {
                result = System.getProperty("http.agent") ?: ""
            }
            val sb = StringBuffer()
            for (element in result) {
                if (element > '\u001f' && element < '\u007f') sb.append(element) else sb.append(String.format("\\u%04x", element.code))
            }
            field = sb.toString()
            return field
        }

    val appVersionName: String
        get() {
            if (testUpgrade) {
                return "4.5.9"
            }
            return AppUtils.getAppVersionName()
        }

    var testUpgrade = false

    var testBackgroundUpgrade = false
    var lang: String
        get() {
            // A stored choice wins. Otherwise the default comes from subsidiary and the first
            // system locale: subsidiary MY with a Malay locale gives ba-MY, and an unlisted
            // subsidiary gives zh-CN.
            val value = MKCGlobal.localStorage.getString(KEY_LANG, null)
            if (value != null) return value
            val systemLanguage = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
            return when (subsidiary) {
                "CN" -> "zh-CN"
                "MY" -> when (systemLanguage?.language) {
                    "zh" -> "zh-MY"
                    "ms" -> "ba-MY"
                    else -> "en-MY"
                }
                "SG" -> if (systemLanguage?.language == "zh") "zh-SG" else "en-SG"
                "PH" -> "en-PH"
                "TW" -> "zh-TW"
                "HK" -> "zh-HK"

                else -> "zh-CN"


            }
        }
        set(value) {
            // Persists under the key for the current subsidiary and environment, then relaunches
            // the app.
            MKCGlobal.localStorage.put(KEY_LANG, value)
            AppUtils.relaunchApp(false)
        }


    var subsidiary: String
        get() {
            // The in-memory override, once set, hides the stored value; with neither present, CN
            // is returned.
            val tempSubsidiary = tempSubsidiary
            return if (tempSubsidiary != null) tempSubsidiary else MKCGlobal.localStorage.getString(KEY_SUBSIDIARY, "CN")
        }
        set(value) {
            tempSubsidiary = value
        }

    /**
     * Same scheme as subsidiary but with its own override field and storage key.
     */
    var x_subsidiary: String
        get() {
            val tempSubsidiary_hk = tempSubsidiaryHk
            return if (tempSubsidiary_hk != null) tempSubsidiary_hk else MKCGlobal.localStorage.getString(KEY_SUBSIDIARY_HK, "CN")
        }
        set(value) {
            tempSubsidiaryHk = value
        }

    /**
     * Sets the in-memory override and also persists the value, unlike the plain setter which only
     * sets the override.
     */
    fun saveSubsidiary(value: String) {
        subsidiary = value
        MKCGlobal.localStorage.put(KEY_SUBSIDIARY, value)
    }

    fun saveSubsidiaryHK(value: String) {
        x_subsidiary = value
        MKCGlobal.localStorage.put(KEY_SUBSIDIARY_HK, value)
    }

    /**
     * Null until a subsidiary setter runs, and held only in memory for the life of the process.
     */
    private var tempSubsidiary: String? = null

    private var tempSubsidiaryHk: String? = null

    val userAgent: String
        get() {
            return AppUtils2.getAppUserAgent()
        }

}
