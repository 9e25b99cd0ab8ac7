package com.torderio.elearning.ui.fragment

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.PermissionUtils
import com.torderio.elearning.StringIds
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog
import com.torderio.elearning.ui.dialog.CourseSpeedDialog
import com.torderio.elearning.ui.dialog.CourseVideoDialog
import host.BasePageHost
import app.courses.tracking.SeriesCourseViewModel

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private var observer: Observer<Boolean>? = null
    private var seriesId: String? = null
    private var bannerLessonId: String = ""
    private var bannerLessonPermission = false
    private var specialCourseViewModel: SeriesCourseViewModel? = null

    private var commentsTotal = 0
    private var root: View? = null

    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    private var builderSpeed: CourseSpeedDialog.Builder? = null
    private var builderScore: CourseDetailsScoreDialog.Builder? = null
    private var courseVideoDialogBuilder: CourseVideoDialog.Builder? = null
    private var adapter: SlideFragmentPagerAdapter? = null

    private var hasStart = false
    private var userPause = false

    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var clickItemIndex = 0
    /**
     * -1 is the initial value before any index is set.
     */
    private var clickVideoIndex = -1
    private var isFirstLoad = false
    private var isClickNotAsk = false
    private var isSeriesFinishClickCourse = false
    private var isLandscape = false
    private var isClickVideoItem = false
    private var isClickProductTag = false
    private var isClickDownLoad = false
    private var isClickSeriesShare = false
    private var itemResult: MutableLiveData<CatalogueItemResult> = MutableLiveData()
    private var VIDEO_URL = ""
    private var bannerLessonType: String = ""
    private var banner_no_permission_prompt: String = "" // 权限弹出文案
    private var process = 0
    private val videoPlaybackController = VideoPlaybackController()
    private var landscapeBackCallback: OnBackPressedCallback? = null

    private var shouldRefreshSeriesOnResume = false
    private var pendingAiGuideSeekFirst = false
    private var aiGuideResumeSeekPending = false
    private var lastPlayCompletedLessonId: String? = null
    private var pipReplayLessonId: String? = null

    private var initOnResume = true

    private var isClickReplayBtn = false

    private var controllerSpeed: String = "standard"

    private var isFirst: Boolean = true

    private var videoBinding: ActivityVideoViewBinding? = null


    override fun setBackend() {}

    /**
     * 视频播放事件回调 播放 加载 缓冲
     */
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99006,
            -99005,
            -99004 -> {
                clearDeferredSeriesCompletedUiForReplayIfNeeded(eventCode)
                getSeriesPipController().onPlaybackStateChanged()
            }

            -99015 -> {
                "onProgressChanged == ==onPlayerEvent== 2==$eventCode==process==$process==VIDEO_URL==$VIDEO_URL"
                // Undo the texture transform left from a completed-playback PiP before the player
                // starts rendering again.
                resetCompletedPipTextureTransform(true)
                clearDeferredSeriesCompletedUiForReplayIfNeeded(eventCode)
                // The saved position is applied only on the first -99015 event. isFirst is cleared
                // even when process is 0, so a later process value is never applied by this
                // branch.
                if (isFirst) {
                    if (process != 0) {
                        // process is scaled by 1000 before the seek, so process = 12 gives 12000.
                        // The AI guide gets the same value so both stay in step.
                        videoBinding?.videoView?.J(process * 1000)
                        adapter?.aiGuideFragment?.onSeekFinished(process * 1000)
                    }
                    isFirst = false
                }
                // This is a one-shot flag and is cleared before the list check. An empty or null
                // ai_guide_list still consumes it without seeking.
                if (pendingAiGuideSeekFirst) {
                    pendingAiGuideSeekFirst = false
                    if (!currentVideoLesson?.ai_guide_list.isNullOrEmpty()) {
                        adapter?.aiGuideFragment?.seekToFirstNode()
                    }
                }

                // The screen stays on from -99015 until -99011 clears the flag.
                activity?.window?.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )

                getSeriesPipController().onPlaybackStateChanged()
            }

            -99011 -> {
                itemResult.value = null
                activity?.window?.clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            }

            -99016 -> {
                aiGuideResumeSeekPending = false
                // If currentVideoLesson is null, fall back to the lesson at clickItemIndex.
                // getOrNull makes an out-of-range index or a null seriesList give null instead of
                // throwing.
                lastPlayCompletedLessonId = currentVideoLesson?.id
                    ?: seriesList?.getOrNull(clickItemIndex)?.id
                pipReplayLessonId = null
                adapter?.aiGuideFragment?.onPlaybackComplete()
                // The texture size is captured before the PiP controller is told playback
                // completed.
                captureCompletedPipTextureSize()
                getSeriesPipController().onPlaybackComplete()
            }

            -99014 -> {
                // A pending resume seek is dropped once a seek reports finished. The AI guide is
                // synced to the player's actual position, not the requested one.
                aiGuideResumeSeekPending = false
                videoBinding?.videoView?.let { vv ->
                    val currentPosition = vv.currentPosition
                    adapter?.aiGuideFragment?.onSeekFinished(currentPosition)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        updateLandscapeBackCallback()

        // This runs on every resume, so the most recently resumed page owns the app-wide
        // controller.
        BaseApplication.instance.videoPlaybackController = videoPlaybackController
        // Read before onHostResumed. The value is kept to decide below whether to restore the
        // player view.
        val consumedPipClose = getSeriesPipController().consumePausedByPipClose()
        getSeriesPipController().onHostResumed()

        getSeriesPipController().clearSkipConfigurationReceiverRebind()

        observer = Observer<Boolean> { handleIt: Boolean -> onResumeObserverCallback(handleIt) }

        BaseApplication.getBaseViewModel().loginState
            ?.observe(requireActivity(), observer!!)
        assistKeyboardResizeIfNeeded()
        BaseApplication.pendingLogout = true
        isFirstLoad = false
        // Reapply landscape, since the orientation is not restored for this fragment otherwise.
        if (isLandscape) activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val view: View? = root
        if (view != null) {
            // Focus in touch mode lets the root view receive key events after returning.
            view.setFocusableInTouchMode(true)
            view.requestFocus()
        }

        // 判断当前页面是否需要调用onFront方法,只调用一次
        if (canResume() && initOnResume) {
            onFront()
            initOnResume = false
        } else {
            // A refresh happens when it was requested earlier or when auto-play needs it.
            val shouldRefresh = shouldRefreshSeriesOnResume || shouldRefreshForVideoAutoPlay()
            val playerState = videoBinding?.videoView?.state
            // Any state other than 3 counts as stopped, including null when there is no video
            // binding.
            val playerStopped = playerState != 3
            // The player view is only restored after playback has started at least once.
            if (hasStart && (consumedPipClose || userPause || playerStopped)) {
                hideSeriesPreviewOverlay()
                videoBinding?.videoView?.visibility = View.VISIBLE
                getSeriesPipController().syncCoverPlayState()
            }
            // The flag is cleared only after the reload is issued, so a request that comes while
            // skipped is kept.
            if (shouldRefresh || playerStopped) {
                specialCourseViewModel?.loadSeriesDetail(true, seriesId, this)
                shouldRefreshSeriesOnResume = false
            }
        }

        val state: Int? = videoBinding?.videoView?.state
        // No player call is made in state 6.
        if (state == 6) return
        // Skipped when the user paused or the series-finish course click is set, so a deliberate
        // pause is not overridden on resume.
        if (hasStart && videoBinding?.videoView?.A() == true && !userPause && !isSeriesFinishClickCourse) {
            videoBinding?.videoView?.I()
        }
    }

    override fun onStop() {
        super.onStop()
        getSeriesPipController().onHostStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        landscapeBackCallback = LandscapeBackPressedCallback()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // never outlives the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            landscapeBackCallback!!,
        )
    }

    /**
     * 权限申请
     */
    fun requestPermissionHelper() {
        // The phone-state permission is only requested on API 30 and above. Older versions go
        // straight to initViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val callBack: Runnable = Runnable { this.requestPermissionHelperCallback(this) }
            val currentTime = System.currentTimeMillis()
            if (!PermissionUtils.isGroupGranted(
                    activity,
                    PermissionUtils.PHONE.toInt()
                )
            ) {
                // The tip only appears if the request is still pending after 300 ms and the group
                // is not yet granted. The do-not-ask-again path removes this callback.
                mBinding.permissionTip?.postDelayed(callBack, 300L)
            }
            val baseActivity = activity as? BaseActivity
            baseActivity?.requestUsePermissions(object : BaseActivity.PermissionListener() {
                override fun onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(mBinding.permissionTip)
                    // initViews runs 500 ms after the grant, after the tip dismissal has been
                    // started.
                    mBinding.permissionTip?.postDelayed(Runnable { this@SeriesCourseFragment.initViews() }, 500L)
                }

                override fun onPermissionDenied() {
                    super.onPermissionDenied()
                    AppUtils2.dismissPopupDelayed(mBinding.permissionTip)
                    closeFragment()
                }

                override fun onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain()
                    mBinding.permissionTip?.removeCallbacks(callBack)
                    AppUtils2.dismissPopupDelayed(mBinding.permissionTip)

                    val currentTime2 = System.currentTimeMillis()
                    // A denial within 800 ms of the request, or on first load, shows the
                    // permission-denied page. For example, a request at t and a denial at t+500
                    // shows the page, while t+900 closes the fragment.
                    if (currentTime2 - currentTime < 800 || isFirstLoad()) {
                        val activity = this@SeriesCourseFragment.activity as? BaseActivity
                        activity?.permissionFragmentDenied(
                            this@SeriesCourseFragment,
                            StringIds.phone_permission_denied,
                            true
                        )
                    } else {
                        closeFragment()
                    }

                    isClickNotAsk = true

                    // After "do not ask again", the permission button only closes the fragment.
                    mBinding.permissionButton.setOnClickListener(
                        View.OnClickListener { v: View? -> this@SeriesCourseFragment.closeFragment() })
                }
            }, Manifest.permission.READ_PHONE_STATE)
        } else {
            this.initViews()
        }
    }

    fun setBannerLessonType(bannerLessonType: String) {
        this.bannerLessonType = bannerLessonType
    }

    fun setBanner_no_permission_prompt(banner_no_permission_prompt: String) {
        this.banner_no_permission_prompt = banner_no_permission_prompt
    }

    fun setBannerLessonId(bannerLessonId: String) {
        this.bannerLessonId = bannerLessonId
    }

    fun setBannerLessonPermission(bannerLessonPermission: Boolean) {
        this.bannerLessonPermission = bannerLessonPermission
    }

    fun setClickItemIndex(clickItemIndex: Int) {
        this.clickItemIndex = clickItemIndex
    }

    fun setClickVideoIndex(clickVideoIndex: Int) {
        this.clickVideoIndex = clickVideoIndex
    }

    fun setClickVideoItem(clickVideoItem: Boolean) {
        isClickVideoItem = clickVideoItem
    }

    fun setClickProductTag(clickProductTag: Boolean) {
        isClickProductTag = clickProductTag
    }

    fun setClickDownLoad(clickDownLoad: Boolean) {
        isClickDownLoad = clickDownLoad
    }

    fun setClickSeriesShare(clickSeriesShare: Boolean) {
        isClickSeriesShare = clickSeriesShare
    }

    fun setCurrentVideoLesson(currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean?) {
        this.currentVideoLesson = currentVideoLesson
    }

    fun setBuilderSpeed(builderSpeed: CourseSpeedDialog.Builder?) {
        this.builderSpeed = builderSpeed
    }

    fun setBuilderScore(builderScore: CourseDetailsScoreDialog.Builder?) {
        this.builderScore = builderScore
    }

    fun setControllerSpeed(controllerSpeed: String) {
        this.controllerSpeed = controllerSpeed
    }

    fun setCourseVideoDialogBuilder(courseVideoDialogBuilder: CourseVideoDialog.Builder?) {
        this.courseVideoDialogBuilder = courseVideoDialogBuilder
    }

    fun setAdapter(adapter: SlideFragmentPagerAdapter?) {
        this.adapter = adapter
    }

    fun setCommentsTotal(commentsTotal: Int) {
        this.commentsTotal = commentsTotal
    }

    fun setClickReplayBtn(clickReplayBtn: Boolean) {
        isClickReplayBtn = clickReplayBtn
    }
}
