/*
 * Declares two Retrofit POSTs that send a UserLogRequest: one records an agreement and one checks
 * the version. Both take the Authorization and subsidiary headers per call. These are @Nullable,
 * and Retrofit leaves out a header whose value is null.
 */
package com.hp.torderio.net;

import com.torderio.elearning.model.EmptyResponse;
import com.hp.torderio.model.user.UserLogRequest;
import com.hp.torderio.model.user.UserLogResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description user log接口
 */
public interface UserLogApi2 {

    @POST()
    @NotNull
    Observable<EmptyResponse> agreement(@Url @NotNull String url, @Header("Authorization") @Nullable String token, @Header("subsidiary") @Nullable String subsidiary, @Body @NotNull UserLogRequest requestBody);

    @POST()
    @NotNull
     Observable<UserLogResponse> versionCheck(@Url @NotNull String url, @Header("Authorization") @Nullable String token, @Header("subsidiary") @Nullable String subsidiary, @Body @NotNull UserLogRequest requestBody);


}
