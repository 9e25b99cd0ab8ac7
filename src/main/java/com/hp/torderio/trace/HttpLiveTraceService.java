/*
 * Retrofit endpoint that posts a trace map as the JSON body to a full URL supplied per call. It
 * returns the raw response body as an Observable.
 */
package com.hp.torderio.trace;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HttpLiveTraceService {
    /**
     * 直播链路追踪
     */
    @POST
    Observable<ResponseBody> liveTrace(@Url String Url,
                                       @Body HashMap<String, Object> trace);
}
