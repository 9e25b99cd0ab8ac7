/*
 * Handles a course-search response. A shortcut result with template type "1" opens the shortcut
 * page and sets the shared ref flag. Any other successful result, or an error, hands the keyword
 * to the activity's web view or tag path, as useWebView selects. Codes other than 200 do nothing.
 */
package com.torderio.elearning.viewmodels

import com.hp.torderio.model.search.CourseSearchResponseBean
import com.hp.torderio.service.CObserver
import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.ui.activity.SearchScreenActivity
import kotlin.jvm.internal.Ref

class CourseSearchObserver (val useWebView: Boolean, val activity: SearchScreenActivity, val keyWord: String, var ref: Ref.BooleanRef) : CObserver<CourseSearchResponseBean>()  {
    override fun onNext(t: CourseSearchResponseBean) {
        if (t.code == 200) {
            if (t.data.isIs_shortcut_search && t.data.shortcut_template_type == "1") {
                val shortcutExtAttr = t.data.shortcut_ext_attr
                // A null shortcut_ext_attr ends handling here, with no navigation and no fallback.
                shortcutExtAttr?.let {
                    MKCPageDispatchManager.dealNav(it + "&isSearchScreen=true")
                    // This is the only place that sets the flag, which handleSearchTag returns.
                    ref.element = true
                }
            } else {
                if (useWebView)
                    activity.dealWebView(keyWord)
                else {
                    activity.delTag(keyWord)
                }
            }
        }
    }

    /**
     * Errors take the same fallback as non-shortcut results, so the keyword is still handled.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (useWebView)
            activity.dealWebView(keyWord)
        else {
            activity.delTag(keyWord)
        }
    }
}
