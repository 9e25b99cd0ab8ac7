/*
 * Builds typed endpoint configuration objects from JSON resources and caches them per environment
 * and endpoint class. A call to config looks in the in-memory map first, then in a downloaded copy
 * under the app's external files directory, then in the bundled asset. Each candidate is parsed
 * with Gson and rejected if any field declared by the class is null. Every top-level string value
 * then has its region and language placeholders replaced and is passed through buildURLString, and
 * the JSON is parsed again. After a value is returned from local sources, a task on the
 * single-thread executor refreshes it from resourceMap or the network, writes changed content to
 * disk and updates the map for later calls.
 */
package com.hp.torderio.config

import android.net.TrafficStats
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils
import java.io.File
import java.net.URI
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MKCConfigurationManager {

    /**
     * Finished endpoints keyed by "<rawEnvironmentCode>_<class simple name>"; every access
     * synchronizes on the map because the refresh task writes to it from the executor thread.
     */
    val map: HashMap<String, MKCConfigurationEndpoint> = HashMap()
    /**
     * Raw JSON text of the last accepted download, keyed by the full urlString; the refresh task
     * reads it before deciding whether to download again.
     */
    val resourceMap: HashMap<String, String> = HashMap()

    /**
     * One worker thread runs every refresh task in submission order, so downloads and file writes
     * from different config calls never run at the same time.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Runs the same parse, check and substitute steps as config on a given body, but caches
     * nothing and returns null instead of throwing when a field is missing.
     */
    inline fun <reified T : MKCConfigurationEndpoint> buildEndpoint(body: String): T? {
        val jsonObject = JsonParser.parseString(body).asJsonObject
        val gson = Gson()
        val endpoint = gson.fromJson(jsonObject, T::class.java)
        var complete = true
        // declaredFields covers only fields declared on T itself, not inherited ones; a key
        // missing from the JSON leaves its reference field null after Gson parsing, which marks
        // the body incomplete.
        T::class.java.declaredFields.forEach {
            try {
                it.isAccessible = true
                if (it.get(endpoint) == null) {
                    complete = false
                    System.err.println(
                        T::class.java.simpleName + ", 属性名称：" +
                                it.name + " 未设置，请检查本地或远程配置文件是否更新"
                    )
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        if (!complete) {
            if (MKCSettings.debug) {
            }
            return null
        }
        jsonObject.keySet().forEach {
            val item = jsonObject.get(it)
            if (item.isJsonPrimitive && item.asJsonPrimitive.isString) {
                // The region is lowercased for URLs, while the language code keeps its case.
                val tempRegion = tempRegion.lowercase(Locale.getDefault())
                val tempLanguage = tempLanguage
                val replaceS = item.asString.replace("mk-subsidiary-mk", tempRegion, false)
                val replaceE = replaceS.replace("mk-lang-mk", tempLanguage, false)
                jsonObject.addProperty(it, endpoint.buildURLString(replaceE))
            }
        }
        val gson1 = Gson()
        // The second parse yields the object with rewritten values; the first instance only served
        // for the null check and as receiver of buildURLString.
        return gson1.fromJson(jsonObject, T::class.java)
    }

    /**
     * After clearing, the next config call reads disk or assets again, and its refresh task
     * downloads again because no raw text remains.
     */
    fun clearCache() {
        synchronized(map) { map.clear() }
        synchronized(resourceMap) { resourceMap.clear() }
    }

    /**
     * Returns the endpoint for T at once from the cache or from local files and schedules a
     * background refresh; it throws a RuntimeException when no complete local configuration can be
     * built.
     */
    inline fun <reified T : MKCConfigurationEndpoint> config(urlString: String): T {

        // The cache key uses rawEnvironmentCode, while the file name below uses environmentCode.
        val environment: String = run {
            val environmentCode = MKCSettings.rawEnvironmentCode
            val className = T::class.simpleName ?: T::class.toString()
            "${environmentCode}_${className}"
        }

        // A cache hit returns without scheduling a refresh, so a refresh runs only on the first
        // call per key or after clearCache.
        synchronized(map) { map[environment] }?.let { it -> return it as T }

        val resourceName = (Uri.parse(urlString).lastPathSegment) ?: throw RuntimeException()
        // The environment prefix keeps downloaded copies of different environments apart in the
        // same directory.
        val fileName = "${MKCSettings.environmentCode}_$resourceName"
        val specificDir: File? = BaseApplication.instance.getExternalFilesDir("")
        val file = File(specificDir, fileName)

        var endpoint: T? = null

        // Any read or parse error in the downloaded copy is swallowed, which leaves endpoint null
        // so the bundled asset is used instead.
        if (file.exists()) {
            try {
                FileUtils.readFileToString(file, "UTF-8")?.let { stringContent ->
                    val jsonObject = JsonParser.parseString(stringContent).asJsonObject
                    try {
                        val gson = Gson()
                        val fileEndpoint = gson.fromJson(jsonObject, T::class.java)

                        var complete = true
                        T::class.java.declaredFields.forEach {
                            try {
                                it.isAccessible = true
                                if (it.get(fileEndpoint) == null) {
                                    complete = false
                                    System.err.println(
                                        T::class.java.simpleName + ", 属性名称：" +
                                                it.name + " 未设置，请检查本地或远程配置文件是否更新"
                                    )
                                }
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                        }
                        if (complete) {
                            jsonObject.keySet().forEach {
                                val item = jsonObject.get(it)
                                if (item.isJsonPrimitive && item.asJsonPrimitive.isString) {
                                    val tempRegion = tempRegion.lowercase(Locale.getDefault())
                                    val tempLanguage = tempLanguage
                                    val replaceS = item.asString.replace("mk-subsidiary-mk", tempRegion, false)
                                    val replaceE = replaceS.replace("mk-lang-mk", tempLanguage, false)
                                    jsonObject.addProperty(it, fileEndpoint.buildURLString(replaceE))
                                }
                            }
                            val gson1 = Gson()
                            val t = gson1.fromJson(jsonObject, T::class.java)
                            if (t != null) {
                                synchronized(map) { map[environment] = t }
                                endpoint = t
                            }
                        } else {
                            if (MKCSettings.debug) {
                            }
                        }

                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }

        }
        // This stays null when the downloaded copy was valid, so the refresh then writes any
        // accepted download, even one equal to the asset.
        var stringAssetsContent: String? = null
        if (endpoint == null) {
            // A missing asset throws here, and the exception reaches the caller because nothing
            // catches it.
            val inputStream = BaseApplication.instance.assets.open(resourceName)
            val stringContent = inputStream.use { IOUtils.toString(it, "UTF-8") }
            stringAssetsContent = stringContent
            val jsonObject = JsonParser.parseString(stringContent).asJsonObject
            val gson = Gson()
            endpoint = gson.fromJson(jsonObject, T::class.java)

            var complete = true
            T::class.java.declaredFields.forEach {
                try {
                    it.isAccessible = true
                    if (it.get(endpoint) == null) {
                        complete = false
                        System.err.println(
                            T::class.java.simpleName + ", 属性名称：" +
                                    it.name + " 未设置，请检查本地或远程配置文件是否更新"
                        )
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
            // An incomplete asset leaves endpoint null, so the method ends with the
            // RuntimeException after the refresh has been queued.
            if (!complete) {
                if (MKCSettings.debug) {
                }
                endpoint = null
            } else {
                jsonObject.keySet().forEach {
                    val item = jsonObject.get(it)
                    if (item.isJsonPrimitive && item.asJsonPrimitive.isString) {
                        val tempRegion = tempRegion.lowercase(Locale.getDefault())
                        val tempLanguage = tempLanguage
                        val replaceS = item.asString.replace("mk-subsidiary-mk", tempRegion, false)
                        val replaceE = replaceS.replace("mk-lang-mk", tempLanguage, false)
                        jsonObject.addProperty(it, endpoint?.buildURLString(replaceE))
                    }
                }
                val gson1 = Gson()
                endpoint = gson1.fromJson(jsonObject, T::class.java)
                if (endpoint != null) {
                    synchronized(map) { map[environment] = endpoint!! }
                }
            }
        }

        // The value returned by this call is not changed by the task; the refreshed endpoint
        // reaches callers only through the map.
        executor.execute {
            // Tags socket traffic from this worker thread so TrafficStats attributes it to tag
            // 2000.
            TrafficStats.setThreadStatsTag(2000)
            var hasUpdate = false
            // Raw text cached by an earlier refresh of the same URL is reused; a download happens
            // only when none is cached, it is incomplete, or parsing yields null.
            synchronized(resourceMap) { resourceMap[urlString] }?.let {
                val jsonObject = JsonParser.parseString(it).asJsonObject
                val gson = Gson()
                val e = gson.fromJson(jsonObject, T::class.java)
                var complete = true
                T::class.java.declaredFields.forEach { f ->
                    try {
                        f.isAccessible = true
                        if (f.get(e) == null) {
                            complete = false
                            System.err.println(
                                T::class.java.simpleName + ", 属性名称：" +
                                        f.name + " 未设置，请检查本地或远程配置文件是否更新"
                            )
                        }
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
                if (!complete) {
                    if (MKCSettings.debug) {
                    }
                    hasUpdate = true
                } else {
                    jsonObject.keySet().forEach { k ->
                        val item = jsonObject.get(k)
                        if (item.isJsonPrimitive && item.asJsonPrimitive.isString) {
                            val tempRegion = tempRegion.lowercase(Locale.getDefault())
                            val tempLanguage = tempLanguage
                            val replaceS = item.asString.replace("mk-subsidiary-mk", tempRegion, false)
                            val replaceE = replaceS.replace("mk-lang-mk", tempLanguage, false)
                            jsonObject.addProperty(k, e.buildURLString(replaceE))
                        }
                    }

                    val gson1 = Gson()
                    val t = gson1.fromJson(jsonObject, T::class.java)
                    if (t != null) {
                        synchronized(map) { map[environment] = t }
                    } else {
                        hasUpdate = true
                    }
                }
            } ?: kotlin.run {
                hasUpdate = true
            }
            if (hasUpdate) {
                try {
                    // The download address is urlString passed through buildURLString of the
                    // locally loaded endpoint; the placeholders are not substituted in it.
                    val url = URI(endpoint?.buildURLString(urlString))
                    // Reads the whole response body as UTF-8 from the URL built from this URI.
                    val stringContent = IOUtils.toString(url, "UTF-8")
                    val jsonObject = JsonParser.parseString(stringContent).asJsonObject
                    val gson = Gson()
                    var e = gson.fromJson(jsonObject, T::class.java)

                    var complete = true
                    T::class.java.declaredFields.forEach { f ->
                        try {
                            f.isAccessible = true
                            if (f.get(e) == null) {
                                complete = false
                                System.err.println(
                                    T::class.java.simpleName + ", 属性名称：" +
                                            f.name + " 未设置，请检查本地或远程配置文件是否更新"
                                )
                            }
                        } catch (f: IllegalAccessException) {
                            f.printStackTrace()
                        }
                    }
                    var t: T? = null
                    if (!complete) {
                        if (MKCSettings.debug) {
                        }
                    } else {
                        jsonObject.keySet().forEach { k ->
                            val item = jsonObject.get(k)
                            if (item.isJsonPrimitive && item.asJsonPrimitive.isString) {
                                val tempRegion = tempRegion.lowercase(Locale.getDefault())
                                val tempLanguage = tempLanguage
                                val replaceS =
                                    item.asString.replace("mk-subsidiary-mk", tempRegion, false)
                                val replaceE = replaceS.replace("mk-lang-mk", tempLanguage, false)
                                jsonObject.addProperty(k, e.buildURLString(replaceE))
                            }
                        }
                        val gson1 = Gson()
                        t = gson1.fromJson(jsonObject, T::class.java)
                        if (t != null) {
                            // Storing the raw text lets later refreshes for this URL in the same
                            // process skip the network.
                            synchronized(resourceMap) { resourceMap[urlString] = stringContent }
                            // Only persist remote content that differs from the bundled asset
                            if (stringContent != stringAssetsContent) {
                                // Even if writing the file fails, the map still gets the new
                                // endpoint for the rest of the process.
                                try {
                                    FileUtils.write(file, stringContent, "UTF-8")
                                    synchronized(map) { map[environment] = t }
                                } catch (e: Exception) {
                                    synchronized(map) { map[environment] = t }
                                }
                            } else {
                                synchronized(map) { map[environment] = t }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failed refresh only logs; the previously returned endpoint and the cache
                    // entry stay as they were.
                    println("更新配置文件失败: ${e.message}")
                    if (MKCSettings.debug) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return endpoint ?: throw RuntimeException()
    }

    /**
     * Defaults to MKCSettings.subsidiary and is overridden only in the "AP" zone when that
     * subsidiary is set. A listed locale country is taken as is; otherwise the language decides,
     * e.g. "ms-ID" gives "MY" and "fr-FR" gives "TW".
     */
    val tempRegion: String
        get() {
            val locale = BaseApplication.instance.systemLocale
            val localSubsidiary = MKCSettings.subsidiary
            var tempRegion = localSubsidiary
            if (!AppConfig.mkZone.isNullOrEmpty() && AppConfig.mkZone == "AP") {
                if (!localSubsidiary.isNullOrEmpty()) {
                    if (locale.country in arrayOf(
                            "TW", "HK", "MY", "SG", "PH"
                        )
                    ) {
                        tempRegion = locale.country
                    } else {
                        tempRegion = when {
                            locale.language.startsWith("zh") -> "TW"
                            locale.language.startsWith("en") -> "PH"
                            locale.language.startsWith("ms") -> "MY"
                            else -> "TW"
                        }
                    }
                }
            }
            return tempRegion
        }

    /**
     * Defaults to MKCSettings.lang and is overridden only in the "AP" zone when that language is
     * set. Listed language-country pairs are kept, "ms-MY" maps to "ba-MY", and any other pair
     * falls back by language, e.g. "zh-CN" gives "zh-TW" and "ms-BN" gives "ms-MY".
     */
    val tempLanguage: String
        get() {
            val locale = BaseApplication.instance.systemLocale
            val localLang = MKCSettings.lang
            var tempLang = localLang
            if (!AppConfig.mkZone.isNullOrEmpty() && AppConfig.mkZone == "AP") {
                if (!localLang.isNullOrEmpty()) {
                    // Builds the tag from the locale's language and country, e.g. "en-SG", which
                    // is then checked against the accepted pairs.
                    val checkLang = "${locale.language}-${locale.country}"
                    val regions = arrayOf("zh-SG", "zh-MY", "zh-TW", "zh-HK", "en-SG", "en-PH", "en-MY", "ba-MY")
                    tempLang = if (checkLang in regions) {
                        checkLang
                    } else {
                        if (checkLang == "ms-MY") {
                            "ba-MY"
                        } else {
                            when {
                                locale.language.startsWith("zh") -> "zh-TW"
                                locale.language.startsWith("en") -> "en-PH"
                                locale.language.startsWith("ms") -> "ms-MY"
                                else -> "zh-TW"
                            }
                        }
                    }
                }
            }
            return tempLang
        }
}
