package com.torderio.elearning.utils

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** Layout fixes of the series page's views. */
object ViewsUtil {
    /** Gives the pager the height of the content frame below the tabs. */
    fun adjustTabAndViewPagerFrame(content: View, tabs: TabLayout, pager: ViewPager, adapter: PagerAdapter?) {
        val height = content.height - tabs.height
        if (height <= 0 || adapter == null) return
        pager.layoutParams = pager.layoutParams.apply { this.height = height }
    }
}
