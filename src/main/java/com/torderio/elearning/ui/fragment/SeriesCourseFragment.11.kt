package com.torderio.elearning.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import analytics.BehaviorLogger
import androidx.activity.OnBackPressedCallback
import app.courses.tracking.SeriesCourseViewModel
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.torderio.elearning.StringIds
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.activity.InitDownloadInfo
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import pagehost.BasePageHost

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private var VIDEO_URL = ""
    private var userid = ""

    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private var videoViewModel: VideoLessonViewModel? = null
    private var specialCourseViewModel: SeriesCourseViewModel? = null

    private var seriesId: String? = null
    private var seriesIdCourseId = ""
    private var title: String? = null

    private var isCanDownload = false

    private var adapter: SlideFragmentPagerAdapter? = null
    private var isLandscape = false
    private var videoBinding: ActivityVideoViewBinding? = null
    private var isClickSeriesShare = false
    private var pendingVideoAutoPlay: VideoAutoPlayReason? = null
    private var hasAutoPlayedOnOpen = false
    private var landscapeBackCallback: OnBackPressedCallback? = null

    private var isClickReplayBtn = false
    private var lastPlayingLessonId: String? = null
    private var playingLessonId: String? = null
    private var isClickVideoItem = false
    private var clickItemIndex = 0
    private var isPlayingIndex = 0
    private var isStartLearning = false
    // lessons to be displayed
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null

    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null

    private var bannerLessonType = ""
    private var bannerLessonId = ""
    private var bannerLessonPermission = false
    private var banner_no_permission_prompt = ""
    private var isSaved = false
    private var pipReplayLessonId: String? = null
    private var aiGuideResumeSeekPending = false
    private var speed = 0f

    /**
     * Why an auto play was requested. FIRST_OPEN additionally marks the open auto play as done.
     */
    private enum class VideoAutoPlayReason {
        FIRST_OPEN,
        NEXT_LESSON,
        RETURN_FROM_SUB,
    }

    private fun showSeriesCompletedOverlayInPortrait() {
        setVideoActionButtonsVisible(false)
        mBinding.previewLayout.visibility = View.GONE
        // With no tip resource, the previous tip text stays.
        seriesCompletedTipResOrNull()?.let { mBinding.completedTip.setText(it) }
        mBinding.completedTip.visibility = View.VISIBLE
        mBinding.videoMask.visibility = View.VISIBLE
        mBinding.completedLayout.visibility = View.VISIBLE
        // 0x99 alpha is about 60% opaque black over the video.
        mBinding.videoMask.setBackgroundColor(Color.parseColor("#99000000"))
    }

    private fun copyCurrentLessonLink(fragment: SeriesCourseFragment, view: View) {
        val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("label", fragment.currentVideoLesson?.content_url)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(fragment.context, fragment.context?.resources?.getString(StringIds.copySuccess), Toast.LENGTH_SHORT).show()
    }

    private fun openSeriesSharePassword(fragment: SeriesCourseFragment, view: View) {
        // The share flag is reset before the password request is made.
        fragment.isClickSeriesShare = false
        fragment.specialCourseViewModel?.getSearchPassword(fragment.videoViewModel?.articleBean?.id, fragment,true)
    }

    // Swallows the click without doing anything.
    private fun onSpeedViewClick(view: View) {}

    private fun startCurrentBannerVideoLesson(autoPlay: Boolean = false) {
        val lesson = currentVideoLesson ?: return
        // Set before syncing so the lookup resolves to this lesson's position in the list.
        playingLessonId = lesson.id
        syncCourseInfoForPlayingLesson()
        bindAiGuideForCurrentLesson()

        isStartLearning = true
        isSaved = false
        isClickVideoItem = true
        isClickReplayBtn = false
        pipReplayLessonId = null
        if (lesson.lesson_type == "VIDEO" && lesson.is_new_lesson()) {
            lesson.setIs_new(false)
        }
        initTag(lesson.product_tags)

        mBinding.previewLayout.visibility = View.GONE
        mBinding.completedTip.visibility = View.GONE
        mBinding.completedLayout.visibility = View.GONE
        mBinding.videoMask.visibility = View.GONE
        if (isLandscape) {
            updateVideo(true)
        } else {
            bindSeriesVideoReceiverGroup(false)
        }
        lesson.content_url?.let { url ->
            initPlay(url, lesson.title.orEmpty())
            if (autoPlay) {
                // Reloads the series detail 900 ms after playback starts, only on auto play.
                // Without a content URL nothing plays, but the action buttons are still shown.
                mBinding.videoContainer.postDelayed({
                    specialCourseViewModel?.loadSeriesDetail(true, seriesId, this)
                }, 900)
            }
        }
        setVideoActionButtonsVisible(true)
    }

    private fun syncCourseInfoForPlayingLesson() {
        // Index lookup order is the playing id, then the clicked index if it is in range, then the
        // last playing id. If none matches, nothing is updated.
        val lessons = seriesList ?: return
        var index = indexOfLessonId(playingLessonId)
        if (index < 0) {
            index = if (clickItemIndex in lessons.indices) clickItemIndex else indexOfLessonId(lastPlayingLessonId)
        }
        if (index < 0) return
        val lesson = lessons.getOrNull(index) ?: return
        clickItemIndex = index
        isPlayingIndex = index
        currentVideoLesson = lesson
        playingLessonId = lesson.id

        bannerLessonType = lesson.lesson_type.toString()
        bannerLessonId = lesson.id.toString()
        bannerLessonPermission = lesson.has_permission_to_view
        banner_no_permission_prompt = lesson.no_permission_prompt.toString()

        mBinding.lessonTitle.text = lesson.title
        mBinding.learningCount.text = formatLearningCount(lesson.lesson_learning_user_count)
        videoViewModel?.bindLesson(lesson)
    }

    private fun syncSeriesAiGuideToCurrentPosition() {
        val adapter = this.adapter ?: return
        // Skipped while a resume seek is still pending, so that seek is not overridden by the
        // current position.
        if (!adapter.hasAiGuideTab() || aiGuideResumeSeekPending) return
        val videoView = videoBinding?.videoView ?: return
        val currentPositionMs = videoView.getCurrentPosition()
        // A negative position means none is available yet.
        if (currentPositionMs < 0) return
        this.adapter?.aiGuideFragment?.onSeekFinished(currentPositionMs)
    }

    private fun trackSeriesSpeedSelected(speed: Float) {
        val event = "seriesClickSpeed"
        BehaviorLogger.trackClick(event, seriesIdCourseId, BehaviorLogger.speedParams(speed))
    }

    private fun trackSeriesTabClick(tabIndex: Int, aiGuideIndex: Int, commentIndex: Int) {
        // The detail tab sits after the AI guide tab when that tab exists. When indices coincide,
        // the first matching branch wins. Unknown indices are not logged.
        val detailIndex = if (adapter?.hasAiGuideTab() == true) {
            2
        } else {
            1
        }
        val event = when (tabIndex) {
            aiGuideIndex -> "seriesClickAiGuideTab"
            detailIndex -> "seriesClickDetailTab"
            commentIndex -> "seriesClickCommentTab"
            else -> return
        }
        BehaviorLogger.trackTabClick(event, seriesIdCourseId)
    }

    private fun triggerAutoPlayNextLessonIfReady() {
        scheduleVideoAutoPlay(VideoAutoPlayReason.NEXT_LESSON)
        triggerVideoAutoPlayIfReady()
    }

    private fun triggerVideoAutoPlayIfReady() {
        // The pending reason is checked here and again inside the posted block, because state can
        // change before the block runs. It is cleared only when playback actually starts or is
        // ruled out.
        val reason = pendingVideoAutoPlay ?: return
        if (!shouldAutoPlayVideo(reason)) {
            // A return from a sub page stays pending unless the banner lesson is a video.
            if (reason != VideoAutoPlayReason.RETURN_FROM_SUB || bannerLessonType == "VIDEO") {
                pendingVideoAutoPlay = null
            }
            bindAiGuideForCurrentLesson()
            return
        }
        mBinding.videoContainer.post {
            // Another call may already have consumed or replaced the pending reason while this
            // block waited on the queue.
            val pendingReason = pendingVideoAutoPlay ?: return@post
            if (!shouldAutoPlayVideo(pendingReason)) {
                bindAiGuideForCurrentLesson()
                return@post
            }
            pendingVideoAutoPlay = null
            if (pendingReason == VideoAutoPlayReason.FIRST_OPEN) {
                hasAutoPlayedOnOpen = true
            }
            hideSeriesPreviewOverlay()
            setVideoActionButtonsVisible(true)
            // The click index is aligned to the playing index so that the lesson lookup falls back
            // to it when the playing id is not in the list.
            clickItemIndex = isPlayingIndex
            if (pendingReason == VideoAutoPlayReason.NEXT_LESSON) {
                val playingIndex = clickItemIndex
                val lessonId = seriesList?.getOrNull(playingIndex)?.id
                val aiGuideIndex = adapter?.aiGuideTabIndex ?: -1
                val event = if (aiGuideIndex >= 0 && mBinding.tabLayout.selectedTabPosition == aiGuideIndex) {
                    "seriesAutoPlayNextInAiGuide"
                } else {
                    "seriesAutoPlayNext"
                }
                BehaviorLogger.trackClick(event, seriesIdCourseId, BehaviorLogger.lessonParams(lessonId))
            }
            // Only the first-open start also reloads the series detail after a delay.
            startCurrentBannerVideoLesson(autoPlay = pendingReason == VideoAutoPlayReason.FIRST_OPEN)
        }
    }

    private fun updateDownloadButtonLabel(
        isDownloaded: Boolean = InitDownloadInfo().getDownloadInfoPath(VIDEO_URL, userid) != null
    ) {
        // getString needs an attached fragment.
        if (!isAdded) return
        // Downloaded state and download permission give four labels, e.g. downloaded without
        // permission shows the no-permission downloaded label.
        val textRes = when {
            isDownloaded && isCanDownload -> StringIds.downloadedLabel
            isDownloaded -> StringIds.downloadedNoPermissionLabel
            isCanDownload -> StringIds.downloadLabel
            else -> StringIds.downloadNoPermissionLabel
        }

        mBinding.downloadButton?.setText(getString(textRes))
        mBinding.downloadButton?.setCompoundDrawables(null, null, null, null)
    }

    private fun updateLandscapeBackCallback() {
        // The back callback intercepts back presses only in landscape.
        landscapeBackCallback?.isEnabled = isLandscape
    }

    private fun updateSpeedButtonText() {
        val context = getContext() ?: return
        // 1 and 2 always show one decimal. Other whole values drop it and the rest print as is,
        // e.g. 3.0 gives "3X" and 1.5 gives "1.5X".
        val speedText = when {
            speed == 1.0f -> "1.0X"
            speed == 2.0f -> "2.0X"
            speed == speed.toLong().toFloat() -> "${speed.toLong()}X"
            else -> "${speed}X"
        }
        mBinding.speedButton?.text = context.getString(StringIds.playbackSpeedLabel) + ":" + speedText
    }

}
