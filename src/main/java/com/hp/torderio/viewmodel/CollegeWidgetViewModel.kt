/*
 * Fetches widget info from one of two HTTP endpoints and hands each successful body to a single
 * registered listener. Both fetch methods enqueue their call asynchronously, so results arrive
 * later through the listener rather than as return values. The listener must be set through
 * setWidgetListener before a response comes back, or that result is dropped.
 */
package com.hp.torderio.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.hp.torderio.model.dashboard.ECollegeWidgetInfoBean
import com.hp.torderio.net.HttpUserApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollegeWidgetViewModel {

    /**
     * Only one listener is held; each call to setWidgetListener replaces the previous one. While
     * it is null, responses are discarded.
     */
    private var listener: WidgetDataListener? = null

    fun fetchPolymerization(owner: LifecycleOwner) {
        // The try only covers building and enqueuing the call; anything thrown later inside the
        // callbacks is not caught here.
        try {
            HttpUserApi.fetchExternalWidgetInfo()
                .apply {
                    enqueue(object : Callback<ECollegeWidgetInfoBean> {
                        override fun onResponse(
                            call: Call<ECollegeWidgetInfoBean>,
                            res: Response<ECollegeWidgetInfoBean>
                        ) {
                            // body() is null for non-2xx responses, so only successful responses
                            // with a body reach the listener. The listener is read when the
                            // response arrives, not when the request starts.
                            res.body()?.let { listener?.getWidgetData(it) }

                        }

                        // A failed request produces no listener call, so the listener cannot tell
                        // a failure from a request still pending.
                        override fun onFailure(call: Call<ECollegeWidgetInfoBean>, t: Throwable) {

                        }

                    })
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as fetchPolymerization, but against the public widget endpoint. Both report
     * through getWidgetData, so the listener cannot tell which request produced a result.
     */
    fun fetchPublicPolymerization(owner: LifecycleOwner) {
        try {
            HttpUserApi.fetchPublicWidgetInfo()
                .apply {
                    enqueue(object : Callback<ECollegeWidgetInfoBean> {
                        override fun onResponse(
                            call: Call<ECollegeWidgetInfoBean>,
                            res: Response<ECollegeWidgetInfoBean>
                        ) {

                            res.body()?.let { listener?.getWidgetData(it) }

                        }

                        override fun onFailure(call: Call<ECollegeWidgetInfoBean>, t: Throwable) {

                        }

                    })
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface WidgetDataListener {
        fun getWidgetData(dash: ECollegeWidgetInfoBean)
    }

    fun setWidgetListener(listener: WidgetDataListener){
        this.listener = listener
    }
}
