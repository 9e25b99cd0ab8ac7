/*
 * Sends privacy-agreement and user-log records, each authenticated with a token fetched from the
 * token manager on every call.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.torderio.elearning.model.EmptyResponse
import com.hp.torderio.model.user.UserLogRequest
import com.hp.torderio.model.user.UserLogResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 合规接口/埋点接口
 */
object UserLogApi : BaseApi() {
    private val userLogService = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build().create(
        UserLogApi2::class.java
    )


    //用户合规 接口
    fun recordPrivacyAgreement(request: UserLogRequest): Observable<EmptyResponse> {
        // Overwrites app_id on the caller's own request object right away, even if the returned
        // Observable is never subscribed.
        request.app_id = AppConfig.privacyAppId
        // Each emitted token becomes one service call, with "Bearer " prefixed to the token and
        // the fixed "CN". Token lookup and the call run on the io scheduler, and results arrive on
        // the Android main thread.
        return AppConfig.tokenManager.getToken(false).flatMap { token: String ->
            userLogService.agreement(
                AppConfig.baseEndpoint.record_privacy,
                "Bearer $token",
                "CN", request
            )
        }.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    // 用户logging
    fun submitUserLog(request: UserLogRequest): Observable<UserLogResponse> {
        // Same flow as recordPrivacyAgreement, but it calls versionCheck at check_privacy_api and
        // returns a UserLogResponse.
        request.app_id = AppConfig.privacyAppId
        return AppConfig.tokenManager.getToken(false).flatMap { token: String ->
            userLogService.versionCheck(
                AppConfig.baseEndpoint.check_privacy_api,
                "Bearer $token",
                "CN", request
            )
        }.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
    }
}
