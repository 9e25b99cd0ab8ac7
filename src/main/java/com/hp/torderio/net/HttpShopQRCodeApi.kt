package com.hp.torderio.net

object HttpShopQRCodeApi : BaseApi() {

    /**
     * Built once, on first use, under a lock and then shared.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitBuilder().e()
                .b(EmptyPlaceholderApi::class.java)
    }

}
