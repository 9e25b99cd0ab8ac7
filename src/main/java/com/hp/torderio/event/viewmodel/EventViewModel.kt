/*
 * Fire-and-forget reporting of launch and login events. Each static method fills a request body,
 * with os_name left as "ANDROID", and sends it through HttpEventApi to the given url: launchEvent
 * queues a Retrofit call, loginEvent goes through the request helper with a CObserver. Neither a
 * result nor an error reaches the caller.
 */
package com.hp.torderio.event.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.hp.torderio.event.model.LaunchEventRequest
import com.hp.torderio.event.model.LoginEventRequest
import com.hp.torderio.event.model.LoginEventResponse
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.HttpEventApi

/** Sends the app's launch and login events; a failed send is dropped. */
class EventViewModel {
    companion object {
        @JvmStatic
        fun launchEvent(
            url: String, activity: Activity?, appVersion: String, userId: String?,
            userType: String, launchFrom: String
        ) {
            val body = LaunchEventRequest().apply {
                app_version = appVersion
                user_id = userId
                user_type = userType
                launch_from = launchFrom
            }
            // enqueue runs the call off the calling thread; both callbacks are empty, so success,
            // server errors and network failures all end unseen. The activity parameter is unused.
            HttpEventApi.launchEvent2(url, body).enqueue(object : Callback<BaseResponse<*>> {
                override fun onResponse(call: Call<BaseResponse<*>>, response: Response<BaseResponse<*>>) {
                }

                override fun onFailure(call: Call<BaseResponse<*>>, t: Throwable) {
                }
            })
        }

        @JvmStatic
        fun loginEvent(
            activity: Activity?, url: String, appVersion: String, loginType: String,
            userId: String, userType: String, eventId: String
        ) {
            val body = LoginEventRequest().apply {
                app_version = appVersion
                login_type = loginType
                user_id = userId
                user_type = userType
                event_id = eventId
            }
            // onNext ignores the answer, so the server's event id is dropped.
            val observer = object : CObserver<Response<BaseResponse<LoginEventResponse>>>() {
                override fun onNext(t: Response<BaseResponse<LoginEventResponse>>) {
                }
            }
            val observable = HttpEventApi.loginEvent2(url, body)
            // The activity goes to request only when it is a LifecycleOwner; any other activity,
            // or null, takes the overload without an owner.
            if (activity is LifecycleOwner) request(observable, observer, activity) else request(observable, observer)
        }
    }
}
