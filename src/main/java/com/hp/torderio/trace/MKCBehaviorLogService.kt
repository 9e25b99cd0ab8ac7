/*
 * Reports behavior events to the jwt_track endpoint along two paths. trackEvent builds a log map
 * from its arguments, merges it into the common parameters with processCommonFields, and sends the
 * result. put and the five-argument trackLegacyEvent build the same map, add a module, and pass it
 * to the Map overload of trackLegacyEvent. That overload also adds ContactId, time, the share
 * fields and live-show handling before sending. Each send subscribes on the IO scheduler and
 * ignores the response body.
 */
package com.hp.torderio.trace

import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.net.BaseApi
import com.hp.torderio.service.CObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * MKC 行为日志服务
 * 提供便捷的行为埋点方法
 */
object MKCBehaviorLogService : BaseApi() {
    
    private val TAG = "MKCBehaviorLogService"
    
    // 使用现有的HTTP服务
    private val service = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build()
        .create(HttpLiveTraceService::class.java)
    
    /**
     * 统一日志上传接口（支持任意传参）
     * @param behavior 行为类型，如：BehaviorTypes.USER_BEHAVIORS_CLICK
     * @param itemType 项目类型，可选
     * @param itemId 项目ID，可选
     * @param attributes 自定义属性，可选
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        behavior: BehaviorTypes? = null,
        itemType: String? = null,
        itemId: String? = null,
        attributes: Map<String, Any>? = null
    ) {
        // An Exception thrown while building the parameters or subscribing is caught and dropped,
        // so a tracking failure does not reach the caller.
        try {
            // 构建画像数据
            val logData = buildLogData(
                behavior = behavior,
                itemId = itemId,
                itemType = itemType,
                attributes = attributes
            )
            
            // 获取公共参数
            val params = getCommonParameters()
            
            // 合并画像数据到参数中
            processCommonFields(params, logData, false)
            
            // 调用统一接口
            service.liveTrace(AppConfig.baseEndpoint.jwt_track, params)
                .subscribeOn(Schedulers.io())
                .subscribe(object : CObserver<ResponseBody>() {
                    override fun onNext(response: ResponseBody) {
                    }
                })
        } catch (e: Exception) {
        }
    }
    
    /** A legacy event of a module's item (the item's id or name), with optional attributes. */
    @JvmStatic
    @JvmOverloads
    fun put(module: String?, itemId: String?, behavior: BehaviorTypes?, attributes: Map<String, Any>? = null) =
        trackLegacyEvent(module, behavior, null, itemId, attributes)

    /**
     * 旧版日志上传接口
     * @param module 模块名称
     * @param behavior 行为类型，如：BehaviorTypes.USER_BEHAVIORS_CLICK
     * @param itemType 项目类型
     * @param itemId 项目ID
     * @param attributes 自定义属性
     */
    @JvmStatic
    @JvmOverloads
    fun trackLegacyEvent(
        module: String? = null,
        behavior: BehaviorTypes? = null,
        itemType: String? = null,
        itemId: String? = null,
        attributes: Map<String, Any>? = null
    ) {
        // 构建画像数据
        val logData = buildLogData(
            behavior = behavior,
            itemId = itemId,
            itemType = itemType,
            attributes = attributes,
            module = module
        )
        // Hands off to the Map overload. Because logData carries "module", that overload can
        // detect live-show modules and send the item as ShowId instead of EventId.
        trackLegacyEvent(logData)
    }
    
    /**
     * 使用 Map 参数上报事件
     * @param log 事件参数
     */
    @JvmStatic
    fun trackLegacyEvent(log: Map<String, Any>) {
        try {
            // 获取基础参数并合并自定义参数
            val params = getTrackParametersLegacy(log)
            
            // Unlike trackEvent, these params come from getTrackParametersLegacy, so they also
            // carry ContactId, time and any non-empty share fields.
            service.liveTrace(AppConfig.baseEndpoint.jwt_track, params)
                .subscribeOn(Schedulers.io())
                .subscribe(object : CObserver<ResponseBody>() {
                    override fun onNext(response: ResponseBody) {
                    }
                })
        } catch (e: Exception) {
        }
    }
    
    /**
     * 构建画像数据
     */
    private fun buildLogData(
        behavior: BehaviorTypes?,
        itemId: String?,
        itemType: String?,
        attributes: Map<String, Any>?,
        module: String? = null,
    ): Map<String, Any> {
        // Only non-null arguments become entries, so absent ones are skipped later. For example,
        // behavior USER_BEHAVIORS_CLICK with itemId "42" gives {behavior=click, item_id=42}.
        return mutableMapOf<String, Any>().apply {
            module?.let { put("module", it) }
            behavior?.let { put("behavior", it.behaviorsName()) }
            itemType?.let { put("item_type", it) }
            itemId?.let { put("item_id", it) }
            // The attributes are kept as a nested Map, and processCommonFields later flattens them
            // into "attributes.<key>" entries. An empty map is left out.
            attributes?.takeIf { it.isNotEmpty() }?.let { put("attributes", it) }
        }
    }
    
    /**
     * 获取公共参数
     */
    private fun getCommonParameters(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        val profile = com.hp.torderio.BaseApplication.instance.profile2

        // contact_id is converted with toString, and a blank result counts as missing just like
        // null, so a value of "  " falls through to the token manager.
        val rawContactId = profile?.contact_id?.toString()?.takeIf { it.isNotBlank() }
        // 仅在资料中没有有效的 contact_id 时才读取缓存的值
        val finalContactId =  rawContactId ?: AppConfig.tokenManager.contactId ?: ""

        // Unlike HttpLiveTraceApi, this sends the version under AppVersion rather than app_version
        // and always sets UserType to "contact".
        params["AppId"] = AppConfig.appName
        params["DeviceId"] = MKCSettings.deviceId
        params["UserId"] = finalContactId
        params["DeviceType"] = "android_phone"
        params["directSellerId"] =profile?.direct_seller_id ?: ""
        params["ENV"] = MKCSettings.environmentCode
        params["AppVersion"] = MKCSettings.appVersionName
        params["UserType"] = "contact"
        return params
    }
    
    /**
     * 获取旧版埋点参数
     */
    private fun getTrackParametersLegacy(parameters: Map<String, Any?>): HashMap<String, Any> {
        val moduleName = parameters["module"] as? String
        var isLiveShow = false
        // Both checks ignore case, so modules such as "liveshow_home" and "LIVESHOW_home" both
        // count as live-show modules.
        if (moduleName != null && (moduleName.startsWith("liveShow", true) || moduleName.startsWith(
                "LiveShow",
                true
            ))
        ) {
            isLiveShow = true
        }

        val params = getCommonParameters()
            .apply {
                // ContactId repeats the resolved UserId. time is the client's send time in epoch
                // milliseconds.
                this["ContactId"] = this["UserId"] ?: ""
                this["time"] = System.currentTimeMillis()
            }

        // 处理特殊字段
        (parameters["share_method"] as? String)?.let {
            // Empty share values are skipped. A non-empty value is written under both the
            // snake_case and the PascalCase key.
            if (it.isNotEmpty()) {
                val value = it.toString()
                params["share_method"] = value
                params["ShareMethod"] = value
            }
        }
        (parameters["share_source"] as? String)?.let {
            if (it.isNotEmpty()) {
                val value = it.toString()
                params["share_source"] = value
                params["ShareSource"] = value
            }
        }
        // isLiveShow decides whether item_id is also sent as ShowId or as EventId.
        processCommonFields(params, parameters, isLiveShow)
        // Project is added only for live-show modules.
        if(isLiveShow){
            params["Project"] = "eShowcase"
        }
        return params
    }
    
    /**
     * 处理公共字段
     */
    private fun processCommonFields(
        params: HashMap<String, Any>,
        parameters: Map<String, Any?>,
        isLiveShow: Boolean = false
    ) {
        // 处理 behavior 字段
        (parameters["behavior"] as? String)?.let {
            // Only a non-empty String is copied, so a non-String behavior value leaves the key
            // unset.
            if (it.isNotEmpty()) {
                params["behavior"] = it.toString()
            }
        }
        
        // 处理 item_type
        (parameters["item_type"] as? String)?.let {
            if (it.isNotEmpty()) {
                val value = it.toString()
                params["item_type"] = value
                // The same value is also sent as EventName.
                params["EventName"] = value
            }
        }
        
        // 处理 item_id
        (parameters["item_id"] as? String)?.let {
            if (it.isNotEmpty()) {
                val value = it.toString()
                params["item_id"] = value
                // For example, module "liveShow_home" with item_id "88" sends ShowId=88, while any
                // other module sends EventId=88. trackEvent always passes false, so it always uses
                // EventId.
                if (isLiveShow) {
                    params["ShowId"] = value
                } else {
                    params["EventId"] = value
                }
            }
        }
        
        // 处理 attributes（支持 Map 或字符串）
        val attributes = parameters["attributes"]
        // A Map is flattened into one entry per key, skipping null keys or values, so {color=red}
        // becomes attributes.color=red. A non-empty String is sent as-is under attributes, and any
        // other type is dropped.
        when (attributes) {
            is Map<*, *> -> {
                attributes.entries.forEach { (key, value) ->
                    if (key != null && value != null) {
                        params["attributes.$key"] = value
                    }
                }
            }
            is String -> {
                if (attributes.isNotEmpty()) {
                    params["attributes"] = attributes.toString()
                }
            }
        }

        // Keys that already arrive flattened as "attributes.<name>" are also accepted. They are
        // written after the Map branch, so for the same name they replace the nested value. A key
        // that is just "attributes." with nothing after the prefix is ignored.
        parameters.entries.forEach { entry ->
            val key = entry.key
            val value = entry.value
            if (key.startsWith("attributes.") && value != null) {
                val normalizedKey = key.removePrefix("attributes.")
                if (normalizedKey.isNotEmpty()) {
                    params["attributes.$normalizedKey"] = value
                }
            }
        }
    }
}
