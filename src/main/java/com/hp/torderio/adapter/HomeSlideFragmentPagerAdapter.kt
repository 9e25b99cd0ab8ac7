/*
 * Supplies a ViewPager with prebuilt MaterialUpdateFragment pages. The constructor copies the
 * recommendation list and the fragment list into fields, getCount sizes the pager from the
 * recommendation list, and getItem hands back the fragment at the same index. Because every page
 * reports POSITION_NONE, a data change rebuilds all pages.
 */
package com.hp.torderio.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.hp.torderio.model.dashboard.ECollegeCourseStatusResponse
import com.hp.torderio.model.dashboard.ECollegeEditRecommendationListResponse
import com.torderio.elearning.ui.fragment.MaterialUpdateFragment

class HomeSlideFragmentPagerAdapter constructor(
        fm: FragmentManager,
        context: Context?,
        list: List<ECollegeEditRecommendationListResponse.DataBean>,
        courseStatusList: ArrayList<ECollegeCourseStatusResponse.DataBean>?,
        fragmentList : List<MaterialUpdateFragment>
) :
        FragmentStatePagerAdapter(fm) {
    private var dataList: ArrayList<ECollegeEditRecommendationListResponse.DataBean>? = ArrayList()
    private var courseStatusList: ArrayList<ECollegeCourseStatusResponse.DataBean>? = ArrayList()
    private var context: Context? = null
    /**
     * Page count comes from dataList, so this list must hold at least as many fragments as
     * dataList has entries, or getItem throws IndexOutOfBoundsException.
     */
    private val fragments: MutableList<MaterialUpdateFragment> = mutableListOf()

    init {
        this.context = context
        dataList?.clear()
        dataList?.addAll(list)

        this.courseStatusList = courseStatusList

        fragments.clear()
        fragments.addAll(fragmentList)
    }

    override fun destroyItem( container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return dataList?.size?:0
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as changed, so notifyDataSetChanged destroys and recreates all pages
        // instead of keeping the current ones.
        return POSITION_NONE;
    }
}
