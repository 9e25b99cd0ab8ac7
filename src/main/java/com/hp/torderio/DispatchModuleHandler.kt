/*
 * Works as a function object that takes a url, a string parameter map and an optional query map,
 * and opens a new TopWebFragment for the resolved url. It writes the resolved url back into param.
 * It then, on the main thread, adds the fragment to the current activity's container, with an
 * animation chosen from param and every param entry passed as a string argument. It returns true
 * in every case, including when an exception was caught.
 */
package com.hp.torderio

import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.hp.torderio.ui.TopWebFragment
import res.AnimRes
import res.IdRes

import java.io.Serializable
import java.net.URLDecoder

internal object DispatchModuleHandler :
    (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean {
    override fun invoke(url: String, param: HashMap<String, String>, query: HashMap<String, Serializable>?): Boolean {

        // An explicit "url" entry takes priority over the url argument, and param is changed in
        // place.
        if (param["url"] == null)
            param["url"] = url
        val dispatchUrl = param["url"]
        try {
            // The !! turns a null result into a NullPointerException, which the catch below
            // handles, so no fragment is posted.
            val d = BaseApplication.getInstance().resolveSearchKey(dispatchUrl?:url)!!
            // Search pages keep the resolved string unchanged; other pages are URL-decoded, e.g.
            // "a%2Fb" becomes "a/b".
            param["url"] = if (d.contains("pages/search")) d else  URLDecoder.decode(d)
            BaseApplication.getMainInstance().postToMain {
                val activity = BaseApplication.getInstance().currentActivity
                val supportFragmentManager: FragmentManager? = activity?.supportFragmentManager
                val transaction: FragmentTransaction? = supportFragmentManager?.beginTransaction()
                // The animation is applied when "animated" is missing or exactly "true"; any other
                // value, such as "false" or "TRUE", leaves the transaction without one.
                if (!param.containsKey("animated") || "true" == param["animated"]) {
                    if (d.contains("pages/search")
                        || "bottom" == param["animationType"]) {
                        transaction?.setCustomAnimations(
                            AnimRes.enterFromBottom, AnimRes.exitToBottom)
                    } else {
                        transaction?.setCustomAnimations(
                            AnimRes.enterFromRight, AnimRes.exitToLeft)
                    }
                }
                TopWebFragment.callBackEnd()
                val fragment = TopWebFragment()
                val bundle = Bundle()
                // The tag uses the new fragment's hash code so that each added fragment gets its
                // own tag.
                val tag: String = "top_" + fragment.hashCode()
                for ((key, value) in param) {
                    bundle.putString(key, value)
                    // The "id" entry also becomes the fragment's pageId.
                    if ("id" == key) fragment.pageId = value
                }
                fragment.arguments = bundle
                transaction?.add(IdRes.fragmentContainer, fragment, tag)
                // With no current activity, transaction is null and these calls do nothing.
                transaction?.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}
