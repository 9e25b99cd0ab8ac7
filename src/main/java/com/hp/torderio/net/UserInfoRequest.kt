/*
 * Builds the chat's information-card calls on TUiKitSignApi's service and reads each URL from the
 * intouch endpoint at call time.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.tuikit.BCInformationResponse
import com.hp.torderio.model.tuikit.UserInformationResponse
import io.reactivex.Observable

/** The information card of the chat's other side: a customer (orders, points, vouchers) or a consultant. */
object UserInfoRequest {
    @JvmField
    val instance = this

    /**
     * Subsidiary and language go out as headers, and the union id, access token and user id go out
     * as query parameters. Retrofit leaves a null userId out of the URL.
     */
    fun getCustomerInfo(
        subsidiary: String, language: String, unionId: String, accessToken: String, userId: String?
    ): Observable<UserInformationResponse> = TUiKitSignApi.service.getCustomerInfo(
        AppConfig.intouchEndpoint!!.tencent_customer_info, subsidiary, language, unionId, accessToken, userId
    )

    /**
     * Like getCustomerInfo, this throws at call time if intouchEndpoint is still null.
     */
    fun getConsultantInfo(unionId: String, accessToken: String): Observable<BCInformationResponse> =
        TUiKitSignApi.service.getConsultantInfo(AppConfig.intouchEndpoint!!.tencent_consultant_info, unionId, accessToken)
}
