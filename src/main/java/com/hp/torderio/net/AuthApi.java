/*
 * Declares Retrofit endpoints for sign-in: login, one-key login, token renewal, SMS code requests,
 * and WeChat account binding and login. Every call takes its full target through @Url, which
 * overrides the base URL of the creating Retrofit instance. All methods but reLoginCall return
 * RxJava Observables; reLoginCall returns a Call, which the caller runs with execute() or
 * enqueue().
 */
package com.hp.torderio.net;

import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.model.dashboard.smsResponse;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.model.login.LoginRequest;
import com.hp.torderio.model.login.OneKeyLoginResponse;
import com.hp.torderio.model.login.WeChatLoginResponse;
import com.hp.torderio.model.user.WeChatJsBindingResponse;
import com.hp.torderio.model.user.WechatAccountRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public interface AuthApi {

    /**
     * Wrapping the body in Response keeps HTTP status and headers available next to the parsed
     * BaseResponse, unlike oneKeyLogin, which yields only the body.
     */
    @POST
    Observable<Response<BaseResponse<AuthTokenBean>>> login(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseResponse<OneKeyLoginResponse>> oneKeyLogin(@Url String url, @Body RequestBody requestBody);

    @PUT
    Observable<Response<BaseResponse<AuthTokenBean>>> reLogin(@Url String url, @Body RequestBody requestBody);

    @PUT
    Call<BaseResponse<AuthTokenBean>> reLoginCall(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<Response<BaseResponse<smsResponse>>> smsCode(@Url String url, @Body RequestBody requestBody);

    /**
     * Unlike the other methods here, this one sets the Authorization and subsidiary headers from
     * its arguments. Its body is a model object serialized by the configured converter rather than
     * a prebuilt RequestBody.
     */
    @POST()
    Observable<Response<WeChatJsBindingResponse>> weChatAccount(@Url String url, @Header("Authorization") String authorization, @Header("subsidiary") String subsidiary, @Body WechatAccountRequest requestBody);

    @POST()
    Observable<Response<WeChatLoginResponse>> weChatLogin(@Url String url, @Body LoginRequest requestBody);


}
