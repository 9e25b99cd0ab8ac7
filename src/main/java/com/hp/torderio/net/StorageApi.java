/*
 * Declares Retrofit calls that fetch a URL's body as a String and that request storage
 * authorization for two kinds of request body.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.upload.EventsPlanningsAuthItem;
import com.hp.torderio.model.upload.StorageAuthRequest;
import com.hp.torderio.model.upload.StorageAuthResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import retrofit2.Response;

public interface StorageApi {

    @GET
    Observable<String> getString(@Url String url);

    @POST
    Observable<Response<StorageAuthResponse>> storageAuthorization(@Url String url, @Body StorageAuthRequest requestBody);

    /**
     * Overloads storageAuthorization by body type: Java picks this one for an
     * EventsPlanningsAuthItem. Its result is an untyped map rather than StorageAuthResponse.
     */
    @POST
    Observable<Response<Map<String, Object>>> storageAuthorization(@Url String url, @Body EventsPlanningsAuthItem requestBody);
}
