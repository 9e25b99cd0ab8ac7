/*
 * Opens the native TrainInfoFragment page, passing the string parameters and the optional
 * serializable map through and returning showNative's result; the url argument is not used.
 */
package com.mk.live

import com.hp.torderio.ui.MKCPageDispatchManager
import com.mk.live.ui.TrainInfoFragment
import java.io.Serializable
import java.util.HashMap

object TrainInfoDispatchHandler : (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean {
    override fun invoke(url: String, param: HashMap<String, String>, map: HashMap<String, Serializable>?): Boolean {
        return MKCPageDispatchManager.showNative(TrainInfoFragment::class.java, param, map)
    }
}
