/*
 * Owns the TUiKitService instance that ChatSignRequest, EcardApi and UserInfoRequest also call. It
 * fetches the signed-in user's own IM signature by passing neither a user id nor a customer id.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.TUiKitSignResponse
import httpclient.OkHttpClientHolder
import io.reactivex.Observable

/** The signed-in user's IM signature. */
object TUiKitSignApi : BaseApi() {
    @JvmField
    val instance = this

    internal val service: TUiKitService by lazy {
        getRetrofitBuilder().client(OkHttpClientHolder.client()).build().create(TUiKitService::class.java)
    }

    fun getTUiKitSign(): Observable<TUiKitSignResponse> =
        service.getSign(AppConfig.intouchEndpoint!!.tencent_chat_sign, null, null)
}
