/*
 * Holds the app's process-wide settings in one mutable singleton that other code fills in before
 * reading. The lateinit strings and tokenManager have no default, so reading one before it is
 * assigned throws UninitializedPropertyAccessException. Endpoints are not stored: each read calls
 * the matching getter lambda, so the result always reflects whatever lambda is set at that moment.
 * The trailing members only forward to the primary fields and functions under other names.
 */
package com.hp.torderio

import com.hp.torderio.config.MKCBaseEndpoint
import com.hp.torderio.config.MKCECollegeEndpoint
import com.hp.torderio.config.MKCIntouchEndpoint
import com.hp.torderio.config.MKCRCAppEndpoint
import com.hp.torderio.service.ITokenManager

object AppConfig {

    lateinit var APP_ID: String
    lateinit var APP_SECRET: String
    lateinit var APP_NAME: String
    lateinit var PRIVACY_APP_ID: String
    lateinit var APP_KEY: String
    lateinit var MK_ZONE: String

    /**
     * 设备ID
     */
    lateinit var DEVICE_ID: String

    /**
     * 设备应用名称
     */
    lateinit var DEVICE_APP_NAME: String


    /**
     * The template carries {{env}} and {title} placeholders and ends with an empty product_id=
     * parameter, so an id added at the very end becomes that parameter's value.
     */
    var PRODUCT_URL_TEMPLATE: String =
        "https://h5-{{env}}.tools.example/pages/versatility/#/ProductRelations?fullscreen=true&opaque=true&progress_hidden=true&busy_hidden=false&title={title}&product_id="

    var PRODUCT_CATEGORY_URL_TEMPLATE: String =
        "https://h5-{{env}}.tools.example/pages/versatility/#/ProductRelations?fullscreen=true&opaque=true&progress_hidden=true&busy_hidden=false&title={title}&product_category_id="


    var CONFIG_VERSION: Int = 1

    private var initialized: Boolean = false
    val isInitialized: Boolean
        get() = initialized

    /**
     * Resolves the endpoint through endpointGetter on every call, so it throws if endpointGetter
     * has not been assigned yet.
     */
    fun buildUrl(url: String): String {
        return getBaseEndpoint().buildURLString(url)
    }

    /**
     * 微信APP ID
     */
    lateinit var TX_WEIXIN_APP_ID: String

    /**
     * 获取服务接口的访问信息
     */
    lateinit var endpointGetter: () -> MKCBaseEndpoint
    /**
     * Nothing is cached: replacing endpointGetter changes what every later call returns.
     */
    fun getBaseEndpoint(): MKCBaseEndpoint = endpointGetter.invoke()

    /**
     * Optional endpoints: while a getter is null, the matching property returns null instead of
     * throwing.
     */
    var collegeEndpointGetter: (() -> MKCECollegeEndpoint)? = null

    /**
     * The JvmName keeps this property's JVM getter from clashing with the getCollegeEndpoint()
     * function below; baseEndpoint and tokenManager are renamed for the same reason.
     */
    val collegeEndpoint: MKCECollegeEndpoint?
        @JvmName("collegeEndpointValue") get() = collegeEndpointGetter?.invoke()

    var intouchEndpointGetter: (() -> MKCIntouchEndpoint)? = null
    val intouchEndpoint: MKCIntouchEndpoint?
        get() = intouchEndpointGetter?.invoke()

    var rcAppEndpointGetter: (() -> MKCRCAppEndpoint)? = null
    val rcAppEndpoint: MKCRCAppEndpoint?
        get() = rcAppEndpointGetter?.invoke()


    /**
     * token管理类
     */
    @get:JvmName("tokenManagerValue")
    lateinit var tokenManager: ITokenManager
    lateinit var userInfoGetter: () -> Unit

    /**
     * Reads through tokenManager on each access, so it throws until tokenManager is assigned.
     */
    val contactId2: String?
        get() = tokenManager.contactId

    // The same members under the other names that callers use
    val baseEndpoint: MKCBaseEndpoint
        @JvmName("baseEndpointValue") get() = getBaseEndpoint()
    fun getEndpoint(): MKCBaseEndpoint = getBaseEndpoint()
    fun getUrlConfig(): MKCBaseEndpoint = getBaseEndpoint()
    fun getCollegeEndpoint(): MKCECollegeEndpoint? = collegeEndpoint
    fun getEndpoints(): MKCECollegeEndpoint? = collegeEndpoint
    fun getConfig(): MKCECollegeEndpoint? = collegeEndpoint
    fun getToolsEndpoint(): MKCECollegeEndpoint? = collegeEndpoint
    fun getTokenManager(): ITokenManager = tokenManager
    fun getIsInited(): Boolean = isInitialized
    fun getContactId(): String? = contactId2
    fun getWechatAppId(): String = TX_WEIXIN_APP_ID
    fun getProductUrlTemplate(): String = PRODUCT_URL_TEMPLATE
    fun getProductCategoryUrlTemplate(): String = PRODUCT_CATEGORY_URL_TEMPLATE
    fun getDeviceAppName(): String = DEVICE_APP_NAME
    /**
     * These forwarders read lateinit fields and throw the same way those fields do when unset.
     */
    val txWeixinAppId: String get() = TX_WEIXIN_APP_ID
    val mkZone: String get() = MK_ZONE
    val appName: String get() = APP_NAME
    val privacyAppId: String get() = PRIVACY_APP_ID
}
