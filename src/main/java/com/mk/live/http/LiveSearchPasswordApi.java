/*
 * Fetches the share password for a live course. It uses a lazily created shared client built on
 * the course base URL.
 */
package com.mk.live.http;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.mk.live.model.LiveSearchPasswordResponse;

import io.reactivex.Observable;

public class LiveSearchPasswordApi extends BaseApi {

    private static LiveSearchPasswordApi instance;
    private final LiveSearchPasswordService mService;

    public static LiveSearchPasswordApi getInstance() {
        if (instance == null) {
            instance = new LiveSearchPasswordApi();
        }
        return instance;
    }

    public LiveSearchPasswordApi() {
       mService = getRetrofitBuilder(
                AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null)
                .build().create(LiveSearchPasswordService.class);
    }

    public Observable<LiveSearchPasswordResponse> getSearchPassword(String course_id) {
        String base_url = AppConfig.INSTANCE.getCollegeEndpoint().liveshow_share_password;
        // The endpoint path is read from configuration on each call, and template_id is always 9,
        // sent alongside the caller's course id.
        return mService.getSearchPassword(base_url, 9, course_id);
    }
}
