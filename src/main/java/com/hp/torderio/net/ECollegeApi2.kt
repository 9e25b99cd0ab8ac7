/*
 * Groups the e-college requests (dashboard, search, unread count, privacy config and guide status)
 * over one ECollegeApi Retrofit proxy created when the object loads. Each method returns an
 * Observable whose target URL is read from AppConfig when the method is called. collegeEndpoint
 * URLs go through the safe-call operator, so a missing collegeEndpoint hands the service a null
 * URL.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.dashboard.ECollegeAdInfoResponse
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.model.dashboard.ECollegeHomeSearchResponse
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse
import com.hp.torderio.model.dashboard.ECollegeUnreadCount
import com.hp.torderio.model.dashboard.GuideStatusRequest
import com.hp.torderio.model.user.PrivacyAgreementConfigResponse
import io.reactivex.Observable

object ECollegeApi2 : BaseApi() {
    /**
     * Static handle for Java callers, equivalent to the object itself.
     */
    @JvmField
    val instance = this
    private val eCollegeService = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build().create(
        ECollegeApi::class.java
    )

    //ecollege 合规策略
    fun fetchPrivacyAgreementConfig(): Observable<PrivacyAgreementConfigResponse> = eCollegeService.agreement(
        AppConfig.baseEndpoint.check_agreement_v2
    )

    /**
     * 获取el的广告数据
     */
    fun fetchAdInfo(): Observable<ECollegeAdInfoResponse> = eCollegeService.eCollegeAdInfo(
        AppConfig.collegeEndpoint?.ecollege_dashboar_advertise
    )

    fun fetchDashboardNewList(): Observable<ECollegeDashBoardNewListResponse> = eCollegeService.eCollegeDashboardNewListData(
        AppConfig.baseEndpoint.dashboard_api_areas,
        MKCSettings.buildNumber
    )

    fun fetchRecommendations(): Observable<ECollegeRecommendationsListResponse> = eCollegeService.eCollegeRecommendationsListData(
        AppConfig.baseEndpoint.dashboard_recommendations
    )

    /**
     * The search key is forwarded unchanged together with the fixed arguments 0 and 10.
     */
    fun searchHome(key: String): Observable<ECollegeHomeSearchResponse> = eCollegeService.eCollegeHomeSearch(
        AppConfig.collegeEndpoint?.home_search_password_v2,
        key,
        0, 10
    )

    fun fetchUnreadCount(): Observable<ECollegeUnreadCount> = eCollegeService.eCollegeUnreadCount(
        AppConfig.collegeEndpoint?.unread_count
    )


    /**
     * The request is serialized by json2RequestBody. The cast is unchecked because of type
     * erasure, so the response body type is not verified at runtime.
     */
    fun updateGuideStatus(request: GuideStatusRequest): Observable<BaseResponse<Any>> = eCollegeService.guideStatus(
        AppConfig.baseEndpoint.dashboard_guide_status,
        json2RequestBody(request)
    ) as Observable<BaseResponse<Any>>

}
