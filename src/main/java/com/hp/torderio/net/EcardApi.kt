package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.dashboard.ECardResponse
import io.reactivex.Observable

/** The signed-in user's e-card (nickname, head image, signature). */
object EcardApi {
    @JvmField
    val instance = this

    fun getECard(refresh: Boolean): Observable<ECardResponse> =
        TUiKitSignApi.service.getECard(AppConfig.getBaseEndpoint().ecard_api, refresh)
}
