/*
 * Singleton wrapping a ClockApi Retrofit service that is built on first use under a lock. Each
 * method passes an endpoint path from AppConfig.baseEndpoint and returns an Observable of the raw
 * Response. Callers must therefore check the status and body themselves.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTimeResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.model.upload.PublishResponse

import io.reactivex.Observable

import retrofit2.Response

object HttpPublishApi : BaseApi() {
    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField val instance = this

    private val service: ClockApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitBuilder().build()
                .create(ClockApi::class.java)
    }


    fun fetchServerTime(): Observable<Response<ClockTimeResponse>> {
        return service.getServerTime(AppConfig.baseEndpoint.get_server_time)
    }


    fun fetchTopics(): Observable<Response<ClockTopicResponse>> {
        return service.getTopics(AppConfig.baseEndpoint.clock_topics)
    }

    /**
     * A null request is passed through to the service as is.
     */
    fun publish2(
            request: PublishRequest?
    ): Observable<Response<PublishResponse>> {

        return service.publish(AppConfig.baseEndpoint.topic_publish, request)

    }

    fun fetchClockReady(): Observable<Response<ClockInfoResponse>> {
        return service.ready(AppConfig.baseEndpoint.topic_clock_ready)
    }

}
