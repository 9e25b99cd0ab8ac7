package com.torderio.elearning.ui.fragment

import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.fragment.home.TaskState
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import pagehost.BasePageHost
import app.courses.tracking.SeriesCourseViewModel

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private var videoBinding: ActivityVideoViewBinding? = null

    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var seriesStatus: String = ""
    private var seriesId: String? = null
    private var adapter: SlideFragmentPagerAdapter? = null
    private var clickItemIndex = 0
    private var specialCourseViewModel: SeriesCourseViewModel? = null
    private var videoViewModel: VideoLessonViewModel? = null
    private var hasStart = false
    private var isStartLearning = false

    private var pendingPostCompleteStrategy = false

    private var pipReplayLessonId: String? = null

    private var totalDuration = 0
    private var lastPlayingLessonId: String? = null

    private enum class VideoAutoPlayReason {
        FIRST_OPEN,
        NEXT_LESSON,
        RETURN_FROM_SUB,
    }

    // Saves the play position, marks the current lesson completed and refreshes the series.
    private fun onVideoPlayStateChanged(ready: Boolean?) {
        // Only a true ready value proceeds; null and false leave all state untouched.
        if (ready == null || !ready) return
        isStartLearning = false

        val pipReplay = pipReplayLessonId
        if (pipReplay != null) {
            savePlayPos(totalDuration)
        } else {
            val view = videoBinding?.videoView
            // Within a second of the end counts as finished: with totalDuration 60, a position of
            // 59400 gives 59 + 1 = 60.
            if (view != null && view.currentPosition / 1000 + 1 >= totalDuration) {
                savePlayPos(totalDuration)
            } else {
                videoBinding?.videoView?.currentPosition?.let { savePlayPos(it) }
            }
        }
        adapter?.setDownloadLessonsList(seriesStatus)
        val lessonId = seriesList?.getOrNull(clickItemIndex)?.id
        lastPlayingLessonId = lessonId
        // During a picture-in-picture replay, hasStart and the finish-dialog flag are left alone
        // and no auto-play is scheduled.
        if (pipReplay == null) {
            hasStart = false
            if (videoViewModel?.takeFinishDialogFlag() == true) {
                // The last lesson, or an empty list (0 - 1 = -1), never sets the pending flag.
                if (clickItemIndex < (seriesList?.size ?: 0) - 1) {
                    pendingPostCompleteStrategy = true
                }
                scheduleVideoAutoPlay(VideoAutoPlayReason.NEXT_LESSON)
                videoBinding?.videoView?.M()
            }
        }

        // A flag still set from an earlier call also skips binding here.
        if (!pendingPostCompleteStrategy) {
            bindAiGuideForCurrentLesson()
        }
        // Marked locally before the reload so the catalog shows it at once; an out-of-range index
        // is a no-op.
        seriesList?.getOrNull(clickItemIndex)?.status = TaskState.COMPLETED.toString()
        refreshCatalogSelection()
        specialCourseViewModel?.loadSeriesDetail(true, seriesId, this)
        videoViewModel?.finishLiveData?.value = false
    }
}
