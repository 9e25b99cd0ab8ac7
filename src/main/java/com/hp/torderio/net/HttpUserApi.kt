/*
 * Wraps user-related endpoints: app upgrade check, dashboard widget info, profile and language
 * setting. The UserApi service is built lazily on first use with the shared OkHttp client from
 * OkHttpClientHolder. Each wrapper resolves its URL from AppConfig at call time and returns an
 * unexecuted Call or Observable.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.dashboard.ECollegeWidgetInfoBean
import com.hp.torderio.model.user.ProfileBean
import com.hp.torderio.model.user.SetUserLanguageResponse
import io.reactivex.Observable
import httpclient.OkHttpClientHolder
import kotlin.LazyThreadSafetyMode
import retrofit2.Call

object HttpUserApi : BaseApi() {
    @JvmField
    val instance = this
    @JvmField
    val Companion = this

    /**
     * SYNCHRONIZED ensures that concurrent first calls build the service only once.
     */
    private val service: UserApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitBuilder().client(OkHttpClientHolder.client()).build().create(UserApi::class.java)
    }

    fun fetchAppUpgrade(
        app_version: String,
        os_name: String,
        os_version: String,
        build_number: String,
        manufacturer: String,
        user_id: String,
        device_id: String,
        market: String
    ): Call<BaseResponse<*>> {
        // The eight query values are forwarded in the declared order.
        return service.appUpgrade(
            AppConfig.getBaseEndpoint().app_upgrade,
            app_version,
            os_name,
            os_version,
            build_number,
            manufacturer,
            user_id,
            device_id,
            market
        )
    }

    /**
     * The public and external widget calls share one service method and differ only in endpoint;
     * both pass "application/json" as the second argument.
     */
    fun fetchPublicWidgetInfo(): Call<ECollegeWidgetInfoBean> {
        return service.eCollegeWidgetInfo(
            AppConfig.getBaseEndpoint().dashboard_widget_public,
            "application/json"
        )
    }

    fun fetchExternalWidgetInfo(): Call<ECollegeWidgetInfoBean> {
        return service.eCollegeWidgetInfo(
            AppConfig.getBaseEndpoint().dashboard_widget_external,
            "application/json"
        )
    }


    /**
     * Delegates with forceRefresh = false.
     */
    fun fetchProfile(contact_id: String): Observable<BaseResponse<ProfileBean>> {
        return fetchProfileWithRefresh(contact_id)
    }

    fun fetchProfileWithRefresh(
        contact_id: String,
        forceRefresh: Boolean = false
    ): Observable<BaseResponse<ProfileBean>> {
        // The escaped braces make the pattern the literal text ${contactId}, replaced
        // case-insensitively with "self", so the path always targets the current user.
        return service.getProfile(
            AppConfig.getBaseEndpoint().user_profile.replace(
                "$\u007BcontactId\u007D",
                "self",
                true /* ignoreCase */
            ),
            forceRefresh
        )
    }

    fun setUserLanguage2(
        headerMap: HashMap<String, Any>,
        lang: String
    ): Observable<SetUserLanguageResponse> {
        return service.setUserLanguage(
            AppConfig.getCollegeEndpoint()?.api_user_language?.replace("langCode", lang),
            headerMap
        )
    }

}
