/*
 * Declares Retrofit calls that read the push-notification settings for an app id and market id,
 * and that update them with a prebuilt request body. Both take the full URL per call, and the
 * JetBrains annotations mark every argument and result non-null.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.model.PushSettingResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public interface PushPrefsApi {

    @PUT
    @NotNull
    Observable<BaseResponse<Object>> updatePushPrefs(@Url @NotNull String url, @Body @NotNull RequestBody requestBody);

    @GET
    @NotNull
    Observable<PushSettingResponse> getPushPrefs(@Url @NotNull String url, @Query("app_id") @NotNull String appId, @Query("market_id") @NotNull String marketId);


}
