/*
 * Posts device, launch and login events to URLs chosen by the caller. Each method turns its
 * request into a body with json2RequestBody and forwards it, with the url, to one shared service.
 * The device and launch methods return Retrofit Calls that the caller must execute or enqueue,
 * while loginEvent2 returns an Observable of the whole Response.
 */
package unnamed

import com.hp.torderio.event.model.CheckUpdateRequest
import com.hp.torderio.event.model.DeviceEventResponse
import com.hp.torderio.event.model.LaunchEventRequest
import com.hp.torderio.event.model.LoginEventRequest
import com.hp.torderio.event.model.LoginEventResponse
import com.hp.torderio.event.net.HttpEventService
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.net.BaseApi

import io.reactivex.Observable

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import retrofit2.Call
import retrofit2.Response

object HttpEventApi : BaseApi() {
    /**
     * Created on first use; the RxJava2 adapter lets the service return Observables such as the
     * one loginEvent gives.
     */
    private val service by lazy {
        getRetrofitBuilder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(HttpEventService::class.java)
    }

    /// check device update
    fun createDevice2(request: CheckUpdateRequest?, url: String): Call<DeviceEventResponse> =
        service.createDevice(url, json2RequestBody(request))

    /**
     * Takes the request before the url, like createDevice2, whereas launchEvent2 and loginEvent2
     * take the url first.
     */
    fun updateDevice2(request: CheckUpdateRequest?, url: String): Call<DeviceEventResponse> =
        service.updateDevice(url, json2RequestBody(request))

    /// launch device event
    fun launchEvent2(url: String, request: LaunchEventRequest?): Call<BaseResponse<*>> =
        service.launchEvent(url, json2RequestBody(request))

    fun loginEvent2(url: String, request: LoginEventRequest?): Observable<Response<BaseResponse<LoginEventResponse>>> =
        service.loginEvent(url, json2RequestBody(request))
}
