package com.torderio.elearning.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.courses.listener.SoftInputHelper
import app.courses.tracking.SeriesCourseViewModel
import com.google.android.material.appbar.AppBarLayout
import com.hp.torderio.BaseApplication
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.widget.LoadingDialog
import com.torderio.elearning.AppSession
import com.torderio.elearning.R
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.play.CourseVideoPipController
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import host.BasePageHost

class SeriesCourseFragment : BaseNativeFragment(),
    BasePageHost,
    PictureInPicturePageController {

    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private var seriesId: String? = null
    private var courseId: String? = null
    private var specialCourseViewModel: SeriesCourseViewModel? = null
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    private var videoBinding: ActivityVideoViewBinding? = null
    private var videoViewModel: VideoLessonViewModel? = null
    private var observer: Observer<Boolean>? = null
    private var isLandscape = false
    private var root: View? = null
    private var adapter: SlideFragmentPagerAdapter? = null
    private var hasStart = false
    private var userPause: Boolean = false
    private var isClickProductTag = false
    private var process = 0
    private var isFirstLoad = false
    private var bannerLessonType: String = "" // banner 课程类型
    private var isClickRecommendItem = false //推荐列表是否有点击
    private var isClickSeriesShare = false //是否有点击分享按钮
    private var isSeriesFinishClickCourse = false //系列课程完结时点击推荐课程
    private var userid: String = ""
    private val videoPlaybackController = VideoPlaybackController(this)
    private var shouldRefreshSeriesOnResume: Boolean = false
    private var isClickVideoItem: Boolean = false
    private var fullScreenVideoShareDialog: AlertDialog? = null
    private var seriesPipController: CourseVideoPipController? = null
    private var seriesPipHiddenViews: Map<View, Int>? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // While the PiP views are recorded as hidden, a configuration change only refreshes the
        // enter UI. The normal portrait and landscape handling below is skipped until they are
        // restored.
        if (seriesPipHiddenViews != null) {
            getSeriesPipController().refreshEnterUi()
            return
        }
        // The PiP controller flags one configuration change to be consumed here. Clearing the flag
        // first means the next change goes through the normal path again.
        if (getSeriesPipController().shouldSkipConfigurationReceiverRebind()) {
            getSeriesPipController().clearSkipConfigurationReceiverRebind()
            // If the screen was landscape before, landscape is requested again and the video size
            // restored, rather than falling back to portrait.
            if (isLandscape) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                updateVideo(true)
                hideSeriesPreviewOverlay()
                restoreLandscapeVideoSizeAfterPipExit()
            }
            getSeriesPipController().syncCoverPlayState()
            // Posted so it runs after the next layout pass. isAdded is checked because the
            // fragment may be detached by then.
            videoBinding?.videoView?.post {
                if (isAdded && videoBinding?.videoView?.visibility == View.VISIBLE) {
                    resetCompletedPipTextureTransform(resume = true)
                }
                updateLandscapeBackCallback()
            }
            return
        }
        // Orientation changes only rearrange the layout once a video item was clicked and a lesson
        // is current. Otherwise nothing here runs.
        if (!isClickVideoItem) return
        if (currentVideoLesson == null) {
            return
        }
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true
            updateLandscapeBackCallback()
            updateVideo(true)
            hideSeriesPreviewOverlay()
            restoreCompletedPipTextureContentAfterExit()
            getSeriesPipController().syncCoverPlayState()
            videoBinding?.videoView?.post {
                if (isAdded) {
                    restoreCompletedPipTextureContentAfterExit()
                    updateLandscapeBackCallback()
                }
            }
            mBinding.portraitHeader.visibility = View.GONE
            mBinding.portraitContent.visibility = View.GONE
            // A collapsed AppBar leaves a nonzero offset. Resetting it to 0 keeps the header from
            // shifting the landscape video.
            val layoutParams = mBinding.coordinatorLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior: CoordinatorLayout.Behavior<*>? = layoutParams.behavior
            if (behavior is AppBarLayout.Behavior) {
                if (behavior.topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                }
            }
        } else {
            isLandscape = false
            updateLandscapeBackCallback()
            if (bannerLessonType == "VIDEO") {
                videoBinding?.videoView?.visibility = View.VISIBLE
                // Read before the transform reset, so the decision uses the state as it was on
                // entering portrait.
                val shouldShowCompletedPortrait = shouldShowSeriesCompletedOverlayInPortrait()
                resetCompletedPipTextureTransform(resume = false)
                if (shouldShowCompletedPortrait) {
                    showSeriesCompletedOverlayInPortrait()
                } else {
                    mBinding.seriesCover.visibility = View.GONE
                    mBinding.seriesCoverMask.visibility = View.GONE
                 }
            } else {
                // 这里控制显示系列封面
                if (!hasStart) {
                    videoBinding?.videoView?.M()
                    videoBinding?.videoView?.visibility = View.GONE
                    mBinding.seriesCover.visibility = View.VISIBLE
                    mBinding.seriesCoverMask.visibility = View.VISIBLE
                } else {
                    videoBinding?.videoView?.visibility = View.VISIBLE
                    mBinding.seriesCover.visibility = View.GONE
                    mBinding.seriesCoverMask.visibility = View.GONE
                }
            }
            //竖屏时
            updateVideo(false)
            getSeriesPipController().syncCoverPlayState()
            videoBinding?.videoView?.post {
                if (isAdded) {
                    when {
                        // Checked again after layout, since the overlay decision and the video
                        // visibility may differ from the values used above.
                        shouldShowSeriesCompletedOverlayInPortrait() -> showSeriesCompletedOverlayInPortrait()
                        videoBinding?.videoView?.visibility == View.VISIBLE -> resetCompletedPipTextureTransform(resume = false)
                    }
                    updateLandscapeBackCallback()
                }
            }
            if (hasStart) {
                syncCourseInfoForPlayingLesson()
                // Action buttons are shown only for video lessons, judged by either the current
                // lesson or the banner type.
                if (currentVideoLesson?.lesson_type == "VIDEO" || bannerLessonType == "VIDEO") {
                    setVideoActionButtonsVisible(true)
                }
            }
            setRatingQaStatus()
            // The share dialog is only for fullscreen, so it is closed on the way back to
            // portrait.
            fullScreenVideoShareDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context? = context
        if (context != null) {
            mContext = context
            loadingDialog = LoadingDialog(context)

            fragmentManager
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is kept and reused. Binding, argument reads and isFirstLoad are set
        // only on the first call.
        if (root == null) {
            root = inflater.inflate(
                R.layout.fragment_series_course_view, container,
                false
            )
            root?.apply {
                // Top padding equals the status bar height, so the content starts below it.
                setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0)


                mBinding = DataBindingUtil.bind<FragmentSeriesCourseViewBinding>(this)!!

                seriesId = arguments?.getString("seriesId")
                courseId = arguments?.getString("courseId")

                userid = AppSession.getProfileBean().consultant_id

                isClickable = true
                layoutContext = inflater.context
                isFirstLoad = true

            }
        }
        MKCBehaviorLogService.trackLegacyEvent(
            behaviorType = BehaviorTypes.USER_BEHAVIORS_CLICK,
            eventName = "lesson-Series",
            eventValue = seriesId!!
        )
        requestPermissionHelper()
        // Stays true while this screen exists and is reset in onDestroy.
        BaseApplication.isPendingLogout = true
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        seriesPipController?.release()
        // The global controller is cleared only if it still belongs to this fragment. A controller
        // installed by another screen is left alone.
        if (BaseApplication.instance
                .videoPlaybackController == videoPlaybackController
        ) {
            BaseApplication.instance.videoPlaybackController = null
        }
        if (observer != null) {
            BaseApplication.currentApp().loginState?.removeObserver(observer!!)
        }
        BaseApplication.currentApp().alertDialog?.dismiss()
        BaseApplication.currentApp().alertDialog = null
        SoftInputHelper.setKeyboardResizeEnabled(activity, false)
        BaseApplication.isPendingLogout = false
        if (videoBinding != null) {
            videoBinding?.videoView?.M()
        }
        if (videoBinding != null) {
            videoBinding?.videoView?.N()
        }
        // releasePointerCapture needs API 26 (O) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoBinding?.videoView?.releasePointerCapture()
        }

        specialCourseViewModel?.dismissLoading()
        activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onFront() {
        assistKeyboardResizeIfNeeded()
        // Reloads the series detail once when flagged, then resets the flag so later resumes don't
        // reload again.
        if (shouldRefreshSeriesOnResume || shouldRefreshForVideoAutoPlay()) {
            specialCourseViewModel?.loadSeriesDetail(true, seriesId, this@SeriesCourseFragment)
            shouldRefreshSeriesOnResume = false
        }
        if (isClickProductTag) {
            // process is multiplied by 1000 before being passed, so 12 becomes 12000.
            videoBinding?.videoView?.L(process * 1000)
            isClickProductTag = false
        }

        adapter?.setCommentDialog()

        if (isClickRecommendItem) {
                specialCourseViewModel?.loadSeriesDetail(true, seriesId, this@SeriesCourseFragment)
            isClickRecommendItem = false
        }

        if (hasStart && videoBinding?.videoView != null) {
            if (videoBinding?.videoView!!.A()
            ) {
                // Playback is resumed only if the user didn't pause it and no recommended course
                // was picked at series completion.
                if (!userPause && !isSeriesFinishClickCourse ) {
                    videoBinding?.videoView?.I()
                }
            }
        }
        if (isLandscape) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        if(BaseApplication.instance.isAdDisplayed) {
            // A series share uses seriesId; otherwise the current article id is used.
            if (isClickSeriesShare) {
                specialCourseViewModel?.getSearchPassword(
                    seriesId, this@SeriesCourseFragment,
                    true
                )
            }else {
                specialCourseViewModel?.getSearchPassword(
                    videoViewModel?.articleBean?.id, this@SeriesCourseFragment,
                    true
                )
            }
        }

        // The root needs focus in touch mode, or the key listener never receives the back key.
        this@SeriesCourseFragment.root?.isFocusableInTouchMode = true
        this@SeriesCourseFragment.root?.requestFocus()
        this@SeriesCourseFragment.root?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // In landscape, back returns to portrait instead of leaving the screen.
                if (isLandscape) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    activity?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    activity?.finish()
                }
                return@setOnKeyListener true
            }
            false
        }


    }





    override fun onHostPictureInPictureModeChanged(inPictureInPicture: Boolean) {
        getSeriesPipController().onHostPictureInPictureModeChanged(inPictureInPicture)
        if (inPictureInPicture) {
            mBinding.headerBar.visibility = View.GONE
            hideSeriesIntroWebViewForPip()
            // Deferred until after layout, and applied only in landscape.
            mBinding.contentContainer.post {
                if (isAdded && isLandscape) {
                    restoreCompletedPipTextureContentAfterExit()
                }
            }
        }
    }

    override fun onHostStopped() {
        getSeriesPipController().onHostStopped()
    }

    override fun onPause() {
        super.onPause()
        // Same ownership check as in onDestroy. Only this fragment's controller is cleared.
        if (BaseApplication.instance.videoPlaybackController == videoPlaybackController) {
            BaseApplication.instance.videoPlaybackController = null
        }
    }

    override fun onPictureInPictureEnterFailed() {
        getSeriesPipController().onPictureInPictureEnterFailed()
    }

}
