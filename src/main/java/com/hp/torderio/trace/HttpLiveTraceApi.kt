/*
 * Sends trace requests to the jwt_track endpoint. liveTrace and shareTrace each stamp app, device,
 * user and environment fields into the caller's map, pass it to the same service call and return
 * the Observable without subscribing. trace runs shareTrace on the IO scheduler and ignores the
 * reply.
 */
package com.hp.torderio.trace

import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.net.BaseApi
import com.hp.torderio.service.CObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

object HttpLiveTraceApi: BaseApi() {

    /**
     * The service is built once, on first access to this object, against jwt_track.
     */
    private val service = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build().create(HttpLiveTraceService::class.java)

    fun liveTrace(params: HashMap<String, Any>) : Observable<ResponseBody>{
        // This writes into the caller's own map, so any values the caller put under these keys are
        // overwritten. UserId and directSellerId become an empty string when profile2 is null.
        params["AppId"] = AppConfig.appName
        params["DeviceId"] = MKCSettings.deviceId
        params["app_version"] = MKCSettings.appVersionName
        params["UserId"] = BaseApplication.instance.profile2?.contact_id ?: ""
        params["UnionId"] = ""
        params["DeviceType"] = "android_phone"
        params["UserType"] = ""
        params["ENV"] = MKCSettings.environmentCode
        params["Project"] = "eShowcase"
        params["directSellerId"] = BaseApplication.instance.profile2?.direct_seller_id ?: ""
        return service.liveTrace(AppConfig.baseEndpoint.jwt_track,params)
    }

    fun shareTrace(params: HashMap<String, Any>) : Observable<ResponseBody>{
        params["AppId"] = AppConfig.appName
        params["Platform"] = "ecollege_Native"
        params["DeviceId"] = MKCSettings.deviceId
        params["app_version"] = MKCSettings.appVersionName
        params["UserId"] = BaseApplication.instance.profile2?.contact_id ?: ""
        params["DeviceType"] = "android_phone"
        params["ENV"] = MKCSettings.environmentCode
        return service.liveTrace(AppConfig.baseEndpoint.jwt_track,params)
    }

    fun trace(params: HashMap<String, Any>) {
        // The reply body is ignored in onNext, so the caller gets no result from trace.
        shareTrace(params).subscribeOn(Schedulers.io())
            .subscribe(object : CObserver<ResponseBody>() {
                override fun onNext(brokerTokenResponseResponse: ResponseBody) {

                }
            })

    }
}
