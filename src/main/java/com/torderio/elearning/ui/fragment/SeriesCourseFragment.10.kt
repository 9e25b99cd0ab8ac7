package com.torderio.elearning.ui.fragment

import android.graphics.Matrix
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.BehaviorLogger
import app.courses.listener.ConfigPrefs
import app.courses.tracking.SeriesCourseViewModel
import callback.BasePageHost
import com.hp.torderio.AppConfig
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ChatPermissionType
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import java.net.URLEncoder

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {
    private var isPlayingIndex = 0
    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private val needLocalSave = false
    private var VIDEO_URL = ""
    private val PROCESS_KEY = ""
    private var totalDuration = 0
    private var videoViewModel: VideoLessonViewModel? = null
    private var videoBinding: ActivityVideoViewBinding? = null
    private var userPause = false
    private var bannerLessonType = ""
    private var bannerLessonPermission = false
    private var seriesIdCourseId = ""
    private var seriesStatus = ""
    private var isSaved = false
    private var root: View? = null
    private var isLandscape = false
    private var specialCourseViewModel: SeriesCourseViewModel? = null
    private var adapter: SlideFragmentPagerAdapter? = null
    private var isClickSeriesShare = false
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var lastPlayingLessonId: String? = null
    private var hasStart = false
    private var pendingVideoAutoPlay: VideoAutoPlayReason? = null
    private var hasAutoPlayedOnOpen = false
    private var completedPipTextureSize: Pair<Int, Int>? = null
    private var completedPipTextureTransformApplied = false
    private var seriesPipWebContentVisibility: Int? = null
    private var seriesPipWebViewPaused = false
    private var seriesTabTrackEnabled = true

    private enum class VideoAutoPlayReason {
        FIRST_OPEN,
        NEXT_LESSON,
        RETURN_FROM_SUB
    }

    private fun pauseForDispatch() {
        userPause = true
        videoBinding?.videoView?.currentPosition?.let { savePlayPos(it) }
        if (videoBinding?.videoView?.A() == true) {
            videoBinding?.videoView?.D()
        }
    }

    private fun requestPermissionHelper(it: SeriesCourseFragment) {

        //申请权限
        AppUtils2.requestPermission(
            ChatPermissionType.PHONE.toString(),
            it.mBinding.clContainer,
            it.activity,
            it.resources,
            it.mBinding.clContainer?.rootView
        )
    }

    private fun savePlayPos(it: Int) {
        if (it == totalDuration) {
            isSaved = true
        }
        // The key combines PROCESS_KEY, the URL-encoded VIDEO_URL and the contact id. The position
        // is stored in seconds, so 125400 ms is saved as 125.
        val key = PROCESS_KEY + URLEncoder.encode(VIDEO_URL) + AppConfig.getContactId2()
        if (needLocalSave) {
            ConfigPrefs.putIntConfig(key, it / 1000)
        }
    }

    private fun scheduleVideoAutoPlay(reason: VideoAutoPlayReason) {
        pendingVideoAutoPlay = reason
    }

    private fun refreshCatalogSelection() {
        val list = seriesList ?: return
        val currentAdapter = adapter ?: return
        currentAdapter.setSeriesList(
            list,
            currentAdapter.recommendLessons,
            catalogPlayingIndex(),
        )
    }

    private fun onReplayVideoClick(it: View) {
        getReplayViedeoInfo()
        showSpeedView()
    }

    private fun onDownloadClick(it: View) {
        BehaviorLogger.trackClick("seriesClickDownload", seriesIdCourseId)
        handleDownloadClick()
    }

    private fun onVideoShareClick(it: View) {
        getReplayViedeoInfo()
        // When an article exists and is not shareable, a password lookup runs instead of the share
        // view. A missing article goes straight to the share view.
        if (videoViewModel?.articleBean != null && videoViewModel?.articleBean?.isIs_share() == false) {
            isClickSeriesShare = false
            specialCourseViewModel?.getSearchPassword(
                videoViewModel?.articleBean?.getId(), this@SeriesCourseFragment, true
            )
        } else {
            showShareView()
        }
    }

    private fun setVideoActionButtonsVisible(visible: Boolean) {
        val videoActionVisibility = if (visible) View.VISIBLE else View.GONE
        mBinding.shareView?.visibility = videoActionVisibility
        mBinding.downloadView?.visibility = videoActionVisibility
        // These actions stay hidden whatever the value of visible.
        mBinding.markView?.visibility = View.GONE
        mBinding.commentView?.visibility = View.GONE
        mBinding.deleteView?.visibility = View.GONE
        mBinding.speedView?.visibility = View.GONE
    }

    private fun seriesCompletedTipResOrNull(): Int? {
        // With no incomplete lesson, the dismiss text is returned. A next VIDEO lesson gives null,
        // meaning no tip. Any other lesson type gives the finish-in-app tip.
        val nextLesson = firstIncompleteLesson() ?: return com.torderio.elearning.R.string.dismiss
        return if (nextLesson.getLesson_type() == "VIDEO") {
            null
        } else {
            com.torderio.elearning.R.string.please_open_app_finish_following_courses
        }
    }

    private fun refreshCatalogAfterSetData() {
        refreshCatalogSelection()
    }

    private fun resolveLessonIndexWhenCurrentIdEmpty(): Int {
        val idx = indexOfLessonId(lastPlayingLessonId)
        // A negative index, meaning the last playing id was not found, falls back to the first
        // lesson.
        return if (idx >= 0) idx else 0
    }

    private fun selectSeriesTab(index: Int) {
        // Out-of-range indexes are ignored, which also covers an empty tab layout.
        if (index < 0 || index >= mBinding.tabLayout.tabCount) return
        val wasTracking = seriesTabTrackEnabled
        seriesTabTrackEnabled = false
        mBinding.viewPager.setCurrentItem(index)
        mBinding.tabLayout.getTabAt(index)?.select()
        // Restored in a post so the tab callbacks fired by setCurrentItem and select() run with
        // tracking off. The earlier value is restored, not true, so nested calls stay untracked.
        mBinding.tabLayout.post { seriesTabTrackEnabled = wasTracking }
    }

    private fun shouldAutoPlayVideo(reason: VideoAutoPlayReason): Boolean {
        if (hasStart) return false
        // In landscape, only NEXT_LESSON may start playback automatically.
        if (isLandscape && reason != VideoAutoPlayReason.NEXT_LESSON) return false
        if (bannerLessonType != "VIDEO" || !bannerLessonPermission) return false
        return when (reason) {
            VideoAutoPlayReason.FIRST_OPEN -> shouldScheduleFirstOpenAutoPlay()

            VideoAutoPlayReason.NEXT_LESSON -> nextLessonAutoPlayBlockReason() == null
            VideoAutoPlayReason.RETURN_FROM_SUB -> seriesStatus == "PROCESSING"
        }
    }

    private fun shouldScheduleFirstOpenAutoPlay(): Boolean {
        if (hasAutoPlayedOnOpen || hasStart || isLandscape) return false
        if (bannerLessonType != "VIDEO" || !bannerLessonPermission) return false

        // COMPLETED series skip the preview-text check below.
        if (seriesStatus == "COMPLETED") {
            return firstIncompleteLesson()?.getLesson_type() == "VIDEO"
        }

        // Any other status needs non-blank preview button text before it may autoplay.
        specialCourseViewModel?.seriesData
            ?.getPreview_button_text()
            ?.takeIf { it.isNotBlank() }
            ?: return false

        return when (seriesStatus) {
            "PENDING" -> {
                val firstLessonType = seriesList?.firstOrNull()?.getLesson_type()
                // For PENDING, autoplay happens only when the first lesson is a VIDEO and it is
                // the selected index.
                firstLessonType == "VIDEO" && isPlayingIndex == 0
            }

            "PROCESSING" -> true
            else -> false
        }
    }

    private fun shouldRefreshForVideoAutoPlay(): Boolean =
        pendingVideoAutoPlay == VideoAutoPlayReason.RETURN_FROM_SUB

    private fun shouldShowSeriesCompletedOverlayInPortrait(): Boolean {
        if (seriesStatus != "COMPLETED" || hasStart) return false
        if (firstIncompleteLesson()?.getLesson_type() == "VIDEO") return false
        val playerState = videoBinding?.videoView?.state
        return playerState == 6 || completedPipTextureSize != null
    }

    private fun resetCompletedPipTextureTransform(clearSize: Boolean) {
        // Returns early when there is nothing to undo: no transform is applied and there is no
        // stored size to clear.
        if (!completedPipTextureTransformApplied && !(clearSize && completedPipTextureSize != null)) {
            return
        }
        videoTextureView()?.let { textureView ->
            textureView.setTransform(Matrix())
            textureView.invalidate()
        }
        completedPipTextureTransformApplied = false
        if (clearSize) {
            completedPipTextureSize = null
        }
    }

    private fun restoreCompletedPipTextureContentAfterExit() {
        val videoSize = completedPipTextureSize ?: return
        val videoView = videoBinding?.videoView ?: return
        // The conditions are checked again inside the post because the fragment may have detached,
        // left landscape or re-entered picture-in-picture in the meantime.
        videoView.post {
            if (!isAdded || !isLandscape || isSeriesPictureInPictureActive()) return@post
            if (videoView.state != 6 && videoView.state != 5) return@post
            val textureView = videoTextureView() ?: return@post
            // A second post lets the texture view be measured before its width and height are
            // read.
            textureView.post {
                // Stops the transform from being applied twice when several restores are queued.
                if (completedPipTextureTransformApplied) return@post
                val videoWidth = videoSize.first
                val videoHeight = videoSize.second
                val viewWidth = textureView.width
                val viewHeight = textureView.height
                // Scales only when both sizes are known and the view is larger than the video in
                // both dimensions. For a 640x360 video in a 1920x1080 view, scaleX and scaleY are
                // both 3.0.
                if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= videoWidth || viewHeight <= videoHeight) {
                    return@post
                }

                val matrix = Matrix()
                val scaleX = viewWidth.toFloat() / videoWidth.toFloat()
                val scaleY = viewHeight.toFloat() / videoHeight.toFloat()
                matrix.setScale(scaleX, scaleY)
                textureView.setTransform(matrix)
                textureView.invalidate()
                completedPipTextureTransformApplied = true
            }
        }
    }

    private fun restoreLandscapeVideoSizeAfterPipExit() {
        val view = root ?: return
        view.post {
            if (!isAdded || !isLandscape || isSeriesPictureInPictureActive()) return@post
            val player = videoBinding?.videoView ?: return@post
            // Falls back to new full-width params when the player's params are not
            // ConstraintLayout params.
            val params =
                player.layoutParams as? ConstraintLayout.LayoutParams ?: ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            applyLandscapeVideoSize(params)
            // The layout params are set before the texture restore, so the texture is measured at
            // the landscape size.
            player.layoutParams = params
            restoreCompletedPipTextureContentAfterExit()
            getSeriesPipController().syncCoverPlayState()
        }
    }

    private fun restoreSeriesPipOverlayZOrder() {
        // Each bringToFront puts its view on top, so the overlay ends above the bars and the back
        // view.
        mBinding.topBarView.bringToFront()
        mBinding.controlBarView.bringToFront()
        mBinding.backView.bringToFront()
        mBinding.overlayLayout.root.bringToFront()
    }

    private fun seriesIntroWebView(): WebView? {
        return adapter?.courseGuestFragment?.mBinding?.webView
    }

    private fun restoreSeriesIntroWebViewAfterPip() {
        val webView = seriesIntroWebView()
        seriesPipWebContentVisibility?.let { webView?.visibility = it }
        // Only resumes a WebView that was paused for picture-in-picture.
        if (seriesPipWebViewPaused) {
            webView?.onResume()
            seriesPipWebViewPaused = false
        }
        // Cleared so a later restore without a new picture-in-picture entry leaves the visibility
        // alone.
        seriesPipWebContentVisibility = null
    }

}
