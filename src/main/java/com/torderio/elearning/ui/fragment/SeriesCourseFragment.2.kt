package com.torderio.elearning.ui.fragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import analytics.BehaviorLogger
import app.courses.listener.ActivityUtils
import app.courses.listener.ClickThrottle
import app.courses.tracking.SeriesCourseViewModel
import com.hp.torderio.service.VideoPlaybackController
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.torderio.elearning.StringIds
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.model.article.CollectRequest
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog
import com.torderio.elearning.ui.dialog.CourseVideoDialog
import com.torderio.elearning.ui.dialog.FullScreenVideoShareDialog
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import player.VideoViewEventHandler
import host.BasePageHost
import java.util.UUID

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost,
    PictureInPicturePageController {
    /**
     * Prefix for keys under which local video progress is stored.
     */
    private val PROCESS_KEY = "local_video_process_key_"
    lateinit var mContext: Context
    var adapter: SlideFragmentPagerAdapter? = null
    /**
     * Suppresses guide progress updates in -122 while it is true.
     */
    private var aiGuideResumeSeekPending = false
    var builderScore: CourseDetailsScoreDialog.Builder? = null
    var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    var downloadInfo: DownloadInfo? = null
    private var seriesId: String? = null
    private var lessonId: String? = null
    var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    var videoViewModel: VideoLessonViewModel? = null
    private var specialCourseViewModel: SeriesCourseViewModel? = null
    private var title: String? = null
    var courseVideoDialogBuilder: CourseVideoDialog.Builder? = null
    private var isClickShare = false
    var isFinish = false
    var videoBinding: ActivityVideoViewBinding? = null
    private val needLocalSave: Boolean = true
    private var userPause = false
    private var bannerLessonType: String = ""
    private var bannerLessonId: String = ""
    private var banner_no_permission_prompt: String = ""
    private val videoPlaybackController: VideoPlaybackController =
        object : VideoPlaybackController() {
            override fun stopVideo() {
                // A dispatched stop request pauses playback through the same path as the share
                // flow.
                pauseForDispatch()
            }
        }
    /**
     * Read by -104 to choose which orientation to switch to.
     */
    var isLandscape = false
    private var initOnResume = true
    /**
     * -1 means no guide node seek is pending.
     */
    private var pendingGuideNodeSeekMs: Long = -1L
    private var tagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag> = ArrayList()
    /**
     * The series status starts as "PENDING".
     */
    private var seriesStatus: String = "PENDING"
    private var seriesTitle: String = ""
    var seriesIdCourseId = ""
    private var seriesProductTagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag> =
        ArrayList()
    /**
     * A new random id is generated for each fragment instance.
     */
    var uuid: String = UUID.randomUUID().toString()

    private val onVideoViewEventHandler: VideoViewEventHandler =
        object : VideoViewEventHandler() {
            override fun onAssistHandle(
                view: BaseVideoView?,
                eventCode: Int,
                bundle: Bundle?
            ) {
                // The base handler runs first, so it sees every event, including throttled ones.
                super.onAssistHandle(view, eventCode, bundle)
                // Player cover and controller events, dispatched by code
                when (eventCode) {
                    -123 -> {
                        // getOrNull logs a null lesson id when the list is null or clickItemIndex
                        // is out of range, instead of throwing.
                        BehaviorLogger.trackClick(
                            action = "seriesClickReplay",
                            appCode = seriesIdCourseId,
                            params = BehaviorLogger.lessonParams(
                                lessonId = seriesList?.getOrNull(clickItemIndex)?.id
                            )
                        )
                        // The click is logged before the replay starts.
                        onReplayCurrentLesson()
                    }
                    -122 -> {
                        val VIDEO_URL: String = getVIDEO_URL()
                        // currentPosition is null when the binding or view is gone, and then
                        // neither saving nor guide progress happens.
                        val currentVideoPos: Int? = videoBinding?.videoView?.currentPosition
                        currentVideoPos?.let { p ->
                            savePlayPos(p)
                            // While an AI guide resume seek is pending, the position is still
                            // saved but is not forwarded to the guide fragment.
                            if (!aiGuideResumeSeekPending) {
                                adapter?.aiGuideFragment?.onProgress(p)
                            }
                        }
                    }
                    -121 -> {
                        // Nothing is sent until the lesson details have loaded.
                        if (videoViewModel?.articleBean != null) {
                            // Toggles the favorite state: an already favorited lesson sends a
                            // cancel, otherwise a collect, with the same lesson, series and type
                            // fields.
                            if (videoViewModel?.articleBean?.isIs_favorite == true) {
                                val collectBean = CollectRequest().apply {
                                    this.lesson_id = lessonId
                                    this.series_id = seriesId
                                    this.type = videoViewModel?.articleBean?.lesson_type
                                }
                                videoViewModel?.cancleCollect(collectBean)
                            } else {
                                val collectBean = CollectRequest().apply {
                                    this.lesson_id = lessonId
                                    this.series_id = seriesId
                                    this.type = videoViewModel?.articleBean?.lesson_type
                                }
                                videoViewModel?.collect(collectBean)
                            }
                        }
                    }
                    -120 -> {
                        // A throttled click returns from the whole handler; the super call has
                        // already run.
                        if (!ClickThrottle.allowClick()) {
                            return
                        }
                        if (videoViewModel?.articleBean?.isIs_rating == true) {
                            Toast.makeText(
                                context,
                                context?.resources?.getString(StringIds.already_rated),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            // The rating dialog is shown in portrait; both submit and close switch
                            // back to landscape, whatever the orientation was before.
                            activity?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            builderScore = CourseDetailsScoreDialog.Builder(
                                this@SeriesCourseFragment, mContext,
                                videoViewModel?.articleBean?.cover_url,
                                videoViewModel?.articleBean?.title,
                                videoViewModel?.articleBean?.id,
                                videoViewModel?.articleBean
                            )
                            // Submitting a rating returns to landscape.
                            builderScore?.setSubmitClickRating {
                                activity?.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }
                            // Closing without rating also returns to landscape.
                            builderScore?.setCloseClick {
                                activity?.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }

                            builderScore?.create()
                        }
                    }
                    -119 -> {
                        // Only an explicit false takes the password path; a null share flag falls
                        // through to the share dialog branch.
                        if (videoViewModel?.articleBean?.isIs_share == false) {
                            clickSeriesShare = false
                            specialCourseViewModel?.getSearchPassword(
                                videoViewModel?.articleBean?.id,
                                this@SeriesCourseFragment,
                                true
                            )
                        } else {
                            // Without download info no share dialog is built, and the click does
                            // nothing further.
                            if (downloadInfo != null) {
                                isClickShare = true
                                val builder =
                                    activity?.let {
                                        FullScreenVideoShareDialog.Builder(
                                            isFinish,
                                            it,
                                            currentVideoLesson?.cover_url,
                                            currentVideoLesson?.title,
                                            currentVideoLesson?.content_url,
                                            currentVideoLesson?.size,
                                            downloadInfo!!
                                        )
                                    }
                                // The password option in the share dialog follows the same path as
                                // an unshared lesson.
                                builder?.setSharePasswordClick {
                                    clickSeriesShare = false
                                    specialCourseViewModel?.getSearchPassword(
                                        videoViewModel?.articleBean?.id,
                                        this@SeriesCourseFragment,
                                        true
                                    )
                                }
                                // Playback is paused before the Wx share callback runs.
                                builder?.setOnBeforeWxShare {
                                    pauseForDispatch()
                                }
                                fullScreenVideoShareDialog = builder?.create()
                            }
                        }
                    }
                    -118 -> {
                        // Replay video info is fetched before the options dialog is built.
                        getReplayViedeoInfo()
                        courseVideoDialogBuilder = CourseVideoDialog.Builder(
                            videoViewModel?.articleBean?.isIs_favorite,
                            this@SeriesCourseFragment,
                            mContext,
                            videoViewModel?.articleBean,
                            downloadInfo
                        )
                        // The speed option opens the speed picker view.
                        courseVideoDialogBuilder?.setSpeedClick {
                            showSpeedView()
                        }
                        courseVideoDialogBuilder?.setDownloadClick {

                        }
                        courseVideoDialogBuilder?.setCollectionClick {

                        }

                        courseVideoDialogBuilder?.setShareClick { }
                        courseVideoDialogBuilder?.setScoreClick { }
                        courseVideoDialogBuilder?.create()
                    }
                    -117 -> {
                        // Speed codes map as: -117 2x, -116 1.75x, -115 1.25x, -114 0.75x, -113
                        // 1x, -112 1.5x.
                        videoBinding?.videoView?.setSpeed(2f)
                    }
                    -116 -> {
                        videoBinding?.videoView?.setSpeed(1.75f)
                    }
                    -115 -> {
                        videoBinding?.videoView?.setSpeed(1.25f)
                    }
                    -114 -> {
                        videoBinding?.videoView?.setSpeed(0.75f)
                    }
                    -113 -> {
                        videoBinding?.videoView?.setSpeed(1.0f)
                    }
                    -112 -> {
                        videoBinding?.videoView?.setSpeed(1.5f)
                    }
                    -111 -> {
                        videoBinding?.videoView?.M()
                    }
                    -110 -> {
                        // Both -110 and -109 close the fragment.
                        closeFragment()
                    }
                    -109 -> {
                        closeFragment()
                    }
                    -105 -> {
                        BehaviorLogger.trackEvent(
                            action = "seriesClickDownload",
                            appCode = seriesIdCourseId
                        )
                        handleDownloadClick()
                    }
                    -104 -> {
                        // Flips between portrait and landscape according to the tracked
                        // isLandscape flag, then marks the video item as clicked.
                        activity?.requestedOrientation =
                            if (isLandscape) {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }
                        setClickVideoItem(true)
                    }
                    -100 -> {
                        // Always forces portrait, regardless of the current orientation.
                        activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        setClickVideoItem(true)
                    }
                    -66001 -> {
                        // Records that the pause came from the user, as opposed to a programmatic
                        // pause.
                        userPause = true
                    }
                }
            }

            override fun requestRetry(view: BaseVideoView?, bundle: Bundle?) {
                // Retries only while the activity is still usable, so no retry starts after it is
                // finishing or gone.
                if (ActivityUtils.isAvailable(activity)) {
                    super.requestRetry(view, bundle)
                }
            }
        }
    /**
     * The speed label starts at "1" and the speed at 1.0f, so both begin at normal playback.
     */
    private var controllerSpeed: String = "1"
    private var speed: Float = 1.0f
    private var isFirst = true
}
