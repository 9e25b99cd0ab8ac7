/*
 * Shows a vertical list of recommended course items with their course statuses in a RecyclerView.
 * newInstance loads the data into the fragment, and onCreateView inflates and binds the layout
 * once, then builds the adapter through initView. Later calls to notifyDataChange refill the
 * adapter's lists. The list on screen is only redrawn when the page becomes visible to the user,
 * through setUserVisibleHint.
 */
package com.hp.torderio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hp.torderio.model.dashboard.ECollegeCourseStatusResponse
import com.hp.torderio.model.dashboard.ECollegeEditRecommendationListResponse
import com.torderio.elearning.databinding.ItemListNewBinding
import com.torderio.elearning.ui.adapter.CourseNewInfoListAdapter
import com.mk.module.dashboard.R

class NewCourseFragment : Fragment(){
    private var rootView: View? = null
    var adapter: CourseNewInfoListAdapter? = null
    var mBinding: ItemListNewBinding? = null
    /**
     * Filled with a copy of the items passed to newInstance; courseStatus instead keeps the
     * caller's list itself.
     */
    var list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>? = ArrayList()
    var courseStatus: ArrayList<ECollegeCourseStatusResponse.DataBean>? = ArrayList()
    companion object {
        fun newInstance(
            list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>?,
            courseStatusList: ArrayList<ECollegeCourseStatusResponse.DataBean>?
        ): NewCourseFragment {

            val fragment = NewCourseFragment()
            fragment.list?.clear()
            list?.let { fragment.list?.addAll(it) }
            fragment.courseStatus = courseStatusList

            return fragment
        }
    }

    /**
     * Needs mBinding to be set, so it only runs from onCreateView after the bind; before that, the
     * null checks would skip the RecyclerView setup.
     */
    fun initView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL;

        mBinding?.recyclerView?.layoutManager = layoutManager
        adapter = CourseNewInfoListAdapter(activity, list, courseStatus)
        mBinding?.recyclerView?.adapter = adapter

        notifyDataChange(list, courseStatus)
    }
    /**
     * Replaces the adapter's contents without notifying it; a null argument leaves the matching
     * adapter list empty.
     */
    fun notifyDataChange(list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>?, courseStatusList: ArrayList<ECollegeCourseStatusResponse.DataBean>?) {
        adapter?.list?.clear()
        adapter?.courseStatus?.clear()
        list?.let { adapter?.list?.addAll(it) }
        courseStatusList?.let { adapter?.courseStatus?.addAll(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built once and kept, so the data and adapter survive when the pager destroys
        // and recreates the fragment's view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_list_new, container, false)
            mBinding = DataBindingUtil.bind(rootView!!)

            initView()


        } else {
            // reuse the cached view: detach it from its previous parent first
            (rootView!!.parent as? ViewGroup)?.removeView(rootView!!)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            System.out.println("add code")
            adapter?.notifyDataSetChanged()
        }
    }
}
