package com.hp.torderio

import com.hp.torderio.config.MKCIntouchEndpoint
import com.hp.torderio.db.AppDatabase

/** Reads the endpoint settings and the signed-in seller's id where the card pages need them. */
object EndpointHolder {
    @JvmStatic
    fun getEndpoint(): MKCIntouchEndpoint? = AppConfig.intouchEndpoint

    @JvmStatic
    fun getDirectSellerId(): String? = AppDatabase.getInstance().profileDao().getProfile()?.direct_seller_id
}
