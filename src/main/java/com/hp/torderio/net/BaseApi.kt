package com.hp.torderio.net

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import httpclient.OkHttpClientHolder
import com.hp.torderio.net.converter.RxCallAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the app's API clients: a Retrofit builder on the shared client with Gson and RxJava2
 * (RxCallAdapterFactory: call errors arrive as RetrofitException); enqueue's callbacks run on the main thread.
 * The services pass full URLs (@Url), so the base URL only has to be valid.
 */
open class BaseApi {

    fun getRetrofitBuilder(): Retrofit.Builder = getRetrofitBuilder(null, null)

    fun getRetrofitBuilder(baseUrl: String?, client: OkHttpClient?): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(
                if (baseUrl.isNullOrEmpty() || !baseUrl.startsWith("http")) DEFAULT_BASE_URL
                else if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
            )
            .client(client ?: OkHttpClientHolder.client())
            // answers taken with enqueue come back on the main thread, as Retrofit hands them on a phone
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxCallAdapterFactory.create())

    /** A plain client builder (no token), for absolute URLs such as presigned uploads. */
    fun getSimpleBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .readTimeout(READ_TIMEOUT_DEFAULT, java.util.concurrent.TimeUnit.SECONDS)
        .connectTimeout(CONNECT_TIMEOUT_DEFAULT, java.util.concurrent.TimeUnit.SECONDS)

    /** The object as a JSON request body. */
    fun json2RequestBody(obj: Any?): RequestBody =
        Gson().toJson(obj).toRequestBody("application/json; charset=utf-8".toMediaType())

    companion object {
        private const val DEFAULT_BASE_URL = "http://localhost/"
        /** Seconds that direct uploads wait for the server. */
        const val READ_TIMEOUT_DEFAULT = 60L
        const val CONNECT_TIMEOUT_DEFAULT = 30L
    }
}
