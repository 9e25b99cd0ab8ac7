package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.TUiKitSignResponse
import io.reactivex.Observable

/** The IM user id of the chat's other side: a consultant by user id, or a customer by customer id. */
object ChatSignRequest {
    @JvmField
    val instance = this

    fun getSignForConsultant(userId: String?): Observable<TUiKitSignResponse> =
        TUiKitSignApi.service.getSign(AppConfig.intouchEndpoint!!.tencent_chat_peer_sign, userId, null)

    fun getSignForCustomer(customerId: String): Observable<TUiKitSignResponse> =
        TUiKitSignApi.service.getSign(AppConfig.intouchEndpoint!!.tencent_chat_peer_sign, null, customerId)
}
