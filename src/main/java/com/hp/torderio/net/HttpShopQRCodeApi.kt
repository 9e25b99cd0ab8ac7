/*
 * Singleton that posts a ShopQRCodeRequest through its own nested Retrofit interface. The URL is
 * the e-card base plus "v1/shopqrcode", and the parsed body comes back as an Observable. It also
 * holds a second, lazily built EmptyPlaceholderApi service.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.dashboard.ShopQRCodeRequest
import com.hp.torderio.model.dashboard.ShopQRCodeResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

object HttpShopQRCodeApi : BaseApi() {
    interface ShopQRCodeService {
        @POST
        fun getShopQRCode(@Url url: String, @Body request: ShopQRCodeRequest): Observable<ShopQRCodeResponse>
    }

    /**
     * Kotlin's default lazy mode is synchronized, so this behaves like the explicitly locked
     * service below.
     */
    private val qrService by lazy { getRetrofitBuilder().build().create(ShopQRCodeService::class.java) }

    /** The seller's shop QR code, under the e-card service. */
    fun getShopQRCode(request: ShopQRCodeRequest): Observable<ShopQRCodeResponse> =
        qrService.getShopQRCode(AppConfig.baseEndpoint.ecard_api + "v1/shopqrcode", request)

    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitBuilder().build()
                .create(EmptyPlaceholderApi::class.java)
    }

}
