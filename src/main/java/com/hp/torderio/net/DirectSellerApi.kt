/*
 * Fetches one direct seller's record by id with a GET on a Retrofit service created lazily on
 * first use.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.user.DirectSellerResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

/** A direct seller's record, under the e-card service. */
object DirectSellerApi : BaseApi() {
    interface Service {
        @GET
        fun getDirectSeller(@Url url: String): Observable<DirectSellerResponse>
    }

    private val service by lazy { getRetrofitBuilder().build().create(Service::class.java) }

    /**
     * The pieces are joined as they are, so ecard_api needs its own trailing slash: a root ending
     * in "/" and the id "42" give ".../v1/directsellers/42".
     */
    fun getDirectSeller(sellerId: String): Observable<DirectSellerResponse> =
        service.getDirectSeller(AppConfig.baseEndpoint.ecard_api + "v1/directsellers/" + sellerId)
}
