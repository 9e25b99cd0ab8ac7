/*
 * Declares Retrofit calls for live events: listing and fetching events, templates, registration,
 * announcement view counts, winner contacts and page-view updates. Some methods take a full URL
 * per call. registration, viewCount and winnerContacts instead use fixed relative paths, which
 * resolve against the base URL of the creating Retrofit instance.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.live.LiveDetailsResponse;
import com.hp.torderio.model.live.LiveListResponse;
import com.hp.torderio.model.live.LiveTempsResponse;
import com.hp.torderio.model.live.MessageCountResponse;
import com.hp.torderio.model.live.RegistrationRequest;
import com.hp.torderio.model.live.SendWinnerRequest;
import com.hp.torderio.model.live.WinnerResponse;
import com.hp.torderio.model.user.ReadStatusResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import retrofit2.Response;

public interface LiveApi {

    @GET
    Observable<Response<LiveListResponse>> getAll(@Url String url,
                                                  @Query("page_num") int pageNum,
                                                  @Query("page_size") int pageSize);

    @GET
    Observable<Response<LiveDetailsResponse>> getById(@Url String url);
    
    @GET
    Observable<LiveTempsResponse> getLiveTemps(@Url String url);

    @POST("v3/external/registration")
    Observable<WinnerResponse> registration(@Body RegistrationRequest requestBody);

    /**
     * {id} is replaced by the argument, URL-encoded by default. An id containing a slash is
     * therefore encoded and adds no path segment.
     */
    @POST("v3/external/live-events/announcements/{id}/views")
    Observable<MessageCountResponse> viewCount(@Path(value = "id") String id);

    @POST("v3/external/lucky-draws/winner-contacts")
    Observable<WinnerResponse> winnerContacts(@Body SendWinnerRequest sendWinnerRequest);

    @POST
    Observable<ReadStatusResponse> updateCountById(@Url String url);
}
