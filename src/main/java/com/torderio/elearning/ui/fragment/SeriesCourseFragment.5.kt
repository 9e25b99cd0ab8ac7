package com.torderio.elearning.ui.fragment

import android.text.TextUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.GlideUtil
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import page.BasePageHost

class SeriesCourseFragment : BaseNativeFragment(),
    BasePageHost,
    PictureInPicturePageController {
    var isSeriesFinishClickCourse: Boolean = false
    var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    private var learningCountIncrementedLessonId: String? = null
    private var seriesTitle: String = ""
    private var seriesStatus: String = ""
    private var seriesCount: Int = 0
    private var bannerLessonType: String = ""
    private var bannerLessonId: String = ""
    private var banner_no_permission_prompt: String = ""
    private var bannerLessonPermission: Boolean = false
    private var title: String? = null
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var isPlayingIndex = 0
    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    // Once a lesson's video starts, a lesson without learners is shown with one learner.
    private fun incrementLearningUserCountOnVideoStart() {
        val lesson = currentVideoLesson ?: return
        val id = lesson.id ?: return
        // The count is raised only the first time this lesson id reaches here, and only if it is
        // zero or less, so a replayed or restarted video never raises it twice.
        if (learningCountIncrementedLessonId != id && lesson.lesson_learning_user_count <= 0) {
            learningCountIncrementedLessonId = id
            lesson.lesson_learning_user_count = 1
            // The matching entry in seriesList gets the same value, so the list shows the same
            // count as the banner.
            seriesList?.firstOrNull { it.id == id }?.lesson_learning_user_count = 1
        }
        // A PENDING series always shows the series-wide count, whatever the lesson count is.
        val newDisplayCount = if (seriesStatus == "PENDING") {
            seriesCount
        } else {
            lesson.lesson_learning_user_count
        }
        mBinding.tvLearningCount?.text = formatLearningCount(newDisplayCount)
    }

    private fun indexOfLessonId(lessonId: String?): Int {
        // A null or empty id or list gives -1 without searching.
        if (lessonId.isNullOrEmpty() || seriesList.isNullOrEmpty()) {
            return -1
        }
        // indexOfFirst returns -1 when no lesson has this id.
        return seriesList!!.indexOfFirst { it.id == lessonId }
    }

    private fun setupAppBarBehavior(fragmentView: SeriesCourseFragment) {
        val behavior = (fragmentView.mBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setDragCallback(AppBarDragCallback())
        fragmentView.applySeriesAppBarScrollFlags(true)
    }

    /**
     * Dragging on the app bar is always allowed.
     */
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
    }

    private fun initCurrentLesson(
        startLessonId: String?,
        completionState: String?,
        coursePicUrl: String?,
        bannerLessonId: String?
    ) {
        // Lesson choice order: startLessonId, then bannerLessonId, then a default index. If an id
        // matches no lesson, nothing here changes.
        if (!TextUtils.isEmpty(startLessonId)) {
            for (index in seriesList!!.indices) {
                if (seriesList!![index].id.equals(startLessonId)) {
                    // COMPLETED and PENDING series show the course cover, series title and series
                    // count instead of the lesson's own.
                    if (completionState == "COMPLETED" || completionState == "PENDING") {
                        GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, coursePicUrl, DrawableRes.default_cover)
                    } else {
                        GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, seriesList?.get(index)?.cover_url, DrawableRes.default_cover)
                    }
                    // toString() on a null field stores the text "null", not an empty string.
                    bannerLessonType = seriesList?.get(index)?.lesson_type.toString()
                    this.bannerLessonId = seriesList?.get(index)?.id.toString()
                    bannerLessonPermission = seriesList?.get(index)?.has_permission_to_view == true
                    banner_no_permission_prompt = seriesList?.get(index)?.no_permission_prompt.toString()
                    currentVideoLesson = seriesList?.get(index)
                    isPlayingIndex = index
                    if (completionState == "PENDING" || completionState == "COMPLETED") {
                        mBinding.tvTitle?.text = seriesTitle
                        mBinding.tvLearningCount?.text = formatLearningCount(seriesCount)
                    } else {
                        mBinding.tvTitle?.text = seriesList?.get(index)?.title
                        mBinding.tvLearningCount?.text = formatLearningCount(seriesList?.get(index)?.lesson_learning_user_count ?: 0)
                    }
                    break
                }
            }
        } else if (!TextUtils.isEmpty(bannerLessonId)) {
            for (index in seriesList!!.indices) {
                if (seriesList!![index].id.equals(bannerLessonId)) {
                    if (completionState == "COMPLETED" || completionState == "PENDING") {
                        GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, coursePicUrl, DrawableRes.default_cover)
                    } else {
                        GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, seriesList?.get(index)?.cover_url, DrawableRes.default_cover)
                    }
                    // Unlike the startLessonId branch, this keeps a lesson that is already
                    // selected and only sets the banner fields when none is.
                    if (currentVideoLesson == null) {
                        bannerLessonType = seriesList?.get(index)?.lesson_type.toString()
                        this.bannerLessonId = seriesList?.get(index)?.id.toString()
                        bannerLessonPermission = seriesList?.get(index)?.has_permission_to_view == true
                        banner_no_permission_prompt = seriesList?.get(index)?.no_permission_prompt.toString()
                        currentVideoLesson = seriesList?.get(index)
                    }
                    isPlayingIndex = index
                    // For COMPLETED or PENDING, the title and count are left as they already are.
                    if (completionState != "COMPLETED" && completionState != "PENDING") {
                        mBinding.tvTitle?.text = seriesList?.get(index)?.title
                        mBinding.tvLearningCount?.text = formatLearningCount(seriesList?.get(index)?.lesson_learning_user_count ?: 0)
                    }
                    break
                }
            }
        } else {
            val defaultIndex = resolveLessonIndexWhenCurrentIdEmpty()
            if (completionState == "COMPLETED" || completionState == "PENDING") {
                GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, coursePicUrl, DrawableRes.default_cover)
            } else {
                GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, seriesList?.get(defaultIndex)?.cover_url, DrawableRes.default_cover)
            }
            if (currentVideoLesson == null) {
                bannerLessonType = seriesList?.get(defaultIndex)?.lesson_type.toString()
                this.bannerLessonId = seriesList?.get(defaultIndex)?.id.toString()
                bannerLessonPermission = seriesList?.get(defaultIndex)?.has_permission_to_view == true
                banner_no_permission_prompt = seriesList?.get(defaultIndex)?.no_permission_prompt.toString()
                currentVideoLesson = seriesList?.get(defaultIndex)
            }
            // isSeriesFinishClickCourse also keeps the current title and count.
            if (!isSeriesFinishClickCourse && completionState != "COMPLETED" && completionState != "PENDING") {
                mBinding.tvTitle?.text = seriesList?.get(defaultIndex)?.title
                mBinding.tvLearningCount?.text = formatLearningCount(seriesList?.get(defaultIndex)?.lesson_learning_user_count ?: 0)
            }
            isPlayingIndex = defaultIndex
        }
        // This runs after every branch above, so for a COMPLETED series it overrides their choice
        // of lesson.
        if (completionState == "COMPLETED") {
            val nextInSeries = firstIncompleteLesson()
            // The banner moves to the first incomplete lesson only when that lesson is a video;
            // otherwise the earlier choice stands.
            if ((nextInSeries?.lesson_type ?: null) == "VIDEO") {
                val nextIndex = seriesList?.indexOf(nextInSeries) ?: -1
                // Guards against a lesson that is not in seriesList, since indexOf returns -1 in
                // that case.
                if (nextIndex >= 0) {
                    bannerLessonType = nextInSeries!!.lesson_type.toString()
                    this.bannerLessonId = nextInSeries.id.toString()
                    bannerLessonPermission = nextInSeries.has_permission_to_view
                    banner_no_permission_prompt = nextInSeries.no_permission_prompt.toString()
                    currentVideoLesson = nextInSeries
                    isPlayingIndex = nextIndex
                }
            }
        }
    }
}
