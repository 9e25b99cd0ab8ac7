/*
 * Client for guest data on live courses: reading follow status, following and unfollowing a user,
 * and loading a guest's details. One shared instance builds a Retrofit LiveGuestService against
 * the course base URL. Each method reads its endpoint path from the app configuration at call time
 * and hands it to the service with the request. The resulting Observable is returned unchanged for
 * the caller to subscribe to.
 */
package com.mk.live.http;

import com.hp.torderio.AppConfig;
import com.hp.torderio.model.CourseGuestRequest;
import com.hp.torderio.model.CourseLiveGuestResponse;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.DelGuestFollowRequest;
import com.hp.torderio.model.DelGuestFollowResponse;
import com.hp.torderio.model.PutGuestFollowRequest;
import com.hp.torderio.model.PutGuestFollowResponse;
import com.hp.torderio.net.BaseApi;

import io.reactivex.Observable;

public class LiveGuestApi extends BaseApi {

    public final static String API_TAG = "course-api";
    final public static String API_MESSAGE_STATUS = "v1/external/courses/learning/status";

    private static LiveGuestApi instance;
    private LiveGuestService mService;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LiveGuestApi getInstance() {
        if (LiveGuestApi.instance == null) {
            LiveGuestApi.instance = new LiveGuestApi();
        }
        return LiveGuestApi.instance;
    }

    public LiveGuestApi() {
        // A trailing slash is appended because Retrofit requires base URLs to end in one, so
        // relative endpoint paths resolve beneath it.
        mService = getRetrofitBuilder(
                AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null)
                .build().create(LiveGuestService.class);
    }


    public Observable<CoursesGuestFollowResponse> getGuestFollowsInfo(CourseGuestRequest body) {
        String base_url = AppConfig.INSTANCE.getCollegeEndpoint().get_follow_status;
        return mService.getGuestFollowInfo(base_url, body);
    }

    public Observable<PutGuestFollowResponse> putFollowsUser(PutGuestFollowRequest body) {
        // Following and unfollowing share the course_follow path. Only the HTTP method, PUT here
        // and DELETE below, tells the server which action to take.
        String base_url = AppConfig.INSTANCE.getCollegeEndpoint().course_follow;
        return mService.putGuestFollow(base_url,body);
    }

    public   Observable<DelGuestFollowResponse> delFollowsUser(DelGuestFollowRequest body) {
        String base_url = AppConfig.INSTANCE.getCollegeEndpoint().course_follow;
        return mService.delGuestFollow(base_url, body);
    }


    public Observable<CourseLiveGuestResponse> getGuestInfo(String id) {
        String base_url = AppConfig.INSTANCE.getCollegeEndpoint().live_presenter_url;
        return mService.getGuestInfo(base_url, id);
    }


}
