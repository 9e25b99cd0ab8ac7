/*
 * Wraps the WeChat OpenSDK behind one lazily created instance that is registered with the app's
 * WeChat id. Each send method builds an SDK request from a loosely typed map and returns only
 * whether the SDK accepted it, not WeChat's answer. The answer comes back later through onResp,
 * which hands it to whatever callBack is set at that moment and then clears the field.
 */
package com.hp.torderio.service

import android.content.Context
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's one door to WeChat (WeChat OpenSDK): sign-in, pay, share and mini programs. The
 * waiting caller is callBack; WXEntryActivity / WXPayEntryActivity hand WeChat's answer to onResp,
 * which passes it on once as a map ("code" for sign-in, "errCode" always).
 */
class WeixinService {

    /**
     * Stays null until registerAppId runs, and every send method returns false while it is null.
     */
    var api: IWXAPI? = null
    var callBack: WeiXinPayCallBack? = null

    /**
     * Returns false while api is null, as well as when WeChat is missing.
     */
    val installed: Boolean
        get() = api?.isWXAppInstalled == true

    fun registerAppId(appId: String) {
        api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), appId, true)
        api?.registerApp(appId)
    }

    /**
     * Checks the api that is passed in, which need not be this instance's api.
     */
    fun isWXAppInstalledAndSupported(context: Context?, api: IWXAPI?): Boolean {
        return api != null && api.isWXAppInstalled
    }

    /** A response is awaited while a caller is registered. */
    fun canHandleResponse(): Boolean = callBack != null

    /**
     * Scope and state are read from the map as strings, and a missing key leaves its field null.
     * The sign-in code arrives later in onResp, not in this return value.
     */
    fun auth(map: Map<String, Any>): Boolean {
        val req = SendAuth.Req()
        req.scope = map["scope"]?.toString()
        req.state = map["state"]?.toString()
        return api?.sendReq(req) == true
    }

    /**
     * The app id always comes from AppConfig, never from the map. The other fields are read under
     * these exact keys, and "package" feeds packageValue.
     */
    fun pay(map: Map<String, Any>): Boolean {
        val req = PayReq()
        req.appId = AppConfig.TX_WEIXIN_APP_ID
        req.partnerId = map["partnerId"]?.toString()
        req.prepayId = map["prepayId"]?.toString()
        req.packageValue = map["package"]?.toString()
        req.nonceStr = map["nonceStr"]?.toString()
        req.timeStamp = map["timeStamp"]?.toString()
        req.sign = map["sign"]?.toString()
        return api?.sendReq(req) == true
    }

    fun launchMiniProgram(map: Map<String, Any>): Boolean {
        val req = WXLaunchMiniProgram.Req()
        req.userName = map["userName"]?.toString()
        req.path = map["path"]?.toString()
        // A missing value or one that is not a Number falls back to 0: 2 or 2.0 gives 2, but the
        // string "2" gives 0.
        req.miniprogramType = (map["miniprogramType"] as? Number)?.toInt() ?: 0
        return api?.sendReq(req) == true
    }

    /** Shares a web page, or a mini program when mediatype is "program"; scene "timeline" or chat. */
    fun share(map: Map<String, Any>): Boolean {
        // The "webpageurl" key wins over "url", and when neither key is present the url is null.
        val url = (map["webpageurl"] ?: map["url"])?.toString()
        // This compares with the exact string, so only "program" picks a mini program and any
        // other value shares a web page.
        val media = if (map["mediatype"] == "program") {
            val program = WXMiniProgramObject()
            program.webpageUrl = url
            program.userName = map["userName"]?.toString()
            program.path = map["path"]?.toString()
            program.miniprogramType = (map["miniprogramType"] as? Number)?.toInt() ?: 0
            program
        } else {
            WXWebpageObject(url)
        }
        val message = WXMediaMessage(media)
        message.title = map["title"]?.toString()
        message.description = map["description"]?.toString()
        // Only a byte array is taken as the thumbnail; a value of any other type leaves it null.
        message.thumbData = map["thumbnail"] as? ByteArray
        val req = SendMessageToWX.Req()
        // The transaction tag is "share" followed by the current time in milliseconds, so it
        // differs from one send to the next unless two sends fall in the same millisecond.
        req.transaction = "share" + System.currentTimeMillis()
        req.message = message
        // Any scene other than the exact string "timeline", including a missing one, sends to a
        // chat.
        req.scene = if (map["scene"] == "timeline") SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        return api?.sendReq(req) == true
    }

    fun onReq(req: BaseReq) {
    }

    /**
     * The errCode key is always set. The code key is set only for a sign-in answer that carries
     * one, and extMsg only for a mini-program answer that carries one.
     */
    fun onResp(resp: BaseResp) {
        val result = HashMap<String, Any>()
        result["errCode"] = resp.errCode
        if (resp is SendAuth.Resp && resp.code != null) result["code"] = resp.code
        if (resp is WXLaunchMiniProgram.Resp && resp.extMsg != null) result["extMsg"] = resp.extMsg
        // The field is cleared before the call, so a callback that registers a new callBack keeps
        // it. An answer that arrives when no callBack is set is dropped.
        val waiting = callBack
        callBack = null
        waiting?.callBack(result)
    }

    /**
     * onResp calls only callBack; beginRequest is left for callers to use.
     */
    interface WeiXinPayCallBack {
        fun beginRequest()
        fun callBack(map: HashMap<String, Any>)
    }

    companion object {
        /**
         * First access creates the instance and registers the app id with WeChat in the same step.
         */
        val service: WeixinService by lazy {
            WeixinService().apply { registerAppId(AppConfig.TX_WEIXIN_APP_ID) }
        }
    }
}
