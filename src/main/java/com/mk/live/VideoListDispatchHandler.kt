/*
 * Opens the native VideoListFragment page, passing the string parameters and the optional
 * serializable map through and returning showNative's result; the url argument is not used.
 */
package com.mk.live

import com.hp.torderio.ui.MKCPageDispatchManager
import com.mk.live.ui.VideoListFragment
import java.io.Serializable
import java.util.HashMap

object VideoListDispatchHandler : (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean {
    override fun invoke(url: String, param: HashMap<String, String>, map: HashMap<String, Serializable>?): Boolean {
        return MKCPageDispatchManager.showNative(VideoListFragment::class.java, param, map)
    }
}
