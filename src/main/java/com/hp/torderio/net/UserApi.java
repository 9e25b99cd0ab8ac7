/*
 * Declares Retrofit calls for user data: setting the language, fetching the profile, checking for
 * an app upgrade and loading ECollege widget info. The upgrade and widget calls return Call, so
 * the caller chooses execute() or enqueue(); the others return Observables.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.model.dashboard.ECollegeWidgetInfoBean;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.model.user.SetUserLanguageResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import retrofit2.Call;

public interface UserApi {

    @PUT
    Observable<SetUserLanguageResponse> setUserLanguage(@Url String url,@HeaderMap Map<String, Object> params);

    @GET
    Observable<BaseResponse<ProfileBean>> getProfile(@Url String url, @Query("refresh") boolean refresh);

    /**
     * The raw BaseResponse has no type argument, so the payload is not bound to a model class. A
     * null argument leaves out its query parameter.
     */
    @GET
    Call<BaseResponse> appUpgrade(@Url String url,
                                  @Query("app_version") String app_version,
                                  @Query("os_name") String os_name,
                                  @Query("os_version") String os_version,
                                  @Query("build_number") String build_number,
                                  @Query("manufacturer") String manufacturer,
                                  @Query("user_id") String user_id,
                                  @Query("device_id") String device_id,
                                  @Query("market") String market);

    /**
     * Content-Type is set from the argument even though this GET carries no body.
     */
    @GET
    Call<ECollegeWidgetInfoBean> eCollegeWidgetInfo(@Url String url, @Header("Content-Type") String contentType);
}
