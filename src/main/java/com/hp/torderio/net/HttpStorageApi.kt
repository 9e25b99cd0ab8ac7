/*
 * Singleton for storage access. It offers Retrofit calls that fetch a string or request upload
 * authorization, plus two uploads that send a PUT directly with OkHttp. Each upload builds its own
 * request and a fresh OkHttpClient, then enqueues the call asynchronously. The outcome reaches
 * only the caller's Callback, on OkHttp's dispatcher thread. createUploadClient sends signed S3
 * headers and hands back the client it used. upload sends only a content type and an ACL and
 * returns nothing.
 */
package com.hp.torderio.net

import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.torderio.elearning.model.resource.CreateS3UploadHeader
import com.hp.torderio.model.upload.EventsPlanningsAuthItem
import com.hp.torderio.model.upload.StorageAuthRequest
import com.hp.torderio.model.upload.StorageAuthResponse

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import retrofit2.Response

object HttpStorageApi : BaseApi() {

    @JvmField val instance = this

    private val service: StorageApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitBuilder().build()
                .create(StorageApi::class.java)
    }



    fun fetchString(url: String): Observable<String> {
        return service.getString(url)
    }


    fun storageAuthorizationForEvents(item: EventsPlanningsAuthItem?): Observable<Response<Map<String,Any?>>> {
        // The endpoint comes from the nullable intouchEndpoint, unlike baseEndpoint below, and the
        // reply body is left as a loose map.
        return service.storageAuthorization(AppConfig.intouchEndpoint?.events_plannings_s3_api, item)
    }

    fun storageAuthorization2(data: StorageAuthRequest?): Observable<Response<StorageAuthResponse>> {
        return service.storageAuthorization( AppConfig.baseEndpoint.aws_storageauth_eks,data)
    }

    /**
     * Uploads the body with the signed S3 headers and returns the client used for the call.
     */
    fun createUploadClient(
            uploadUrl: String,
            body: RequestBody,
            header: CreateS3UploadHeader,
            tag: String,
            callback: Callback,

            ): OkHttpClient {

        // If authorization, contentType, the SHA-256 value or the date is null, the !! checks
        // below throw NullPointerException before any request is sent.
        val authorization = header.authorization
        val contentLength = header.contentLength
        val contentType = header.contentType
        val amzContentType = header.getxAmzContentSHA256()
        val amzDate = header.getxAmzDate()

        // The tag is attached to the call so it can be matched later by that value. Content-Length
        // is taken from the header object, not measured from the body.
        val request = Request.Builder()
                .url(uploadUrl)
                .tag(tag)
                .addHeader("Authorization", authorization!!)
                .addHeader("Content-Length", contentLength.toString())
                .addHeader("Content-Type", contentType!!)
                .addHeader("x-amz-content-sha256", amzContentType!!)
                .addHeader("x-amz-server-side-encryption", "AES256")
                .addHeader("x-amz-date", amzDate!!)
                .addHeader(
                        "User-Agent",
                        MKCSettings.safeUserAgent + " " + MKCSettings.userAgent
                )

                .put(body)
                .build()


        // A new client is built for every upload with the default timeouts in seconds, so no
        // connection pool is shared between uploads.
        val client = OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_DEFAULT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_DEFAULT, TimeUnit.SECONDS)
                .build()

        val call = client.newCall(request)


        // Returns at once; the callback later receives onResponse or onFailure.
        call.enqueue(callback)

        return client

    }

    fun upload(

            uploadUrl: String,
            body: RequestBody,
            header: CreateS3UploadHeader,
            callback: Callback,

            ) {

        val contentType = header.contentType
        val acl = header.acl

        // No signature or date headers here, only content type, ACL and user agent.
        val request = Request.Builder()
                .url(uploadUrl)
                .addHeader("Content-Type", contentType!!)
                .addHeader("x-amz-acl", acl)
                .addHeader(
                        "User-Agent",
                        MKCSettings.safeUserAgent + " " + MKCSettings.userAgent
                )

                .put(body)
                .build()


        val client = OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_DEFAULT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_DEFAULT, TimeUnit.SECONDS)
                .build()

        // Fire-and-forget: the client is not returned, so the caller can follow the upload only
        // through the callback.
        val call = client.newCall(request)
        call.enqueue(callback)

    }


}
