/*
 * Sends the binding request through a Retrofit service built once per instance on the jwt_track
 * base endpoint. Each call passes the full oauth_wechat_binding address through @Url and the token
 * as a Bearer Authorization header. It returns the raw Response, so callers can read the status
 * code.
 */
package wechatapi

import com.hp.torderio.AppConfig
import com.hp.torderio.model.login.WeChatBindingResponse
import com.hp.torderio.model.login.WechatBindingRequest
import com.hp.torderio.net.BaseApi
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Binds a WeChat account (its binding code) to the consultant who has just signed in with the
 * given access token: POST oauth_wechat_binding.
 */
class WechatBindingApi : BaseApi() {

    private val service: Service =
        getRetrofitBuilder(AppConfig.getBaseEndpoint().jwt_track, null)
            .build().create(Service::class.java)

    fun bindWeChat(request: WechatBindingRequest, accessToken: String?): Observable<Response<WeChatBindingResponse>> {
        return service.bindWeChat(AppConfig.getBaseEndpoint().oauth_wechat_binding, "Bearer $accessToken", request)
    }

    interface Service {
        @POST
        fun bindWeChat(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: WechatBindingRequest
        ): Observable<Response<WeChatBindingResponse>>
    }

    companion object {
        /**
         * Exposed as a static Java field, so Java callers share the one instance created when the
         * companion object initialises.
         */
        @JvmField
        val instance = WechatBindingApi()
    }
}
