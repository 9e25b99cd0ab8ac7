/*
 * Keeps a list of web view registrations and forwards value changes to the most recently added one
 * through its JavaScript bridge. addValue first removes stale entries, then appends the new one.
 * onValueChange posts its work to the main thread, targets only the last entry, and removes that
 * entry if the bridge call throws.
 */
package com.hp.torderio.cus.service

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.hp.torderio.BaseApplication
import com.hp.torderio.cus.jsbridge.WVJBWebView
import com.hp.torderio.service.IValueChange
import com.hp.torderio.service.ValueChangeBean

class ValueChange : IValueChange{
    private var webViewList : MutableList<ValueChangeBean> = ArrayList()
    override fun addValue(valueChangeBean: ValueChangeBean) {
        gcContext()
        webViewList.add(element = valueChangeBean)
    }

    override fun gcContext() {
        if (webViewList.size <= 0) {
            return
        }
        // walk backwards so removals do not shift unvisited entries
        for (i in webViewList.size - 1 downTo 0) {
            val bean = webViewList[i]
            val webView: WebView? = bean.getWebView()
            val fragment: Fragment? = bean.getFragment()
            val activity: Activity? = bean.getActivity()
            // An entry stays only if its fragment, when present, is added, its activity, when
            // present, is not destroyed, and it has a web view.
            if (fragment != null && !fragment.isAdded) {
                webViewList.removeAt(i)
            } else if (activity != null && activity.isDestroyed) {
                webViewList.removeAt(i)
            } else if (webView == null) {
                webViewList.removeAt(i)
            }
        }
    }

    override fun onValueChange(function: String, data: Any) {
        BaseApplication.getInstance().postToMain(Runnable {
            if (webViewList.size < 1) {
                return@Runnable
            }
            // Only the last entry is called; earlier entries receive nothing.
            val bean = webViewList[webViewList.size - 1]
            val webView: WebView? = bean.getWebView()
            if (webView == null) {
                return@Runnable
            }
            // A web view that is not a WVJBWebView is skipped but stays in the list.
            if (webView !is WVJBWebView) {
                return@Runnable
            }
            try {
                webView.callHandlerDs(function, arrayOf(data))
            } catch (e: Exception) {
                // After the failed entry is removed, the next change goes to the entry added
                // before it.
                webViewList.removeAt(webViewList.size - 1)
            }
        })
    }
}
