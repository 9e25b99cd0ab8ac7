/*
 * Shows a course catalogue as a list of rows, each holding its own vertical nested RecyclerView of
 * lessons. View type 1 binds recommended lessons through RecommendLessonsHolder, and every other
 * type binds series lessons through LessonsHolder. A tap inside a nested list can post a
 * CatalogueItemResult to itemResult, open a certificate dialog or medal page, or route to a lesson
 * or series screen. The constructor values (order flag, series status, ids, clickItemPosition) are
 * handed to each nested adapter. seriesList is shared holder state: LessonsHolder.fillData writes
 * it and isAllPreviousCompleted reads it.
 */
package com.torderio.elearning.ui.adapter

import analytics.BehaviorLogger
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.courses.listener.AnalyticsTracker
import app.courses.listener.ClickThrottle
import app.courses.tracking.SeriesCourseViewModel
import com.hp.torderio.AppConfig
import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.CourseRouter
import com.torderio.elearning.R
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.CourseItemData
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.activity.article.LessonType
import com.torderio.elearning.ui.dialog.CertificateViewDialog
import com.torderio.elearning.ui.fragment.SeriesCourseFragment
import com.torderio.elearning.ui.fragment.home.TaskState

/**
 * When context is null, neither holder builds its nested adapter, so its rows stay empty and
 * cannot be tapped.
 */
class CourseInfoListAdapter(
    var views: RecyclerView?,
    var is_necessary_learn_in_order: Boolean,
    var seriesStatus: String,
    var courseId: String?,
    var itemResult: MutableLiveData<CatalogueItemResult>?,
    var seriesId: String?,
    private var context: Context?,
    var list: ArrayList<CourseItemData>?,
    var clickItemPosition: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var specialCourseViewModel: SeriesCourseViewModel? = null
    /**
     * Replaced on every LessonsHolder bind, so it holds the lessons of whichever lessons row was
     * bound last.
     */
    var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean> = ArrayList()
    var recommendLessonsList: List<CoursesSeriesResponse.DataBean.RecommendLessons> = ArrayList()
    var index: Int? = 0
    /**
     * A null list gives zero rows, so nothing is bound.
     */
    override fun getItemCount(): Int {
        return if (list != null) {
            list!!.size
        } else {
            0
        }
    }

    /**
     * A null list or null entry falls back to type 0, the lessons layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list != null && list!![position] != null) list!![position]!!.type else 0
    }

    /**
     * Null entries are not bound. fillData gets the adapter position, not a position inside a
     * nested list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseHolder) {
            if (list != null && list!![position] != null) holder.fillData(position, list!![position]!!)
        }
    }

    /**
     * Types 0 and 1 share one layout. Any other type inflates the default layout with the
     * adapter's context. All layouts must contain R.id.recyclerView because both holders look it
     * up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_course_lessons, parent, false)
                return LessonsHolder(view)
            }
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_course_lessons, parent, false)
                return RecommendLessonsHolder(view)
            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_course_lessons_default, parent, false)
                return LessonsHolder(view)
            }
        }
    }

    /**
     * Lets onBindViewHolder bind either row kind through one fillData call.
     */
    abstract class BaseHolder(var view: View) : RecyclerView.ViewHolder(view) {
        abstract fun fillData(position: Int, item: CourseItemData)
    }

    inner class RecommendLessonsHolder(item: View) : BaseHolder(item) {
        val recycler: RecyclerView = item.findViewById(R.id.recyclerView)
        var mAdapter: CourseRecommendItemAdapter? = null

        /**
         * The layout manager is set once per holder, while fillData replaces the adapter on every
         * bind.
         */
        init {
            val mLinearLayoutManager = LinearLayoutManager(view.context)
            mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recycler.layoutManager = mLinearLayoutManager
        }

        override fun fillData(position: Int, item: CourseItemData) {
            // The safe cast yields null when item.list is not an ArrayList, and that null goes to
            // the nested adapter.
            val recommendLessonsList = item.list as? ArrayList<CoursesSeriesResponse.DataBean.RecommendLessons>
            mAdapter = context?.let { CourseRecommendItemAdapter(it, recommendLessonsList) }
            recycler.adapter = mAdapter
            mAdapter?.setOnKotlinItemClickListener(object :
                CourseRecommendItemAdapter.IKotlinItemClickListener {
                override fun onItemClickListener(position: Int) {
                    // Taps that ClickThrottle rejects are dropped before any toast or navigation.
                    if (!ClickThrottle.canClick()) {
                        return
                    }
                    // Blocks only when has_permission_to_view is present and false. A null value
                    // lets the tap through.
                    if (recommendLessonsList?.get(position)?.has_permission_to_view != null && !recommendLessonsList[position]!!.has_permission_to_view) {
                        Toast.makeText(
                            context,
                            recommendLessonsList?.get(position)?.no_permission_prompt, Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Posted before navigation. false marks a recommended item, and position
                    // indexes the recommended list, not the catalogue.
                    itemResult?.value = CatalogueItemResult(false, position)
                    // A "SERIES" item opens SeriesCourseFragment with its id as seriesId. Any
                    // other type is routed by CourseRouter using the item's own id, course_id and
                    // series_id.
                    if (recommendLessonsList?.get(position)?.lesson_type.equals("SERIES")) {
                        val hashMap =
                            HashMap<String, String>()
                        recommendLessonsList?.get(position)?.id?.let {
                            hashMap.put(
                                "seriesId",
                                it
                            )
                        }
                        recommendLessonsList?.get(position)?.course_id?.let {
                            hashMap.put(
                                "courseId",
                                it
                            )
                        }
                        MKCPageDispatchManager.showNative(
                            SeriesCourseFragment::class.java,
                            hashMap,
                            null
                        )
                    } else {
                        context?.let {
                            recommendLessonsList?.get(position)?.lesson_type?.let { lesson_type ->
                                CourseRouter.getInstance(it).routeLessonWithStatus(
                                    "", lesson_type,
                                    "", "",
                                    recommendLessonsList?.get(position)?.id,
                                    recommendLessonsList?.get(position)?.course_id,recommendLessonsList?.get(position)?.series_id
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    inner class LessonsHolder(item: View) : BaseHolder(item) {
        val recycler: RecyclerView
        var mAdapter: CourseItemAdapter? = null

        init {
            recycler = item.findViewById(R.id.recyclerView)
            val mLinearLayoutManager = LinearLayoutManager(view.context)
            mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recycler.layoutManager = mLinearLayoutManager
        }

        override fun fillData(position: Int, item: CourseItemData) {
            // Unlike the safe cast above, this cast throws ClassCastException when item.list is
            // not an ArrayList.
            val lessonsList = item.list as ArrayList<CoursesSeriesResponse.DataBean.LessonsBean>
            seriesList = lessonsList
            // clickItemPosition is passed in here as the nested adapter's starting position.
            mAdapter = context?.let {
                CourseItemAdapter(
                    is_necessary_learn_in_order,
                    seriesStatus,
                    it,
                    lessonsList,
                    clickItemPosition
                )
            }
            recycler.adapter = mAdapter

            mAdapter?.setOnKotlinItemClickListener(object : CourseItemAdapter.IKotlinItemClickListener {
                override fun onItemClickListener(position: Int) {
                    // Stores the tapped index, then redraws the whole nested list so every row is
                    // drawn against the new mPosition.
                    mAdapter?.mPosition = position
                    mAdapter?.notifyDataSetChanged()
                    // Certificates and medals open only when the item has a non-empty id and its
                    // status string equals COMPLETED. Otherwise the lesson_locked message is
                    // shown.
                    if (lessonsList[position].lesson_type == LessonType.CERTIFICATE.toString()
                        || lessonsList[position].lesson_type == LessonType.MEDAL.toString()) {
                        if (TextUtils.isEmpty(lessonsList[position].id) || lessonsList[position].status != TaskState.COMPLETED.toString()) {
                            Toast.makeText(
                                context,
                                context?.resources?.getString(R.string.lesson_locked),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return
                        }
                        // Builds the dialog from the outer RecyclerView, the context and the
                        // lesson id. Any exception while creating it is printed, so the tap just
                        // does nothing.
                        if (lessonsList[position].lesson_type == LessonType.CERTIFICATE.toString()) {
                            // 证书
                            try {
                                val certificateViewDialog =
                                    context?.let {
                                        CertificateViewDialog.Builder(
                                            views, it,
                                            lessonsList[position].id
                                        )
                                    }
                                certificateViewDialog?.create()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        if (lessonsList[position].lesson_type == LessonType.MEDAL.toString()) {
                            // 勋章
                            AnalyticsTracker.putBoolean(context, "click_medal_value", true)
                            // The non-null assertion throws if collegeEndpoint is null. Every
                            // "{id}" in the template is replaced case-sensitively, so a template
                            // ending "id={id}" with id 42 ends "id=42".
                            val url = AppConfig.collegeEndpoint!!.medal_detail_h5_url
                            val medalUrl = url.replace(
                                "{id}", "" + lessonsList[position].id,
                                false
                            )
                            MKCPageDispatchManager.dealNav(medalUrl,null)
                        }
                        // Returning here means certificate and medal taps never post itemResult
                        // and are never logged as a lesson switch.
                        return
                    }

                    // A VIDEO lesson only logs the switch and posts CatalogueItemResult(true,
                    // position), leaving playback to whoever observes itemResult.
                    if (lessonsList[position].lesson_type == "VIDEO") {
                        trackSeriesSwitchLesson(lessonsList[position].id)
                        itemResult?.value = CatalogueItemResult(true, position)
                    } else {
                        trackSeriesSwitchLesson(lessonsList[position].id)
                        itemResult?.value = CatalogueItemResult(true, position)
                        // Non-video lessons are also routed. Unlike recommended items, they use
                        // the adapter's courseId and seriesId rather than ids from the lesson.
                        context?.let {
                            lessonsList[position].lesson_type?.let { it1 ->
                                CourseRouter.getInstance(it)
                                    .routeLessonWithStatus(
                                        "", it1,
                                        "", "",
                                        lessonsList[position].id,
                                        courseId,
                                        seriesId
                                    )
                            }
                        }
                    }
                }
            })

        }

        // 检查前置项目是否都已完成
        fun isAllPreviousCompleted(position: Int): Boolean {
            // Reads the shared seriesList, so the answer reflects the last bound lessons row. A
            // position past that list's size throws IndexOutOfBoundsException. For example, with
            // statuses [COMPLETED, IN_PROGRESS] and position 2, the loop stops at i = 1 and
            // returns false.
            if (position == 0) return true // 第一个项目没有前置项目

            for (i in 0 until position) {
                if (seriesList[i].status != "COMPLETED") {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Logs a seriesClickSwitchLesson click under the adapter's seriesId with the lesson id as
     * parameters. It is called before itemResult is posted for both video and non-video lessons.
     */
    private fun trackSeriesSwitchLesson(lessonId: String?) {
        BehaviorLogger.trackClick(
            "seriesClickSwitchLesson",
            seriesId,
            BehaviorLogger.lessonParams(lessonId)
        )
    }

}
