/*
 * Wraps the avatar and e-card HTTP calls in one singleton. A Retrofit DashboardApi proxy, created
 * once when the object first loads, serves every Observable-returning method. Each of those
 * methods reads its full URL from AppConfig.baseEndpoint at call time. The S3 upload skips
 * Retrofit and sends a raw OkHttp PUT asynchronously, reporting through the caller's Callback.
 */
package com.hp.torderio.net

import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.dashboard.AcatarAuthResponse
import com.hp.torderio.model.dashboard.AvatarSetPublicResponse
import com.hp.torderio.model.dashboard.BackGroundTemplatesResponse
import com.hp.torderio.model.dashboard.ECardResponse
import com.hp.torderio.model.dashboard.ECardSaveRequest
import com.hp.torderio.model.dashboard.ECardSaveResponse
import com.hp.torderio.model.dashboard.PersonalTagsResponse
import com.torderio.elearning.model.resource.CreateS3UploadHeader
import com.torderio.elearning.model.resource.ResourceAuthRequest
import com.hp.torderio.AppConfig
import io.reactivex.Observable
import org.jetbrains.annotations.Nullable
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object AvatarApi : BaseApi() {
    /**
     * Exposes the object itself as a static field, so Java code can write AvatarApi.Companion as
     * it would for a companion object.
     */
    @JvmField
    val Companion = this

    private val avatarService = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build().create(
        DashboardApi::class.java
    )

    fun authorizeAvatar(request: ResourceAuthRequest?): Observable<AcatarAuthResponse> = avatarService.avatarAuthorization(
        AppConfig.baseEndpoint.ecard_api_s3, request
    )

    /**
     * The path is joined to ecard_api with no separator added, so a base of ".../ecard/" yields
     * ".../ecard/v1/backgroundtemplates".
     */
    fun fetchBackgroundTemplates(): Observable<BackGroundTemplatesResponse> = avatarService.backgroundTemplates(
        AppConfig.baseEndpoint.ecard_api + "v1/backgroundtemplates"
    )

    fun fetchEcards(isAvatar: Boolean): Observable<ECardResponse> = avatarService.dashboardEcards(
        AppConfig.baseEndpoint.ecard_api, isAvatar
    )

    fun saveEcard(request: ECardSaveRequest?): Observable<ECardSaveResponse> = avatarService.dashboardEcardsSave(
        AppConfig.baseEndpoint.ecard_api, request
    )

    fun fetchPersonalTags(): Observable<PersonalTagsResponse> = avatarService.personalTags(
        AppConfig.baseEndpoint.ecard_api_tag
    )

    fun setAvatarPublic2(@Nullable map: Map<String, String>?): Observable<AvatarSetPublicResponse> = avatarService.setAvatarPublic(
        AppConfig.baseEndpoint.ecard_api_s3_setpublic, map
    )

    /**
     * 异步调用。
     */
    fun uploadToS3(
        uploadUrl: String, body: RequestBody,
        header: CreateS3UploadHeader, callback: Callback
    ) {
        // If any header value asserted with !! below is null, a NullPointerException is thrown on
        // the caller's thread before any request is sent, and the callback is never invoked.
        val authorization = header.authorization
        val contentLength = header.contentLength
        val contentType = header.contentType
        val xAmzContentSHA256 = header.getxAmzContentSHA256()
        val xAmzDate = header.getxAmzDate()
        val request = Request.Builder()
            .url(uploadUrl)
            .addHeader("Authorization", authorization!!)
            .addHeader("Content-Length", contentLength.toString())
            .addHeader("Content-Type", contentType!!)
            .addHeader("X-Amz-Content-SHA256", xAmzContentSHA256!!)
            .addHeader("x-amz-date", xAmzDate!!)
            .addHeader(
                "User-Agent",
                MKCSettings.safeUserAgent + " " + MKCSettings.userAgent
            )
            .put(body).build()
        // A new client is built for each upload, using the shared default timeouts in seconds.
        // enqueue returns at once, and OkHttp calls the callback on its own worker thread, not the
        // main thread.
        OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT_DEFAULT.toLong(), TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_DEFAULT.toLong(), TimeUnit.SECONDS)
            .build()
            .newCall(request).enqueue(callback)
    }

}
