package httpclient

import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The app's one OkHttp client. Each request carries the device and subsidiary headers, and the
 * bearer token when the user is logged in and the request has no Authorization of its own.
 */
object OkHttpClientHolder {
    /** Set while this thread fetches the token, so the refresh call it makes goes out without one. */
    private val fetchingToken = ThreadLocal<Boolean>()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                    .header("device_id", MKCSettings.deviceId)
                    .header("Subsidiary", MKCSettings.subsidiary)
                    .header("x-subsidiary", MKCSettings.x_subsidiary)
                if (request.header("Authorization") == null && fetchingToken.get() != true &&
                    AppConfig.tokenManager.isLoggedIn()
                ) {
                    fetchingToken.set(true)
                    try {
                        AppConfig.tokenManager.syncGetAccessToken(false)?.let {
                            builder.header("Authorization", "Bearer $it")
                        }
                    } finally {
                        fetchingToken.set(false)
                    }
                }
                chain.proceed(builder.build())
            }
            .build()
    }

    @JvmStatic
    fun client(): OkHttpClient = client
}
