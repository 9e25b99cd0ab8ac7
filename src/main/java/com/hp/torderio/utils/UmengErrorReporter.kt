/*
 * Sends non-fatal error logs to the Umeng crash service through UMCrash.generateCustomLog, with
 * throttling kept in SharedPreferences. HTTP errors and WebView load failures are limited per API
 * to one report an hour, using a timestamp keyed by the MD5 of the query-free URL in
 * API_ERROR_CACHE. WebView failures also have a per-user cap of 10 a day, and quiz-proxy errors
 * share one device-wide cap of 10 a day. WeChat SDK, one-key login and S3 upload failures are sent
 * unthrottled. Every public entry point catches its own exceptions, so a reporting failure never
 * reaches the caller.
 */
package com.hp.torderio.utils

import android.content.Context
import com.hp.torderio.BaseApplication
import com.umeng.umcrash.UMCrash
import java.security.MessageDigest
import java.util.Calendar
import okhttp3.Request
import okhttp3.Response

/**
 * 友盟自定义错误上报工具类
 * 用于将错误信息上传到友盟Crash分析平台
 *
 * 使用 UMCrash.generateCustomLog 上报非致命错误
 *
 * ⚠️ 按API维度每小时最多上报一次，用户+Webview每天最多10条
 */
object UmengErrorReporter {

    // 不上报的HTTP状态码（这些是业务逻辑错误，不是系统错误）
    private val IGNORED_STATUS_CODES = setOf(
        400, // Bad Request
        401, // Unauthorized
        403, // Forbidden
        404  // Not Found
    )

    // 上报时不带出取值的请求头（认证凭据类）
    private val REDACTED_HEADERS = setOf(
        "authorization",
        "proxy-authorization",
        "cookie",
        "set-cookie"
    )

    /**
     * 收集HTTP错误信息（同步，必须在close() body之前调用，防止body被消耗）
     */
    private fun collectErrorInfoFromHttp(request: Request, response: Response): List<String> {
        val result = mutableListOf<String>()
        
        // 0. 头部 Header 信息，手动拼接
        try {
            // Only the first value of each header is kept, and credential headers are matched
            // case-insensitively and have their values replaced with a mask.
            val headersMap = request.headers.toMultimap()
            val headersJson = headersMap.entries.joinToString(", ") { (key, values) ->
                val value = if (REDACTED_HEADERS.contains(key.lowercase())) "██" else values.firstOrNull() ?: ""
                "\"${key}\": \"${value}\""
            }
            if (headersJson.isNotEmpty()) {
                result.add("Headers:[" + headersJson + "]")
            }
        } catch (e: Exception) {
        }

        // 1. Request 请求参数（Body）
        try {
            val requestBody = request.body
            var hasRequestBody = false
            if (requestBody != null) {
                try {
                    val buffer = okio.Buffer()
                    // The request body is serialized into a separate buffer only to find out
                    // whether it has content; its text is never added to the result.
                    requestBody.writeTo(buffer)
                    val bodyStr = buffer.readUtf8()
                    if (bodyStr.isNotEmpty()) {
                        // The body may carry credentials or personal data, so only its presence
                        // is reported, masked like the credential headers.
                        result.add("Request Body:██")
                        hasRequestBody = true
                    }
                } catch (e: Exception) {
                    // 忽略读取失败
                }
            }
            // 没拿到实际参数则打印 {}
            if (!hasRequestBody) {
                // An empty body, a missing body or a body that fails to serialize is reported the
                // same way, as "{}".
                result.add("Request Body:{}")
            }
        } catch (e: Exception) {
            // An unexpected error here returns what has been collected so far, so the response
            // body is then left out.
            return result
        }

        // 2. Response 响应报文（Body，peekBody不会消耗原始body）
        try {
            // peekBody copies up to the whole body without consuming it, so the caller can still
            // read the response afterwards; more than 2000 characters are cut to 2000 plus a
            // truncation marker.
            var responseStr = response.peekBody(Long.MAX_VALUE).string()
            if (responseStr.isNotEmpty()) {
                if (responseStr.length > 2000) {
                    responseStr = responseStr.substring(0, 2000) + "...(truncated)"
                }
                result.add("Response Body:$responseStr")
            }
        } catch (e: Exception) {
            // 忽略读取失败
        }

        return result
    }

    /**
     * MD5 hash - 仅 API 维度用于去重缓存
     */
    private fun md5(input: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val hashBytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            // Each byte becomes two lowercase hex digits, giving a 32-character key; if MD5 cannot
            // be created, the string's hashCode is used as the key instead.
            hashBytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            input.hashCode().toString()
        }
    }

    /**
     * 增加用户+Webview计数（采集成功后调用）
     */
    private fun incrementWebViewErrorCount(contactId: Long) {
        val context = BaseApplication.getApplication()
        val prefs = context.getSharedPreferences("WEBVIEW_ERROR_CACHE", Context.MODE_PRIVATE)
        val userKey = "user_$contactId"
        val today = todayDateString()
        val storedDate = prefs.getString("${userKey}_date", "")
        // A stored date that is not today resets the count, so the first report on a new day
        // stores 1 under keys such as "user_42_date" and "user_42_count".
        val currentCount = if (storedDate == today) prefs.getInt("${userKey}_count", 0) else 0
        prefs.edit()
            .putString("${userKey}_date", today)
            .putInt("${userKey}_count", currentCount + 1)
            .apply()
    }

    /**
     * 检查用户+Webview是否未达到每日上限（每人每天最多10条）
     */
    private fun isWebViewErrorUnderLimit(contactId: Long): Boolean {
        val context = BaseApplication.getApplication()
        val prefs = context.getSharedPreferences("WEBVIEW_ERROR_CACHE", Context.MODE_PRIVATE)
        val userKey = "user_$contactId"
        val today = todayDateString()
        val storedDate = prefs.getString("${userKey}_date", "")
        val count = if (storedDate == today) prefs.getInt("${userKey}_count", 0) else 0
        // Counts 0 to 9 allow a report; after the tenth report of the day the stored count is 10
        // and further reports are refused until the date changes.
        return count < 10
    }

    /**
     * 获取当前日期字符串（yyyy-MM-dd）
     */
    private fun todayDateString(): String {
        // Uses the device's current time zone, and Calendar.MONTH counts from 0, hence the +1
        // below.
        val cal = Calendar.getInstance()
        return String.format(
            "%04d-%02d-%02d",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * 移除URL中的query参数，返回干净的URL路径
     * 例如: https://api.example.com/channel?status=ontheshelf&_t=123 → https://api.example.com/channel
     */
    fun stripQuery(urlString: String): String {
        if (urlString.isEmpty()) return ""
        // Keeps everything before the first "?", so a URL without a query comes back unchanged and
        // any "#fragment" in a query-less URL is kept.
        return urlString.split("?").firstOrNull() ?: urlString
    }

    /**
     * 上报WebView加载失败
     * 每人每天最多10条；URL 非空时每小时每个 URL 只允许上报一次
     */
    fun reportWebViewLoadFail(
        errorCode: Int,
        description: String?,
        failingUrl: String?,
        pageUrl: String?
    ) {
        try {
            // Without a profile the id is 0, and ids of 0 or less are never reported or counted.
            val contactId = BaseApplication.getApplication().profile2?.contact_id ?: 0L
            if (contactId <= 0) return

            // API 维度密钥：取干净 API 路径（去掉 query）
            val apiKey = stripQuery(failingUrl ?: pageUrl ?: "")

            // The per-URL key comes from failingUrl, else pageUrl, else empty; with both null only
            // the daily per-user cap applies.
            val content = buildString {
                append("errorCode: $errorCode\n")
                append("description: ${description ?: "null"}\n")
                append("failingUrl: ${failingUrl ?: "null"}\n")
                append("pageUrl: ${pageUrl ?: "null"}\n")
                append("device: ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}\n")
                append("os: Android ${android.os.Build.VERSION.RELEASE} (API ${android.os.Build.VERSION.SDK_INT})\n")
            }.trim()

            // 1. 检查用户+Webview限流（每人每天10条）
            if (!isWebViewErrorUnderLimit(contactId)) return

            // 2. 当 apiKey 非空时，检查 API 维度（1小时内不重复）
            if (apiKey.isNotEmpty() && !isApiErrorReportable(apiKey)) return

            // 3. 上报
            UMCrash.generateCustomLog(
                "errCode:$errorCode WebViewLoadFail URL:$apiKey",
                "WebViewLoadFail",
                content,
                false,
                false
            )

            // 4. 采集成功后，记录用户+Webview计数
            incrementWebViewErrorCount(contactId)

            // 5. 当 apiKey 非空时，记录 API 维度时间戳
            if (apiKey.isNotEmpty()) {
                // Both counters are updated only after generateCustomLog returns, so a send that
                // throws consumes neither the daily slot nor the hourly slot.
                recordApiError(apiKey)
            }
        } catch (e: Exception) {
            // 绝不能阻断业务流程
        }
    }

    /**
     * 上报HTTP错误到友盟平台
     * 400、401、403、404 之外的错误码都上报
     * 但每小时每个API只允许上报一次
     */
    fun reportHttpError(request: Request, response: Response, errCode: Int) {
        try {
            // 过滤业务错误码，这些不需要上报
            if (IGNORED_STATUS_CODES.contains(errCode)) {
                return
            }

            // The query is stripped, so calls to the same path with different parameters share one
            // hourly slot.
            val apiURL = stripQuery(request.url.toString())
            if (apiURL.isEmpty()) return

            // 检查这个API是否可以上报（API维度，1小时内不重复）
            if (!isApiErrorReportable(apiURL)) {
                return
            }

            // 上报
            val errorInfo = collectErrorInfoFromHttp(request, response)
            // The throttle is checked before the headers and bodies are collected, so throttled
            // calls never peek at the response. reportNetworkError swallows its own exceptions, so
            // the timestamp below is recorded even if the send failed.
            reportNetworkError(errCode, apiURL, errorInfo)

            // 记录时间戳
            recordApiError(apiURL)
        } catch (e: Exception) {
            // 绝不能阻断业务流程
        }
    }

    /**
     * 上报网络错误到友盟
     * @param errCode 错误码（HTTP status code）
     * @param apiURL 请求的API地址
     * @param errorInfo 错误详细信息
     */
    fun reportNetworkError(errCode: Int, apiURL: String, errorInfo: List<String>) {
        try {
            // Lines are joined with newlines in the order they were collected: headers, request
            // body, then response body.
            val errorMessage = errorInfo.joinToString("\n")
            val logTitle = "errCode:$errCode API地址:$apiURL"

            // 使用 generateCustomLog 上报非致命错误
            UMCrash.generateCustomLog(
                logTitle,           // 日志标题 (errCode + API地址)
                "NetworkError",     // 日志分类
                errorMessage,       // 日志内容
                false,
                false
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 检查这个API是否可以上报（根据API维度判断，1小时内不重复）
     */
    fun isApiErrorReportable(apiURL: String): Boolean {
        val context = BaseApplication.getApplication()
        val prefs = context.getSharedPreferences("API_ERROR_CACHE", Context.MODE_PRIVATE)

        val key = md5(apiURL)
        val lastReportedTime = prefs.getLong(key, 0)

        // A stored value of 0 (the default) means this API has never been reported.
        if (lastReportedTime == 0L) {
            // 这个API还没上报过，可以上报
            return true
        }

        val currentTime = System.currentTimeMillis()
        val oneHour = 3600 * 1000L

        // Strictly more than 3,600,000 ms must pass: reported at T, a call at T+3,600,000 is
        // refused and one at T+3,600,001 is allowed. If the clock moves back, the difference is
        // negative and reports stay blocked until it passes the hour again.
        return (currentTime - lastReportedTime) > oneHour
    }

    /**
     * 记录这个API已上报（用于去重，存到本地）
     */
    fun recordApiError(apiURL: String) {
        val context = BaseApplication.getApplication()
        val prefs = context.getSharedPreferences("API_ERROR_CACHE", Context.MODE_PRIVATE)

        val key = md5(apiURL)
        val currentTime = System.currentTimeMillis()

        // apply writes asynchronously, so a reportability check made right after this may still
        // see the previous value in memory only if the write has not landed; the in-memory prefs
        // are updated at once.
        prefs.edit()
            .putLong(key, currentTime)
            .apply()
    }

    /**
     * 上报微信授权等SDK错误(BaseResp)，不限流
     * @param errCode BaseResp.errCode 错误码
     * @param errStr BaseResp.errStr 错误描述
     * @param openId 微信 openId（可为空）
     * @param extraMap 附加信息字符串，非空白时一起上报
     */
    fun reportWechatSdkError(errCode: Int?, errStr: String?, openId: String?, extraMap: String?) {
        try {
            val title = "WechatSDKError errCode:${errCode ?: "null"}"
            val sb = StringBuilder()
            sb.append("errStr:").append(errStr ?: "null")
            sb.append(" openId:").append(openId ?: "null")
            // Null fields are written as the text "null", while extraMap is added only when it
            // contains non-whitespace characters.
            if (!extraMap.isNullOrBlank()) {
                sb.append(" map:").append(extraMap)
            }
            val content = sb.toString()
            UMCrash.generateCustomLog(
                title,
                "WechatSDKError",
                content,
                false,
                false
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Unthrottled: every call sends a log with the code in the title and failInfo as the content.
     */
    fun reportOneKeyLoginTokenFail(code: Int, failInfo: String) {
        try {
            val title = "OneKeyLoginTokenFail code:$code"
            val content = "failInfo:$failInfo"
            UMCrash.generateCustomLog(
                title,
                "OneKeyLoginTokenFail",
                content,
                false,
                false
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 上报考试课转发错误。
     * 每天最多上报 10 条，避免日志噪声。
     * @param reason 错误类型描述
     * @param extras 附加信息，空字符串会被忽略
     */
    fun reportQuizProxyError(reason: String, extras: List<String>) {
        try {
            // The check also takes a slot from the daily quota, so a send that fails afterwards
            // still counts toward the 10.
            if (!canReportQuizProxyError()) return
            // Only strictly empty strings are dropped; strings of spaces are kept as lines.
            val content = extras.filter { it.isNotEmpty() }.joinToString("\n")
            UMCrash.generateCustomLog(
                "QuizProxyError $reason",
                "QuizProxyError",
                content,
                false,
                false
            )
        } catch (_: Exception) {
            // 绝不能阻断业务流程
        }
    }

    /**
     * 检查今天是否还可以上报 QuizProxy 错误（每天最多 10 条），可以时计数加一
     */
    private fun canReportQuizProxyError(): Boolean {
        val context = BaseApplication.getApplication()
        val prefs = context.getSharedPreferences("QUIZ_PROXY_ERROR_CACHE", Context.MODE_PRIVATE)
        val today = todayDateString()
        val storedDate = prefs.getString("date", "") ?: ""
        // One "date"/"count" pair is shared by all users on the device, unlike the per-user
        // WebView counter.
        val count = if (storedDate == today) prefs.getInt("count", 0) else 0
        // When the count is 10 or more the call returns before writing, so a refused call leaves
        // the stored count unchanged.
        if (count >= 10) return false
        prefs.edit()
            .putString("date", today)
            .putInt("count", count + 1)
            .apply()
        return true
    }

    /**
     * 上报 S3 上传失败到友盟。
     * 包含：场景、阶段、错误信息。
     *
     * @param scene 场景标识
     * @param stage 阶段
     * @param errorMsg 错误信息
     */
    fun reportS3UploadFail(scene: String, stage: String, errorMsg: String) {
        try {
            // Unthrottled: the scene and stage go into the title, and errorMsg is sent as the
            // whole content.
            val title = "S3UploadFail scene:$scene stage:$stage"
            UMCrash.generateCustomLog(
                title,
                "S3UploadFail",
                errorMsg,
                false,
                false
            )
        } catch (_: Exception) {
            // 绝不能阻断业务流程
        }
    }

}
