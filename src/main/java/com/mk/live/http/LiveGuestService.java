/*
 * Retrofit interface for the guest endpoints. Every method takes its path as an @Url argument, so
 * the caller chooses the address instead of fixing it in annotations.
 */
package com.mk.live.http;

import com.hp.torderio.model.CourseGuestRequest;
import com.hp.torderio.model.CourseLiveGuestResponse;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.DelGuestFollowRequest;
import com.hp.torderio.model.DelGuestFollowResponse;
import com.hp.torderio.model.PutGuestFollowRequest;
import com.hp.torderio.model.PutGuestFollowResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveGuestService {


    @POST
    Observable<CoursesGuestFollowResponse> getGuestFollowInfo(@Url String path, @Body CourseGuestRequest body);

    @PUT
    Observable<PutGuestFollowResponse> putGuestFollow(@Url String path, @Body PutGuestFollowRequest body);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<DelGuestFollowResponse> delGuestFollow(@Url String path, @Body DelGuestFollowRequest body);



    /**
     * The id goes out as a query parameter; for example, a path p with id 42 requests p?id=42.
     */
    @GET
    Observable<CourseLiveGuestResponse> getGuestInfo(@Url String path,
                                                           @Query("id") String ListID);



}
