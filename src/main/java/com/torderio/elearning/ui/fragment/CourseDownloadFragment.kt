/*
 * Shows a vertical list of downloadable lessons for a series, filled from values that newInstance
 * stores straight into fields rather than into an arguments bundle. The first onCreateView
 * inflates and binds the layout, then initView builds the adapter from those fields. Later calls
 * return the same cached view. notifyDataChange pushes a new status string into that adapter, so
 * it only has an effect after the view has been created.
 */
package com.torderio.elearning.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.databinding.ItemListNewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.CourseDownloadAdapter

class CourseDownloadFragment : Fragment() {
    private var rootView: View? = null
    var mBinding: ItemListNewBinding? = null
    var downloadLessons: List<CoursesSeriesResponse.DataBean.DownloadLessons>? = mutableListOf()
    var seriesId: String = ""

    var adapter: CourseDownloadAdapter? = null

    var is_download_after_completed_series:Boolean? = false
    var status : String? = ""

    companion object {

        fun newInstance(status:String?, seriesId: String, downloadLessons: List<CoursesSeriesResponse.DataBean.DownloadLessons>?, isDownloadAfterCompletedSeries:Boolean?): CourseDownloadFragment {
            val fragment = CourseDownloadFragment()
            fragment.seriesId = seriesId
            fragment.downloadLessons = downloadLessons
            fragment.is_download_after_completed_series = isDownloadAfterCompletedSeries
            fragment.status = status
            return fragment
        }

    }

    fun initView(){
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding?.recyclerView?.layoutManager = layoutManager
        // Requires the fragment to be attached: when activity is null the let yields null and the
        // !! throws, so this must run only from onCreateView.
        adapter  = activity?.let { CourseDownloadAdapter(status, it, downloadLessons, is_download_after_completed_series) }!!
        mBinding?.recyclerView?.adapter = adapter
    }

    /**
     * Does nothing before the first onCreateView because adapter is still null; otherwise it
     * forwards the status and redraws every row.
     */
    fun notifyDataChange(status:String?){
        adapter?.setData(status)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation, binding and adapter setup happen only on the first call, so the same adapter
        // instance stays in use across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutResourceIds.item_list_new, container, false)
            mBinding = DataBindingUtil.bind(rootView!!)
            initView()
        } else {
            // Reuse the cached view after detaching it from its previous parent
            val parent = rootView?.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
