/*
 * Retrofit GET for the share password. The path is supplied at call time, and template_id and id
 * are appended as query parameters.
 */
package com.mk.live.http;

import com.mk.live.model.LiveSearchPasswordResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveSearchPasswordService {

    @GET()
    Observable<LiveSearchPasswordResponse> getSearchPassword(@Url String path,
                                                             @Query("template_id") int template_id,
                                                             @Query("id") String id);
}
