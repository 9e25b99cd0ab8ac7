package com.torderio.elearning.ui.fragment

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.hp.torderio.AppConfig
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import app.courses.listener.ConfigPrefs
import java.net.URLEncoder
import page.BasePageHost
import app.courses.tracking.SeriesCourseViewModel

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private var root: View? = null
    private var isShared: Boolean = false
    private var isFavorite: Boolean = false
    private var lessonId: String? = ""
    private var title: String? = ""
    private var imageUrl: String? = ""
    private var isCanDownload = false
    private var VIDEO_URL: String = ""
    private var isFinish = false
    private val PROCESS_KEY: String = ""
    private var process: Int = 0
    private var isPlayingIndex = 0
    private var clickItemIndex = 0
    private var learningCountIncrementedLessonId: String? = null
    private var seriesCount = 0
    private var totalDuration: Int = 0
    private var isLandscape = false
    private var commentsTotal = 0

    private var guestBeans: List<CoursesSeriesGuestResponse.DataBean>? = null
    private var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null
    private var isNecessaryLearnInOrder = false
    private var courseId: String? = ""
    private var itemResult: MutableLiveData<CatalogueItemResult?> = MutableLiveData()
    private var adapter: SlideFragmentPagerAdapter? = null
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var bannerLessonType: String = ""
    private var seriesStatus: String = ""
    private var seriesTitle: String = ""
    private var seriesProductTagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag> = mutableListOf()
    private var lessonsSize: Int = 0
    var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null

    private var lastPlayingLessonId: String? = null
    private var playingLessonId: String? = null
    var videoBinding: ActivityVideoViewBinding? = null

    private var seriesIdCourseId: String = ""
    private var hasStart = false
    private var isSeriesFinishClickCourse = false
    private var videoViewModel: VideoLessonViewModel? = null
    private var specialCourseViewModel: SeriesCourseViewModel? = null
    /** When set, the AI guide post-complete strategy is applied on the next [setData]. */
    private var pendingPostCompleteStrategy = false
    /** The series completed while picture-in-picture was active. */
    private var pendingSeriesCompletedUiAfterPip = false
    private var pipReplayLessonId: String? = null
    private var pendingVideoAutoPlay: VideoAutoPlayReason? = null

    private enum class VideoAutoPlayReason {
        FIRST_OPEN,
        NEXT_LESSON,
        RETURN_FROM_SUB,
    }

    /**
     * Binds the loaded series data to the page.
     */
    fun setData(
        seriesCount: Int,
        seriesTitle: String,
        productTags: List<CoursesSeriesResponse.DataBean.ProductTag>?,
        tagList: List<CoursesSeriesResponse.DataBean.ProductTag>?,
        lessonsSize: Int,
        commentsTotal: Int,
        guestBeans: List<CoursesSeriesGuestResponse.DataBean>?,
        followBeans: List<CoursesGuestFollowResponse.DataBean>?,
        nextId: String,
        isNecessaryLearnInOrder: Boolean,
        status: String,
        coverUrl: String,
        isLock: Boolean,
        seriesId: String,
        currentId: String?,
        seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>?,
        recommendLessons: List<CoursesSeriesResponse.DataBean.RecommendLessons>?,
        taskOverview: String = "",
        downloadLessons: List<CoursesSeriesResponse.DataBean.DownloadLessons>? = null,
    ) {
        // A change of series drops the previous series' playing ids so they are not matched
        // against the new lessons. The first call, with no series stored yet, keeps them.
        if (seriesIdCourseId.isNotEmpty() && seriesIdCourseId != seriesId) {
            lastPlayingLessonId = null
            playingLessonId = null
        }
        seriesIdCourseId = seriesId

        this.lessonsSize = lessonsSize
        this.commentsTotal = commentsTotal
        this.isNecessaryLearnInOrder = isNecessaryLearnInOrder
        // A null tag list keeps the tags already shown, while an empty list clears them.
        productTags?.let {
            seriesProductTagsValue.clear()
            seriesProductTagsValue.addAll(it)
        }
        initTag(tagList)
        this.guestBeans = guestBeans
        this.followBeans = followBeans

        // Keep the playing lesson id before the current lesson is reset.
        if (hasStart && playingLessonId.isNullOrEmpty() && currentVideoLesson != null) {
            currentVideoLesson?.id?.let { playingLessonId = it }
        }
        currentVideoLesson = null

        this.seriesStatus = status
        this.seriesCount = seriesCount
        this.seriesTitle = seriesTitle
        if (status == "COMPLETED") {
            if (isSeriesFinishClickCourse) {
                mBinding.seriesTitleView?.visibility = View.VISIBLE
                mBinding.seriesInfoView?.visibility = View.VISIBLE
                setVideoActionButtonsVisible(false)
                // A null tip resource hides the tip view instead of leaving an earlier tip
                // visible.
                seriesCompletedTipResOrNull()?.let { tipRes ->
                    mBinding.completedTipView.setText(tipRes)
                    mBinding.completedTipView.visibility = View.VISIBLE
                    mBinding.startButton.visibility = View.VISIBLE
                    mBinding.previewOverlay.visibility = View.VISIBLE
                } ?: run {
                    mBinding.completedTipView.visibility = View.GONE
                }
            } else {
                mBinding.seriesTitleView?.visibility = View.VISIBLE
                mBinding.seriesInfoView?.visibility = View.VISIBLE
                setVideoActionButtonsVisible(false)
            }
            mBinding.seriesTitleView?.text = seriesTitle
            mBinding.learningCountView?.text = formatLearningCount(this.seriesCount)
        } else {
            mBinding.seriesTitleView?.visibility = View.VISIBLE
            mBinding.seriesInfoView?.visibility = View.VISIBLE
        }
        this.seriesList = seriesList
        // A reloaded list can still report zero learners for the lesson this page already counted.
        // The count is raised to 1 in that case, and higher counts stay as they are.
        seriesList?.find { it.id == learningCountIncrementedLessonId }?.let { lesson ->
            if (lesson.lesson_learning_user_count <= 0) {
                lesson.lesson_learning_user_count = 1
            }
        }
        // With a null or empty list, only the header fields above are updated. The pager, video
        // and autoplay steps are skipped.
        if (!seriesList.isNullOrEmpty()) {
            if (isLandscape) {
                mBinding.catalogView.visibility = View.GONE
                mBinding.catalogHeaderView.visibility = View.GONE
            }
            initCurrentLesson(nextId, status, coverUrl, currentId)

            // This is cleared after initCurrentLesson, so the completed tip branch above applies
            // to a single setData call only.
            isSeriesFinishClickCourse = false

            val shouldScheduleFirstOpen = shouldScheduleFirstOpenAutoPlay()

            // The order matters here: deferred completion in picture-in-picture comes first, then
            // first-open autoplay, then an already started page, and the preview overlay last.
            if (seriesStatus == "COMPLETED" && isSeriesPictureInPictureActive()) {
                // Picture-in-picture is active: defer the completed UI.
                pendingSeriesCompletedUiAfterPip = true
                hideSeriesPreviewOverlay()
                videoBinding?.videoView?.visibility = View.VISIBLE
            } else if (shouldScheduleFirstOpen) {
                // An autoplay reason that is already pending, such as NEXT_LESSON, is not replaced
                // by FIRST_OPEN.
                if (pendingVideoAutoPlay == null) {
                    scheduleVideoAutoPlay(VideoAutoPlayReason.FIRST_OPEN)
                }
                hideSeriesPreviewOverlay()
            } else if (hasStart) {
                hideSeriesPreviewOverlay()
            } else if (!hasStart && !isLandscape) {
                mBinding.previewOverlay.visibility = View.VISIBLE
                mBinding.startButton.visibility = View.VISIBLE
            }

            if (bannerLessonType == "VIDEO") {
                videoBinding?.videoView?.visibility = View.VISIBLE

                if (hasStart) {
                    setVideoActionButtonsVisible(true)
                } else {
                    // Before playback starts, the clicked index follows the playing index, so the
                    // catalog highlights the lesson shown in the banner.
                    clickItemIndex = isPlayingIndex

                    if (seriesStatus == "COMPLETED" || seriesStatus == "PENDING") {
                        if (shouldScheduleFirstOpen) {
                            setVideoActionButtonsVisible(true)
                        } else {
                            setVideoActionButtonsVisible(false)
                        }
                    } else {
                        setVideoActionButtonsVisible(true)
                    }

                    isFinish = "COMPLETED" == currentVideoLesson?.status
                    val duration: Int = currentVideoLesson?.duration ?: 0
                    VIDEO_URL = currentVideoLesson?.content_url.toString()
                    totalDuration = currentVideoLesson?.total_duration ?: 0
                    // Saved progress is stored per video URL and per contact, so two accounts on
                    // one device do not share positions.
                    val key = PROCESS_KEY + URLEncoder.encode(VIDEO_URL) + AppConfig.contactId2
                    process = ConfigPrefs.getIntConfig(key)
                    //假设上次播放内容为未播放完整的节目，存进度还却对比此次节点没更新的话，以最新节点为准.
                    if (duration < totalDuration && duration > process) {
                        process = duration
                    }
                    videoViewModel?.bindLesson(currentVideoLesson)
                    lessonId = currentVideoLesson?.id
                    isFavorite = currentVideoLesson?.isIs_favorite == true
                    title = currentVideoLesson?.title
                    imageUrl = currentVideoLesson?.cover_url
                    isCanDownload = currentVideoLesson?.isIs_download == true
                    isShared = currentVideoLesson?.isIs_share == true
                    initValues()
                    updateDownloadButtonLabel()
                    updateSpeedButtonText()
                    /**OnClick*/
                    setOnclickItemVideo()
                }
            } else {
                // In landscape the non-video banner views are left as they are.
                if (!isLandscape) {
                    if (hasStart) {
                        hideSeriesPreviewOverlay()
                        videoBinding?.videoView?.visibility = View.VISIBLE
                    } else {
                        videoBinding?.videoView?.M()
                        videoBinding?.videoView?.visibility = View.GONE
                        mBinding.previewOverlay.visibility = View.VISIBLE
                        mBinding.startButton.visibility = View.VISIBLE
                    }
                }
                if (!hasStart) {
                    setVideoActionButtonsVisible(false)
                }
            }

            // When the fragment is detached, the data is still stored but the pager is not built.
            // A later call that finds the fragment attached builds it.
            if (isAdded && activity != null) {
                // Handlers are wired only when the adapter is first created. Later calls update
                // its lists in place.
                if (adapter == null) {
                    adapter = SlideFragmentPagerAdapter(
                        root,
                        mBinding.pagerContainer,
                        mBinding.chatInputBinding,
                        catalogPlayingIndex(),
                        guestBeans,
                        followBeans,
                        isNecessaryLearnInOrder,
                        status,
                        isLock,
                        courseId,
                        itemResult,
                        seriesId,
                        childFragmentManager,
                        activity,
                        seriesList,
                        recommendLessons,
                        taskOverview,
                        downloadLessons,
                        specialCourseViewModel
                    )
                    adapter?.aiGuideFragment?.setSeekHandler { seekToMs ->
                        videoBinding?.videoView?.J(seekToMs.toInt())
                        val seekISPlaying = videoBinding?.videoView?.B() == true
                        if (!seekISPlaying) {
                            videoBinding?.videoView?.I()
                        }
                    }
                    adapter?.aiGuideFragment?.setOnLessonClick { lesson, positionMs ->
                        handleAiGuideHeaderClick(lesson, positionMs)
                    }
                    // This is a lambda, so the guest fragment reads the lesson at call time and
                    // falls back to lessonId once currentVideoLesson is null.
                    adapter?.courseGuestFragment?.setCurrentLessonIdProvider {
                        currentVideoLesson?.id ?: lessonId
                    }
                    initViewPage(downloadLessons)
                    if (!hasStart) {
                        bindAiGuideForCurrentLesson()
                    }
                } else {
                    // Adapter already exists: update its lists in place.
                    adapter?.setSeriesList(this.seriesList, recommendLessons, catalogPlayingIndex())
                    adapter?.setDownloadLessonsList(seriesStatus)
                    // While a post-complete strategy is pending, binding is skipped because the
                    // strategy applied below takes over the AI guide.
                    if (!hasStart && !pendingPostCompleteStrategy) {
                        bindAiGuideForCurrentLesson()
                    }
                }

                if (bannerLessonType == "VIDEO") {
                    // This is posted so the content width is measured first. The height is set to
                    // 16:9, for example width 1080 gives 1080 * 9 / 16 = 607 with integer
                    // division. It is reassigned only on change, which avoids repeated layout
                    // passes.
                    mBinding.contentView.post {
                        val videoHeight = mBinding.contentView.width * 9 / 16
                        val params = mBinding.videoFragment.layoutParams
                        if (params != null && params.height != videoHeight) {
                            params.height = videoHeight
                            mBinding.videoFragment.layoutParams = params
                            onUpdateVideoBottom(mBinding.videoView.bottom)
                        }
                    }
                }
                // A lesson id that is not found (-1) leaves the clicked index unchanged.
                pipReplayLessonId?.let { lid ->
                    val idx = indexOfLessonId(lid)
                    if (idx >= 0) {
                        clickItemIndex = idx
                    }
                }
                if (hasStart) {
                    syncCourseInfoForPlayingLesson()
                    bindAiGuideForCurrentLesson()

                    if (currentVideoLesson?.lesson_type == "VIDEO" || bannerLessonType == "VIDEO") {
                        setVideoActionButtonsVisible(true)
                    }
                }
                if (pendingPostCompleteStrategy) {
                    // The flag is cleared before applying, so the strategy runs once even if
                    // applying it leads to another setData call.
                    pendingPostCompleteStrategy = false
                    applyAiGuidePostCompleteStrategy()
                }
                // This runs last, after the adapter, indexes and overlays are settled, so autoplay
                // sees the final lesson state.
                triggerVideoAutoPlayIfReady()
            }
        }
    }
}
