/*
 * Builds a series tab that stacks three optional sections: an HTML introduction, a list of
 * downloadable lessons and a list of guests, each hidden when its data is blank or empty.
 * newInstance copies every input into fields and stamps BaseApplication.lastCheckTime. The first
 * onCreateView then inflates the layout, and initView binds the three sections from those fields.
 * Later data arrives through notifyDataChange for guests and notifyDownloadStatus for download
 * status, both acting on adapters created during binding. The inflated view is cached in rootView
 * and reused on later onCreateView calls.
 */
package com.torderio.elearning.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.courses.tracking.SeriesCourseViewModel

import com.hp.torderio.BaseApplication
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.databinding.VideoGuestAreaViewBinding
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.CourseDownloadAdapter
import com.torderio.elearning.ui.adapter.VideoShowGuestListAdapter

class CourseGuestFragment : Fragment() {
    private var rootView: View? = null
    var mBinding:VideoGuestAreaViewBinding? = null

    var tip:String = ""
    var guestBeans:List<CoursesSeriesGuestResponse.DataBean>? = null
    var followBeans:List<CoursesGuestFollowResponse.DataBean>? = null
    var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = mutableListOf()
    var guestAdapter: VideoShowGuestListAdapter? = null
    var seriesId: String = ""
    var courseId:String? = ""

    var specialCourseViewModel: SeriesCourseViewModel? = null

    var downloadLessons: List<CoursesSeriesResponse.DataBean.DownloadLessons>? = null
    var downloadAdapter: CourseDownloadAdapter? = null
    var is_download_after_completed_series:Boolean? = false
    var status : String? = ""
    /**
     * Read once in bindDownload and copied onto the download adapter, so it must be assigned
     * before the first onCreateView for the adapter to see it.
     */
    var currentLessonIdProvider: (() -> String?)? = null

    companion object {

        fun newInstance(tip: String, guestBeans: List<CoursesSeriesGuestResponse.DataBean>?, followBeans: List<CoursesGuestFollowResponse.DataBean>?
                        , courseId:String?, seriesId: String, seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>?, specialCourseViewModel: SeriesCourseViewModel?,
                        downloadLessons: List<CoursesSeriesResponse.DataBean.DownloadLessons>? = null, is_download_after_completed_series:Boolean? = false, status : String? = ""): CourseGuestFragment {

            val fragment = CourseGuestFragment()
            fragment.tip = tip
            fragment.guestBeans = guestBeans
            fragment.followBeans = followBeans
            fragment.courseId = courseId
            fragment.seriesId = seriesId
            fragment.seriesList = seriesList
            fragment.specialCourseViewModel = specialCourseViewModel

            fragment.downloadLessons = downloadLessons
            fragment.is_download_after_completed_series = is_download_after_completed_series
            fragment.status = status
            // Records the creation time on the application object each time a tab instance is
            // built, whether or not it is ever shown.
            BaseApplication.lastCheckTime = System.currentTimeMillis()
            return fragment
        }

    }

    /**
     * Each binder reads only this fragment's fields and touches its own area of the layout, so the
     * three calls do not depend on one another's results.
     */
    fun initView(){
        bindIntroduction()
        bindDownload()
        bindGuests()
    }

    private fun bindIntroduction() {
        if(tip.isBlank()){
            mBinding?.introLayout?.visibility = View.GONE
            return
        }

        mBinding?.introLayout?.visibility = View.VISIBLE
        val settings = mBinding?.introWebView?.settings
        settings?.defaultTextEncodingName = "utf-8"
        // The tip is treated as an HTML document string, loaded with a null base URL and the same
        // utf-8 encoding set on the settings above.
        mBinding?.introWebView?.loadDataWithBaseURL(null, tip, "text/html", "utf-8", null)
    }

    private fun bindDownload() {
        // isNullOrEmpty treats null and an empty list alike, hiding the section without creating
        // an adapter, so downloadAdapter stays null.
        if (downloadLessons.isNullOrEmpty()) {
            mBinding?.downloadArea?.visibility = View.GONE
            return
        }

        mBinding?.downloadArea?.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding?.downloadRecycler?.layoutManager = layoutManager
        // Unlike the standalone download list, this adapter also receives seriesId, and a detached
        // fragment leaves it null instead of throwing.
        downloadAdapter = activity?.let { CourseDownloadAdapter(status, it, downloadLessons, is_download_after_completed_series, seriesId) }
        downloadAdapter?.currentLessonIdProvider = currentLessonIdProvider
        mBinding?.downloadRecycler?.adapter = downloadAdapter
    }

    private fun bindGuests() {
        if (guestBeans.isNullOrEmpty()) {
            mBinding?.guestArea?.visibility = View.GONE
            return
        }

        mBinding?.guestArea?.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding?.guestRecycler?.layoutManager = layoutManager
        guestAdapter = context?.let { VideoShowGuestListAdapter("", it,guestBeans, followBeans, specialCourseViewModel, false) }
        mBinding?.guestRecycler?.adapter = guestAdapter
        guestAdapter?.notifyDataSetChanged()
    }

    fun notifyDataChange(guestBeans: List<CoursesSeriesGuestResponse.DataBean>?, followBean: List<CoursesGuestFollowResponse.DataBean>){
        this.guestBeans = guestBeans
        this.followBeans = followBean
        // If the guest list was empty at first binding, no adapter exists yet, so the full
        // bindGuests path runs and creates one when the new list has items.
        if (guestAdapter == null) {
            bindGuests()
            return
        }

        // With an existing adapter, an empty update only hides the area and leaves the adapter's
        // previous rows in place.
        if (guestBeans.isNullOrEmpty()) {
            mBinding?.guestArea?.visibility = View.GONE
        }else {
            mBinding?.guestArea?.visibility = View.VISIBLE
            guestAdapter?.setData(guestBeans, followBean)
        }
    }

    fun notifyDownloadStatus(status:String?){
        this.status = status
        // When there were no download lessons or the view was never created, downloadAdapter is
        // null, so only the status field changes.
        downloadAdapter?.setData(status)
        downloadAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back by the system from saved state, the tab lacks the guests and lessons
        // newInstance hands it; the series page's pager adds a new tab in its place once the series
        // is loaded.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated and all three sections bound only on the first call. Afterwards
        // the cached view is returned, and the sections keep whatever the notify methods last set.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutResourceIds.video_guest_area_view, container, false)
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
}
