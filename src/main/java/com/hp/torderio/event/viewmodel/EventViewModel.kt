package com.hp.torderio.event.viewmodel

import android.app.Activity
import com.hp.torderio.event.model.LaunchEventRequest
import com.hp.torderio.event.model.LoginEventRequest
import io.reactivex.schedulers.Schedulers
import unnamed.HttpEventApi

/**
 * Sends the app's launch and login events (fire and forget: a failed event is not retried).
 */
class EventViewModel {
    companion object {
        @JvmStatic
        fun launchEvent(url: String, activity: Activity?, appVersion: String?, userId: String?, userType: String?, source: String?) {
            val request = LaunchEventRequest()
            request.app_version = appVersion
            request.user_id = userId
            request.user_type = userType
            request.source = source
            HttpEventApi.launchEvent2(url, request).enqueue(object : retrofit2.Callback<com.hp.torderio.model.BaseResponse<*>> {
                override fun onResponse(call: retrofit2.Call<com.hp.torderio.model.BaseResponse<*>>, response: retrofit2.Response<com.hp.torderio.model.BaseResponse<*>>) {}
                override fun onFailure(call: retrofit2.Call<com.hp.torderio.model.BaseResponse<*>>, t: Throwable) {}
            })
        }

        @JvmStatic
        fun loginEvent(activity: Activity?, url: String, appVersion: String?, loginType: String?, userId: String?, userType: String?, loginId: String?) {
            val request = LoginEventRequest()
            request.app_version = appVersion
            request.login_type = loginType
            request.user_id = userId
            request.user_type = userType
            request.login_id = loginId
            HttpEventApi.loginEvent2(url, request).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }
}
