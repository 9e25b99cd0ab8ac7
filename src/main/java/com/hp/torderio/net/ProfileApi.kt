/*
 * Fetches the user profile through a ProfileApi2 Retrofit proxy.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.login.ProfileRequest
import com.hp.torderio.model.user.ProfileResponse
import io.reactivex.Observable

object ProfileApi : BaseApi() {
    @JvmField
    val instance = this

    private val profileService = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build().create(
        ProfileApi2::class.java
    )

    /**
     * The access token is read synchronously when this is called and appended as a query
     * parameter. If rcAppEndpoint or its user_profile is null, !! throws.
     */
    fun fetchProfile(request: ProfileRequest?): Observable<ProfileResponse> = profileService.getProfile(
        AppConfig.rcAppEndpoint?.user_profile!! + "?access_token=" + AppConfig.tokenManager.syncGetAccessToken(false)
    )
}
