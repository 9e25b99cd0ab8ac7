/*
 * Declares Retrofit calls for the clock feature: it reads server time, topics and ready info with
 * GET and sends a PublishRequest with POST. Each method wraps its result in Response, so callers
 * see HTTP status as well as the body.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.upload.ClockInfoResponse;
import com.hp.torderio.model.upload.ClockTimeResponse;
import com.hp.torderio.model.upload.ClockTopicResponse;
import com.hp.torderio.model.upload.PublishRequest;
import com.hp.torderio.model.upload.PublishResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import retrofit2.Response;

public interface ClockApi {

    @GET
    Observable<Response<ClockTimeResponse>> getServerTime(@Url String url);

    @GET
    Observable<Response<ClockTopicResponse>> getTopics(@Url String url);

    @GET
    Observable<Response<ClockInfoResponse>> ready(@Url String url);

    @POST
    Observable<Response<PublishResponse>> publish(@Url String url, @Body PublishRequest requestBody);

}
