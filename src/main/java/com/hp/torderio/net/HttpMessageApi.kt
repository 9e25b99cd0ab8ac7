package com.hp.torderio.net

import factory.ApiFactory

object HttpMessageApi : BaseApi() {

    /**
     * Built once, on first use, under a lock; all callers share that instance.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitBuilder()
                .a(ApiFactory.create())
                .e().b(EmptyMarkerApi::class.java)
    }


}
