/*
 * Posts a passphrase request for a sales material and returns the reply as an Observable. The
 * Retrofit service is built lazily from BaseApi's builder on first use, and the full URL is passed
 * on each call.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.dashboard.CreatePhressRequest
import com.hp.torderio.model.dashboard.DashBoardCreatePassphrase
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The sales-material share calls: a passphrase for a material (intouch generate_passphrase). */
object ApiProvider : BaseApi() {
    interface Service {
        @POST
        fun createPassphrase(@Url url: String, @Body request: CreatePhressRequest): Observable<DashBoardCreatePassphrase>
    }

    private val service by lazy { getRetrofitBuilder().build().create(Service::class.java) }

    /**
     * The URL is read when this is called, so a null intouchEndpoint throws a NullPointerException
     * here, before any Observable exists.
     */
    fun createPassphrase(request: CreatePhressRequest): Observable<DashBoardCreatePassphrase> =
        service.createPassphrase(AppConfig.intouchEndpoint!!.generate_passphrase, request)
}
