/*
 * Reads and updates push preferences for an app id through a PushPrefsApi proxy, always with
 * market "cn".
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.PushSettingResponse
import com.hp.torderio.service.request
import io.reactivex.Observable

object PushSettingsApi : BaseApi() {
   private val pushService = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build().create(PushPrefsApi::class.java)

     fun fetchPushPrefs(appId:String): Observable<PushSettingResponse> = pushService.getPushPrefs(
        AppConfig.baseEndpoint.mkms_prefs,
        appId,
        "cn"
    )

    fun updatePushPrefs(appId:String,push:Boolean): Observable<BaseResponse<Any>> {
        // json2RequestBody serializes the keys app_id, market_id and push into the request body.
        // The service's Observable is then passed through request() before being returned.
        val map = HashMap<String, Any>()
        map["app_id"] = appId
        map["market_id"] = "cn"
        map["push"] = push
        return pushService.updatePushPrefs(
            AppConfig.baseEndpoint.mkms_prefs,
            json2RequestBody(map)
        ).request()
    }

}
