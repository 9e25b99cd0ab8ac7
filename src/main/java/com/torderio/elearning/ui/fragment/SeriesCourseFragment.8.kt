package com.torderio.elearning.ui.fragment

import android.view.View
import com.hp.torderio.AppConfig
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.GlideUtil
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesResponse.DataBean.LessonsBean
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import host.BasePageHost
import java.net.URLEncoder
import app.courses.listener.ConfigPrefs

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    private var videoBinding: ActivityVideoViewBinding? = null

    private var videoViewModel: VideoLessonViewModel? = null

    private var seriesList: List<LessonsBean>? = null
    private var adapter: SlideFragmentPagerAdapter? = null

    private var isLoading = true
    private var isFirst = false
    private var isFinish = false
    private var isClickVideoItem = false
    private var isStartLearning = false
    private var isSaved = false
    private var clickItemIndex = 0
    private var currentVideoLesson: LessonsBean? = null

    private val needLocalSave = false


    private var process = 0
    private var totalDuration = 0

    private var VIDEO_URL = ""
    private var imageUrl: String? = null

    private var lessonId: String? = null
    private var playingLessonId: String? = null

    private var isFavorite = false
    private var isShared = false
    private var isCanDownload = false

    private var title: String? = null

    private var isClickReplayBtn = false

    private var pipReplayLessonId: String? = null
    private var hasStart = false
    private var isLandscape = false
    private var controllerSpeed: String = "1"
    private var bannerLessonType = ""
    private var bannerLessonId = ""
    private var bannerLessonPermission = false
    private var banner_no_permission_prompt: String = ""

    /** AI 导览节点待跳转位置（毫秒），-1 表示无 */
    private var pendingGuideNodeSeekMs: Long = -1L

    private var aiGuideResumeSeekPending = false

    private var speed: Float = 0f

    private var isSeriesFinishClickCourse = false

    private val PROCESS_KEY = "VIDEO_VIEW_PROCESS_KEY"

    private var seriesStatus: String = ""

    private fun onCatalogueItemResult(vbCatalogueItemResult: CatalogueItemResult?) {
        val index = vbCatalogueItemResult?.index
        if (vbCatalogueItemResult?.success == true && index != null) {
            // A null lesson type is not "VIDEO" and falls to the non-video branch. Index must be a
            // valid position in seriesList.
            if (seriesList?.get(index)?.lesson_type.equals("VIDEO")) {
                isClickVideoItem = true
                isFirst = true
                "result?.index==$index"
                isStartLearning = true
                // Each newly picked video starts at normal speed, whatever rate the previous one
                // used.
                speed = 1.0f
                controllerSpeed = "1"
                updateSpeedButtonText()
                if (seriesList != null) {
                    isClickReplayBtn = false
                    // Clear replay state so this pick is not treated as a picture-in-picture
                    // replay.
                    pipReplayLessonId = null
                    clickItemIndex = index
                    currentVideoLesson = seriesList?.get(index)
                    playingLessonId = currentVideoLesson?.id
                    bindAiGuideForCurrentLesson()

                    if (currentVideoLesson?.lesson_type == "VIDEO" && currentVideoLesson?.is_new_lesson == true) {
                        // The "new" badge is cleared once the lesson is opened.
                        currentVideoLesson?.setIs_new(false)
                    }
                    initTag(currentVideoLesson?.product_tags)
                    setVideoActionButtonsVisible(true)
                    mBinding?.tvTitle?.visibility = View.VISIBLE
                    mBinding?.titleLayout?.visibility = View.VISIBLE
                    // seriesList was checked non-null above, so the non-null assertion holds here.
                    mBinding?.tvTitle?.text = seriesList!![index]?.title
                    mBinding?.tvLearningCount?.text =
                        formatLearningCount(
                            seriesList!![index]?.lesson_learning_user_count ?: 0,
                        )

                    videoViewModel?.bindLesson(currentVideoLesson)
                    setOnclickItemVideo()
                    GlideUtil.loadWithPlaceholder(
                        context,
                        mBinding.ivCover,
                        currentVideoLesson?.cover_url,
                        DrawableRes.cover_placeholder,
                    )

                    // toString() turns a null type or id into the text "null" rather than an empty
                    // string.
                    bannerLessonType =
                        currentVideoLesson?.lesson_type.toString()
                    bannerLessonId =
                        currentVideoLesson?.id.toString()
                    MKCBehaviorLogService.trackLegacyEvent(
                        null,
                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                        "lesson-Video",
                        bannerLessonId,
                        null
                    )
                    bannerLessonPermission =
                        currentVideoLesson?.has_permission_to_view == true
                    banner_no_permission_prompt =
                        currentVideoLesson?.no_permission_prompt.toString()

                    videoBinding?.videoView?.M()
                    videoBinding?.videoView?.visibility = View.VISIBLE
                    hasStart = false
                    refreshCatalogSelection()
                    // Only an exact "COMPLETED" status counts as finished.
                    isFinish = "COMPLETED" == currentVideoLesson?.status


                    var currentProcess = 0
                    currentProcess = currentVideoLesson?.duration ?: 0
                    totalDuration = currentVideoLesson?.total_duration ?: 0
                    VIDEO_URL = currentVideoLesson?.content_url.toString()

                    // 读取本地缓存的播放进度
                    isSaved = false
                    // The key is per video URL and per contact, so progress saved by one user
                    // never resumes for another.
                    val videoKey = "${PROCESS_KEY}${URLEncoder.encode(VIDEO_URL)}${AppConfig.contactId2}"
                    process = ConfigPrefs.getIntConfig(videoKey)
                    "result?.index== process===  ==process== 1==$process==VIDEO_URL key==$videoKey"
                    // 服务端进度大于本地进度且小于总时长时使用服务端进度
                    if (currentProcess < totalDuration && currentProcess > process) {
                        // Server progress wins only when it is ahead of local and short of the
                        // total. Local 30, server 45, total 100 gives 45. Server 100 of 100 keeps
                        // the local value.
                        process = currentProcess
                    }
                    "result?.index== currentProcess=== ==process== =${currentProcess}totalDuration===$totalDuration==VIDEO_URL key==$videoKey"
                    "result?.index== process=== ==process== 2==$process==VIDEO_URL key==$videoKey"
                    // A pending AI guide node jump overrides both saved positions.
                    val guideJump = pendingGuideNodeSeekMs
                    if (guideJump >= 0L) {
                        // Milliseconds to whole seconds, truncated: 12345 ms gives 12.
                        process = (guideJump / 1000).toInt()
                        // Reset so the jump applies to this lesson only once.
                        pendingGuideNodeSeekMs = -1L
                    }
                    // The resume seek is deferred only when the guide tab exists, the lesson has
                    // guide nodes and there is a position to return to.
                    aiGuideResumeSeekPending =
                        adapter?.hasAiGuideTab() == true &&
                        !currentVideoLesson?.ai_guide_list.isNullOrEmpty() &&
                        process > 0
                    lessonId = currentVideoLesson?.id
                    isFavorite = currentVideoLesson?.isIs_favorite == true
                    title = currentVideoLesson?.title
                    imageUrl = currentVideoLesson?.cover_url
                    isCanDownload = currentVideoLesson?.isIs_download == true
                    isShared = currentVideoLesson?.isIs_share == true
                    initValues()
                    updateDownloadButtonLabel()
                    // Landscape rebuilds the full video layout. Portrait only rebinds the series
                    // receiver group.
                    if (isLandscape) {
                        updateVideo(true)
                    } else {
                        bindSeriesVideoReceiverGroup(false)
                    }
                    // Hide the cover, mask and loader before playback starts so they do not cover
                    // the player.
                    mBinding.startLayout.visibility = View.GONE
                    mBinding.playMask.visibility = View.GONE
                    mBinding.ivCover.visibility = View.GONE
                    isLoading = false
                    mBinding.loadingView.visibility = View.GONE
                    // With no content URL nothing is played, and VIDEO_URL holds the text "null".
                    currentVideoLesson?.content_url?.let { contentUrl ->
                        initPlay(contentUrl, currentVideoLesson?.title.toString())
                    }
                }
            } else {
                // Non-video lesson: no video lesson stays selected, and the action buttons are
                // hidden.
                markLeavingForSubCourse(
                    seriesList?.get(index)?.lesson_type.toString(),
                    seriesList?.get(index)?.status,
                )
                initTag(seriesList?.get(index)?.product_tags)
                currentVideoLesson = null
                setVideoActionButtonsVisible(false)
                mBinding?.tvTitle?.visibility = View.VISIBLE
                mBinding?.titleLayout?.visibility = View.VISIBLE
                mBinding?.tvTitle?.text = seriesList?.get(index)?.title
                mBinding?.tvLearningCount?.text =
                    formatLearningCount(
                        seriesList?.get(index)?.lesson_learning_user_count ?: 0,
                    )
                bindAiGuideForCurrentLesson()

                    // Records that a lesson was opened from an already completed series.
                    if (seriesStatus == "COMPLETED") {
                        isSeriesFinishClickCourse = true
                    }


                // Teardown runs only if a video was started, and hasStart is cleared so it runs
                // once per stop.
                if (hasStart) {
                    if (videoBinding?.videoView?.A() == true) {
                        videoBinding?.videoView?.D()
                    } else {
                        videoBinding?.videoView?.M()
                    }
                    if (needLocalSave) {
                        videoBinding?.videoView?.currentPosition?.let { savePlayPos(it) }
                    }
                    hasStart = false
                    refreshCatalogSelection()
                    bindAiGuideForCurrentLesson()
                }
            }
        }
    }

}
