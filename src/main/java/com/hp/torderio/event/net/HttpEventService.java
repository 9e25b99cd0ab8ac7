/*
 * Retrofit endpoints for event and device reporting. Every method takes its full target address
 * through @Url plus a prebuilt RequestBody, so the address is chosen per call.
 */
package com.hp.torderio.event.net;

import com.hp.torderio.event.model.DeviceEventResponse;
import com.hp.torderio.event.model.LoginEventResponse;
import com.hp.torderio.model.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface HttpEventService {
    /**
     * Only loginEvent is reactive and wraps Response, which exposes the HTTP status. The Call
     * methods run only when executed or enqueued.
     */
    @POST
    Observable<Response<BaseResponse<LoginEventResponse>>> loginEvent(@Url String url, @Body RequestBody body);

    @POST
    Call<DeviceEventResponse> createDevice(@Url String url, @Body RequestBody body);


    @POST
    Call<BaseResponse> launchEvent(@Url String url, @Body RequestBody body);

    @PUT
    Call<DeviceEventResponse> updateDevice(@Url String url, @Body RequestBody body);
}
