package com.hp.torderio.net

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** Client builders for calls made outside Retrofit: the plain builder, plus the given interceptor. */
class HttpClientFactory : BaseApi() {
    fun getBuilder(interceptor: Interceptor?): OkHttpClient.Builder =
        getSimpleBuilder().apply { interceptor?.let { addInterceptor(it) } }
}
