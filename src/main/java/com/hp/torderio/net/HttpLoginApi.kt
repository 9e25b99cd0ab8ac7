/*
 * Holds one eagerly built Retrofit AuthApi service, rooted at the jwt_track endpoint, and wraps
 * each login, token refresh, SMS and WeChat call. Each wrapper reads its full URL from
 * AppConfig.getBaseEndpoint() at call time and returns the Observable or Call unexecuted, so the
 * caller decides when the request runs. Most bodies are serialized with json2RequestBody, while
 * the WeChat calls pass the request object directly. oneKeyLogin2 also writes the shared
 * BaseApplication.pendingSearchTag before sending.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.dashboard.smsResponse
import com.hp.torderio.model.login.AuthTokenBean
import com.hp.torderio.model.login.LoginRequest
import com.hp.torderio.model.login.LoginRequestBean
import com.hp.torderio.model.login.OneKeyLoginRequest
import com.hp.torderio.model.login.OneKeyLoginResponse
import com.hp.torderio.model.login.RefreshTokenRequest
import com.hp.torderio.model.login.SmsLoginRequestBean
import com.hp.torderio.model.login.WeChatLoginResponse
import com.hp.torderio.model.user.WeChatJsBindingResponse
import com.hp.torderio.model.user.WechatAccountRequest
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response

object HttpLoginApi : BaseApi() {
    @JvmField
    val instance = this
    @JvmField
    val Companion = this


    /**
     * Built when the object is first initialized, so the jwt_track value is read once and kept.
     */
    private val service: AuthApi =
        getRetrofitBuilder(AppConfig.getBaseEndpoint().jwt_track, null)
            .build().create(AuthApi::class.java)

    fun oneKeyLogin2(request: OneKeyLoginRequest?): Observable<BaseResponse<OneKeyLoginResponse>> {
        // Tag is "mk" plus the current epoch milliseconds; it is stored in shared state and also
        // sent as out_id, so other code can match the later result to this request.
        BaseApplication.pendingSearchTag = "mk${System.currentTimeMillis()}"
        // The !! throws NullPointerException when the endpoint or chuanglan_login is null.
        return service.oneKeyLogin(
            AppConfig.getBaseEndpoint()?.chuanglan_login!! + "?out_id=${BaseApplication.pendingSearchTag}",
            json2RequestBody(request)
        )
    }

    fun login2(bean: LoginRequestBean?): Observable<Response<BaseResponse<AuthTokenBean>>> {
        return service.login(
            AppConfig.getBaseEndpoint().auth_public_tokens,
            json2RequestBody(bean)
        )
    }

    /**
     * Refresh uses the same auth_public_tokens URL as login; only the body type differs.
     */
    fun reLogin2(request: RefreshTokenRequest?): Observable<Response<BaseResponse<AuthTokenBean>>> {
        return service.reLogin(
            AppConfig.getBaseEndpoint().auth_public_tokens,
            json2RequestBody(request)
        )
    }

    /**
     * Returns a Call, which can be executed synchronously, unlike the Observable variant.
     */
    fun reLoginCall2(request: RefreshTokenRequest?): Call<BaseResponse<AuthTokenBean>> {
        return service.reLoginCall(
            AppConfig.getBaseEndpoint().auth_public_tokens,
            json2RequestBody(request)
        )
    }

    fun sendSmsCode(bean: SmsLoginRequestBean?): Observable<Response<BaseResponse<smsResponse>>> {
        return service.smsCode(
            AppConfig.getBaseEndpoint().auth_sms_code,
            json2RequestBody(bean)
        )
    }

    fun bindWeChatAccount(request: WechatAccountRequest?): Observable<Response<WeChatJsBindingResponse>> {
        // If no token is returned, no request is made.
        val accessToken = AppConfig.getTokenManager().syncGetAccessToken(false)
        return if (accessToken != null) {
            service.weChatAccount(
                AppConfig.getBaseEndpoint().auth_wechat_accounts,
                "Bearer $accessToken",
                "CN",
                request
            )
        } else {
            // The Observable fails with an Error, not an Exception.
            Observable.error(Error("not login"))
        }
    }

    fun weChatLogin2(
        request: LoginRequest?
    ): Observable<Response<WeChatLoginResponse>> {
        // The request object goes to Retrofit as-is, without json2RequestBody.
        return service.weChatLogin(
            AppConfig.getBaseEndpoint().auth_wechat_tokens,
            request
        )
    }
}
