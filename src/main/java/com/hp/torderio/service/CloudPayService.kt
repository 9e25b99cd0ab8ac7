/*
 * Keeps one shared instance whose payCallBack listener is told when a request begins and receives
 * its result map.
 */
package com.hp.torderio.service

import java.util.HashMap

class CloudPayService {

    var payCallBack : CloudPayCallBack? = null

    companion object {
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = CloudPayService()
    }
    interface CloudPayCallBack{
        fun beginRequest()
        fun callBack(data:HashMap<String,Any>)
    }
}
