package com.torderio.elearning.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.kk.taurus.playerbase.receiver.l_2
import com.torderio.elearning.R
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.play.cover.ControllerCover
import com.torderio.elearning.ui.activity.article.LessonType
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.fragment.home.TaskState
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import java.net.URLEncoder
import pagehost.BasePageHost
import player.PlayerFactory
import app.courses.listener.SoftInputHelper
import videoview.VideoViewEventHandler

/**
 * Series course page that hosts the lesson video and its tabs, and also acts as the
 * picture-in-picture controller for that video.
 */
class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private val onVideoViewEventHandler: VideoViewEventHandler =
        object : VideoViewEventHandler() {}
    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private var mReceiverGroup: l_2? = null
    private var process: Int = 0
    private var courseId: String? = null
    private var seriesId: String? = null
    private var lessonId: String? = null
    private var isFinish: Boolean = false
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var adapter: SlideFragmentPagerAdapter? = null
    private var isLandscape: Boolean = false
    private var videoViewModel: VideoLessonViewModel? = null
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    private var isFavorite: Boolean = false
    private var clickItemIndex: Int = 0
    private lateinit var seriesStatus: String
    private lateinit var seriesIdCourseId: String
    private var completedPipTextureSize: Pair<Int, Int>? = null
    private var completedPipTextureTransformApplied: Boolean = false
    private var pendingSeriesCompletedUiAfterPip: Boolean = false

    private var VIDEO_URL = ""
    private var downloadInfo: DownloadInfo? = null
    private var videoBinding: ActivityVideoViewBinding? = null
    private var isClickProductTag = false

    private var isPlayingIndex = 0
    private var hasStart = false
    private lateinit var controllerSpeed: String

    private var pendingAiGuideSeekFirst: Boolean = false

    /** Inflates a product tag pill into [productTagLayout]; a click pauses playback and opens the product or category page. */
    private fun addProductTagView(
        productTagLayout: ViewGroup?,
        productTag: CoursesSeriesResponse.DataBean.ProductTag,
        index: Int
    ) {
        if (productTagLayout == null) {
            return
        }
        val ctx = context ?: return
        val d = ctx.resources.displayMetrics.density
        val layoutParams = LinearLayout.LayoutParams(-2, -2)
        // Only pills after the first in a horizontal row get a left gap: 8dp scaled by density, so
        // density 3 gives 24px.
        if (productTagLayout is LinearLayout && productTagLayout.orientation == LinearLayout.HORIZONTAL && index > 0) {
            layoutParams.leftMargin = (8f * d).toInt()
        }
        val tagView = LayoutInflater.from(BaseApplication.currentActivity())
            .inflate(R.layout.layout_course_product_tag_pill, productTagLayout, false)
        val name = tagView.findViewById<TextView>(R.id.productTagName)
        name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_seriescourse_compete, 0, 0, 0)
        name.text = productTag.name
        tagView.layoutParams = layoutParams
        productTagLayout.addView(tagView, layoutParams)
        name.setOnClickListener {
            isClickProductTag = true
            videoBinding?.videoView?.let { savePlayPos(it.currentPosition) }
            videoBinding?.videoView?.D()
            // Single-argument encode uses the platform default charset and turns spaces into '+'.
            val encodedName = URLEncoder.encode(productTag.name)
            val hashMap = HashMap<String, Any>()
            // Only the exact type "PRODUCT_CATEGORY" takes the category branch; any other value,
            // null included, is handled as a product.
            val jumpUrl = if (productTag.type == "PRODUCT_CATEGORY") {
                hashMap["product_category_id"] = productTag.id
                AppConfig.getProductCategoryUrlTemplate()
                    .replace("{{env}}", MKCSettings.getEnvironmentCode())
                    .replace("{title}", encodedName)
            } else {
                hashMap["product_id"] = productTag.id
                AppConfig.getProductUrlTemplate()
                    .replace("{{env}}", MKCSettings.getEnvironmentCode())
                    .replace("{title}", encodedName)
            }
            MKCBehaviorLogService.trackLegacyEvent(
                null,
                BehaviorTypes.USER_BEHAVIORS_CLICK,
                "CourseDetailProductTagClick",
                seriesIdCourseId,
                hashMap
            )
            // The templates fill only {{env}} and {title}; the tag id is appended after the filled
            // template.
            MKCPageDispatchManager.dealNav(jumpUrl + productTag.id)
        }
    }



    private fun applyAiGuidePostCompleteStrategy() {
        val c = currentVideoLesson
        // A video lesson with AI guide entries and an AI guide tab only raises the pending flag
        // and returns, so the series list is not refreshed here.
        if (c != null && c.lesson_type == "VIDEO" && !c.ai_guide_list.isNullOrEmpty() && adapter?.hasAiGuideTab() == true) {
            pendingAiGuideSeekFirst = true
            return
        } else {
            pendingAiGuideSeekFirst = false
            val idx = adapter?.getAiGuideTabIndex() ?: -1
            // idx is -1 when there is no adapter or no AI guide tab, so this never matches then.
            if (idx >= 0 && mBinding.tabLayout.selectedTabPosition == idx) {
                selectSeriesTab(0)
            }
        }
        seriesList?.let {
            adapter?.setSeriesList(
                it,
                adapter?.recommendLessons,
                isPlayingIndex
            )
        }
    }

    private fun applyDeferredSeriesCompletedUiIfNeeded() {
        // The pending flag is cleared on every path below, so the deferred UI is applied at most
        // once each time it is set.
        if (!pendingSeriesCompletedUiAfterPip) return
        val player = videoBinding?.videoView
        // Playback already underway wins over the completed overlay: the player is shown instead.
        if (hasStart || player?.B() == true) {
            hasStart = true
            pendingSeriesCompletedUiAfterPip = false
            hideSeriesPreviewOverlay()
            player?.visibility = View.VISIBLE
            return
        }
        pendingSeriesCompletedUiAfterPip = false
        // seriesStatus is lateinit and must be set before this point, or this line throws.
        if (seriesStatus != "COMPLETED") return
        if (isLandscape) {
            hideSeriesPreviewOverlay()
            videoBinding?.videoView?.visibility = View.VISIBLE
        } else {
            showSeriesCompletedOverlayInPortrait()
        }
    }


    private fun assistKeyboardResizeIfNeeded() {
        val inPipMode = activity?.isInPictureInPictureMode == true
        // Resizing for the keyboard applies only in portrait and outside picture-in-picture.
        if (!isLandscape && !inPipMode) {
            SoftInputHelper.adjustResize(activity, true)
        }
    }

    private fun applySeriesAppBarScrollFlags(isLandscape: Boolean) {
        val conCount = mBinding.conCount
        // If the count bar is not inside an AppBarLayout, the pager flags are left untouched as
        // well.
        val countParams = conCount.layoutParams as? AppBarLayout.LayoutParams ?: return
        // Landscape lets the count bar scroll away and come back on any downward scroll; portrait
        // pins it with no flags.
        val targetFlags = if (isLandscape) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            0
        }
        if (countParams.scrollFlags != targetFlags) {
            // Params are reassigned only when the flags change, so an unchanged state causes no
            // relayout.
            countParams.scrollFlags = targetFlags
            conCount.layoutParams = countParams
        }
        val pagerParams = mBinding.appBarChild.layoutParams as? AppBarLayout.LayoutParams ?: return
        if (pagerParams.scrollFlags != 0) {
            pagerParams.scrollFlags = 0
            mBinding.appBarChild.layoutParams = pagerParams
        }
    }

    private fun bindAiGuideForCurrentLesson() {
        if (adapter?.hasAiGuideTab() == true) {
            // The AI guide only follows playback once a video lesson has started.
            val enabled = hasStart && currentVideoLesson?.lesson_type == "VIDEO"
            adapter?.bindAiGuideForLesson(currentVideoLesson, enabled)
        }
    }

    private fun bindSeriesVideoReceiverGroup(isInitial: Boolean) {
        val lesson = currentVideoLesson ?: return
        // The old group is detached before a new one is built and attached.
        videoBinding?.videoView?.setReceiverGroup(null)
        mReceiverGroup = if (isInitial) {
            // The full group needs videoViewModel and its articleBean to be non-null; either being
            // null throws here.
            PlayerFactory.create().buildReceiverGroup(
                this.videoViewModel?.articleBean?.title,
                controllerSpeed,
                context,
                this.process,
                isFinish,
                lesson.isAllow_progress_drag,
                videoViewModel!!,
                VIDEO_URL,
                this.lessonId,
                this.courseId,
                this.seriesId,
                videoViewModel!!.articleBean!!.isIs_favorite,
                downloadInfo,
                lesson.isIs_share,
                object :
                    ControllerCover.SpeedChangeListener {
                    override fun onSpeedChange(it: Float) {
                        StringBuilder().append("it ++ ").append(it)
                        setSpeed(it)
                        // Float 2.0 prints as "2.0" and is shortened to "2"; other speeds keep
                        // their printed form, e.g. "1.5" or "1.0".
                        val sValue = if (it.toString() == "2.0") {
                            "2"
                        } else {
                            it.toString()
                        }
                        setControllerSpeed(sValue)
                        updateSpeedButtonText()
                        trackSeriesSpeedSelected(it)
                    }
                },
                lesson.isIs_score
            )
        } else {
            // Later rebinds use the simple group with the isFavorite field instead of the
            // article's favorite state.
            PlayerFactory.create().buildSimpleReceiverGroup(
                context,
                this.process,
                isFinish,
                lesson.isAllow_progress_drag,
                videoViewModel,
                VIDEO_URL,
                this.lessonId,
                this.courseId,
                this.seriesId,
                isFavorite,
                downloadInfo,
                false,
                lesson.isIs_score
            )
        }
        mReceiverGroup?.groupValue?.h("controller_top_enable", true)
        videoBinding?.videoView?.setReceiverGroup(mReceiverGroup)
        videoBinding?.videoView?.setEventHandler(onVideoViewEventHandler)
        videoBinding?.videoView?.setOnPlayerEventListener(this)
        getSeriesPipController().refreshEnterUi()
    }

    private fun clearDeferredSeriesCompletedUiForReplayIfNeeded(code: Int) {
        // Only these three codes are handled; -99015 always clears the deferred UI, the other two
        // only when the player reports B() or state 3.
        if (code != -99006 && code != -99004 && code != -99015) return
        val player = videoBinding?.videoView
        if (code != -99015 && player?.B() != true && player?.state != 3) return
        hasStart = true
        pendingSeriesCompletedUiAfterPip = false
        hideSeriesPreviewOverlay()
        player?.visibility = View.VISIBLE
    }

    private fun applyLandscapeVideoSize(params: ConstraintLayout.LayoutParams) {
        // With no landscape size the params are left unchanged; otherwise height comes from the
        // second value of that size.
        val landscapeSize = landscapeDisplaySize() ?: return
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = landscapeSize.second
        params.setMargins(0, 0, 0, 0)
    }

    private fun captureCompletedPipTextureSize() {
        if (!isSeriesPictureInPictureActive()) return
        val textureView = videoTextureView() ?: return
        // A zero-sized texture is ignored, keeping any earlier capture; a new size marks its
        // transform as not yet applied.
        if (textureView.width > 0 && textureView.height > 0) {
            completedPipTextureSize = textureView.width to textureView.height
            completedPipTextureTransformApplied = false
        }
    }

    private fun copyForRestore(params: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // The typed copy constructors keep subclass fields such as constraints or weight; any
        // other type keeps only width and height.
        return when (params) {
            is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(params)
            is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(params)
            else -> ViewGroup.LayoutParams(params)
        }
    }

    private fun formatLearningCount(count: Int): String {
        // Counts of zero or below are shown as 1.
        val safeCount = count.takeIf { it > 0 } ?: 1
        return "${safeCount}\u4eba\u6b63\u5728\u5b66\u4e60"
    }

    private fun firstIncompleteLesson(): CoursesSeriesResponse.DataBean.LessonsBean? {
        // Returns the first lesson not yet completed, skipping certificate and medal entries; null
        // when the list is null or nothing qualifies.
        return seriesList?.firstOrNull { lesson ->
            lesson.status != TaskState.COMPLETED.toString() &&
                    lesson.lesson_type != LessonType.CERTIFICATE.toString() &&
                    lesson.lesson_type != LessonType.MEDAL.toString()
        }
    }

    /**
     * -1 until playback has started, otherwise the last clicked item index.
     */
    private fun catalogPlayingIndex(): Int =
        if (hasStart) clickItemIndex else -1
}
