/*
 * Declares Retrofit calls for the ECollege home screen: reporting guide status, fetching new-list,
 * search, ad, recommendation and unread-count data, and loading the privacy agreement
 * configuration. Every method takes its full URL per call and returns an Observable of the parsed
 * body.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.model.dashboard.ECollegeAdInfoResponse;
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse;
import com.hp.torderio.model.dashboard.ECollegeHomeSearchResponse;
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse;
import com.hp.torderio.model.dashboard.ECollegeUnreadCount;
import com.hp.torderio.model.user.PrivacyAgreementConfigResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.RequestBody;

public interface ECollegeApi {

    @POST
    Observable<BaseResponse> guideStatus(@Url String url, @Body RequestBody requestBody);

    @GET
    Observable<ECollegeDashBoardNewListResponse> eCollegeDashboardNewListData(@Url String url, @Query("app_bulid_number") String appBulidNumber);

    /**
     * The value named offset goes out under page_no and size under page_size. For example, keyword
     * "a", offset 2 and size 20 append keyword=a&page_no=2&page_size=20.
     */
    @GET
    Observable<ECollegeHomeSearchResponse> eCollegeHomeSearch(@Url String url,@Query("keyword") String keyword, @Query("page_no") int offset, @Query("page_size") int size);

    @GET
    Observable<ECollegeAdInfoResponse> eCollegeAdInfo(@Url String url);

    @GET
    Observable<ECollegeRecommendationsListResponse> eCollegeRecommendationsListData(@Url String url);

    @GET
    Observable<ECollegeUnreadCount> eCollegeUnreadCount(@Url String url);

    @GET
    Observable<PrivacyAgreementConfigResponse> agreement(@Url String url);


}
