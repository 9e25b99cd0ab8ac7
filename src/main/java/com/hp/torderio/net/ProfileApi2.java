/*
 * Declares one Retrofit GET returning ProfileResponse from a per-call URL, with argument and
 * result marked non-null.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.user.ProfileResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

import org.jetbrains.annotations.NotNull;

public interface ProfileApi2 {

    @GET
    @NotNull
    Observable<ProfileResponse> getProfile(@NotNull @Url String url);
}
