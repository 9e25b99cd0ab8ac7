/*
 * A list tab that shows up to two rows: one holds all of the series' lessons and one holds the
 * recommended lessons, and each row is skipped when its list is null or empty. All of its data
 * comes in through newInstance and is kept in plain fields; notifyDataChange later replaces the
 * lists and the selected position. Each bind builds a fresh CourseInfoListAdapter from those
 * fields, and that adapter receives itemResult to report taps. Because the RecyclerView is created
 * in onCreateView, a bind before then does nothing, and the first view creation binds whatever the
 * fields hold at that moment.
 */
package com.torderio.elearning.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.courses.tracking.SeriesCourseViewModel
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.CourseItemData
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.CourseInfoListAdapter

/**
 * The catalogue tab of the series page: the series' lessons and then its recommended lessons, each
 * list one row of CourseInfoListAdapter. A tapped lesson is reported through itemResult, which the
 * series page observes.
 */
class CourseCatalogueFragment : Fragment() {

    /**
     * Passed to the adapter as the selected lesson's position; notifyDataChange replaces it.
     */
    private var clickItemPosition = 0
    private var isNecessaryLearnInOrder = false
    private var status: String? = null
    private var courseId: String? = null
    /**
     * Owned by the caller; this fragment only hands it on to the adapter.
     */
    private var itemResult: MutableLiveData<CatalogueItemResult>? = null
    private var seriesId: String? = null
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var recommendLessons: List<CoursesSeriesResponse.DataBean.RecommendLessons>? = null
    private var seriesTrackingViewModel: SeriesCourseViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CourseInfoListAdapter? = null

    companion object {
        fun newInstance(
            clickItemPosition: Int,
            isNecessaryLearnInOrder: Boolean,
            status: String?,
            courseId: String?,
            itemResult: MutableLiveData<CatalogueItemResult>?,
            seriesId: String?,
            seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>?,
            recommendLessons: List<CoursesSeriesResponse.DataBean.RecommendLessons>?,
            seriesTrackingViewModel: SeriesCourseViewModel?
        ): CourseCatalogueFragment {
            // Values go straight into fields on the new instance, and no Bundle is used.
            val fragment = CourseCatalogueFragment()
            fragment.clickItemPosition = clickItemPosition
            fragment.isNecessaryLearnInOrder = isNecessaryLearnInOrder
            fragment.status = status
            fragment.courseId = courseId
            fragment.itemResult = itemResult
            fragment.seriesId = seriesId
            fragment.seriesList = seriesList
            fragment.recommendLessons = recommendLessons
            fragment.seriesTrackingViewModel = seriesTrackingViewModel
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back by the system from saved state, the tab lacks the lessons and itemResult
        // newInstance hands it; the series page's pager adds a new tab in its place once the series
        // is loaded.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A bare RecyclerView is the whole layout; it is also kept in recyclerView so later binds
        // can reach it.
        val view = RecyclerView(inflater.context)
        view.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView = view
        bindList()
        return view
    }

    /** The series page reloaded the lessons (a lesson was completed or another one picked). */
    fun notifyDataChange(
        seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>?,
        recommendLessons: List<CoursesSeriesResponse.DataBean.RecommendLessons>?,
        position: Int
    ) {
        // Only the fields change here; if the view does not exist yet, bindList returns early and
        // onCreateView binds the new values later.
        this.seriesList = seriesList
        this.recommendLessons = recommendLessons
        this.clickItemPosition = position
        bindList()
    }

    /**
     * Rows are rebuilt from scratch each time. For example, a lesson list of 5 with an empty
     * recommended list gives a single LESSONS row, and two null lists give no rows.
     */
    private fun bindList() {
        val view = recyclerView ?: return
        val rows = ArrayList<CourseItemData>()
        seriesList?.takeIf { it.isNotEmpty() }?.let {
            // The lessons are copied into a new ArrayList, so the row does not hold the caller's
            // list object.
            rows.add(CourseItemData().apply { type = CourseItemData.LESSONS; list = ArrayList(it) })
        }
        recommendLessons?.takeIf { it.isNotEmpty() }?.let {
            rows.add(CourseItemData().apply { type = CourseItemData.RECOMMEND_LESSONS; list = ArrayList(it) })
        }
        // A new adapter on every bind drops whatever the previous adapter held; a null status is
        // passed as an empty string.
        val listAdapter = CourseInfoListAdapter(
            view, isNecessaryLearnInOrder, status ?: "", courseId, itemResult, seriesId, context, rows, clickItemPosition
        )
        // Set after construction, so the adapter receives the view model only through this
        // property.
        listAdapter.specialCourseViewModel = seriesTrackingViewModel
        adapter = listAdapter
        view.adapter = listAdapter
    }
}
