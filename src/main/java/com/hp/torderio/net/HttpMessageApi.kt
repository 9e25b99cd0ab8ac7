/*
 * Singleton that lazily builds, once and under a lock, a Retrofit EmptyMarkerApi service with the
 * Rx call adapter added.
 */
package com.hp.torderio.net

import com.hp.torderio.net.converter.RxCallAdapterFactory

object HttpMessageApi : BaseApi() {

    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitBuilder()
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build().create(EmptyMarkerApi::class.java)
    }


}
