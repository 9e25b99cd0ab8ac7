/*
 * Shows an HTML string in a WebView inside a fragment. newInstance stores the string in a field.
 * The first onCreateView inflates and binds the layout and loads that HTML once. Later calls
 * return the same cached view after detaching it from its old parent, so the page is not reloaded.
 */
package com.torderio.elearning.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.torderio.elearning.R
import com.torderio.elearning.databinding.CourseItemIntroductionBinding

class CourseIntroductionFragment : Fragment() {
    private var rootView: View? = null
    private var mBinding: CourseItemIntroductionBinding? = null
    private var tip = ""

    companion object {
        /**
         * The HTML goes straight into a field, not into arguments.
         */
        fun newInstance(tip: String): CourseIntroductionFragment {
            var fragment = CourseIntroductionFragment()
            fragment.tip = tip
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Only the first call builds the view and loads the page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.course_item_introduction, container, false)
            mBinding = DataBindingUtil.bind(rootView!!)
            val webSetting = mBinding?.webView?.settings
            webSetting?.defaultTextEncodingName = "utf-8"
            // A null base URL and history URL load the HTML as inline data, with no origin for
            // relative links.
            mBinding?.webView?.loadDataWithBaseURL(
                    null,
                    tip, "text/html", "utf-8", null
            )
        } else {
            val parent = rootView?.parent
            val parentViewGroup = if (parent is ViewGroup) parent else null
            // A View can have only one parent, so the cached view is removed before being
            // returned; otherwise attaching it again would throw IllegalStateException.
            parentViewGroup?.removeView(rootView)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
