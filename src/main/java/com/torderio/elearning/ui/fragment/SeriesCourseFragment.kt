package com.torderio.elearning.ui.fragment

import analytics.BehaviorLogger
import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.courses.listener.ActivityUtils
import app.courses.listener.AnalyticsTracker
import app.courses.listener.ClickThrottle
import app.courses.listener.ConfigPrefs
import app.courses.listener.SoftInputHelper
import app.courses.tracking.SeriesCourseViewModel
import app.download.DownloadManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.service.VideoPlaybackController
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ChatPermissionType
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.ImmersiveMode
import com.hp.torderio.utils.PermissionUtils
import com.hp.torderio.widget.LoadingDialog
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.torderio.elearning.AnimIds
import com.torderio.elearning.AppSession
import com.torderio.elearning.ColorRes
import com.torderio.elearning.CourseRouter
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.R
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.article.CollectRequest
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse.DataBean.LessonsBean
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.play.cover.ControllerCover
import com.torderio.elearning.ui.activity.InitDownloadInfo
import com.torderio.elearning.ui.activity.PreviewActivity
import com.torderio.elearning.ui.activity.article.LessonType
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog
import com.torderio.elearning.ui.dialog.CourseDetailsShareDialog
import com.torderio.elearning.ui.dialog.CourseSpeedDialog
import com.torderio.elearning.ui.dialog.CourseVideoDialog
import com.torderio.elearning.ui.dialog.CourseVideoShareDialog
import com.torderio.elearning.ui.dialog.FullScreenVideoShareDialog
import com.torderio.elearning.ui.fragment.home.TaskState
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity
import com.torderio.elearning.ui.play.BaseVideoViewActivity
import com.torderio.elearning.ui.play.CourseVideoPipController
import com.torderio.elearning.utils.ViewsUtil
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import java.net.URLEncoder
import java.util.UUID
import kotlin.Pair
import listener.SpeedChangeListener
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import player.PlayerFactory
import toast.ToastPresenter
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.assist.InterEvent
import com.kk.taurus.playerbase.AVPlayer

class SeriesCourseFragment : BaseNativeFragment(),
    OnPlayerEventListener, PictureInPicturePageController {
    /**
     * Bound only on the first onCreateView, when root is still null; because it is lateinit, any
     * read before that throws.
     */
    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    /**
     * Inflated once and reused on later onCreateView calls. Its top padding is the status bar
     * height in portrait, and zero in landscape and while the picture-in-picture layout is
     * applied; onApplyExitUi puts back the saved paddings.
     */
    private var root: View? = null

    /**
     * Rebuilt by bindSeriesVideoReceiverGroup whenever the lesson or orientation changes.
     * beginDownload reads its "controller_cover" receiver, and the picture-in-picture controller
     * gets it as the original group.
     */
    private var mReceiverGroup: ReceiverGroup? = null

    /**
     * Created in initViews. It loads the series detail, handles series-level collect and
     * share-password requests, and supplies seriesStatus and hasQuestionnaire.
     */
    private var specialCourseViewModel: SeriesCourseViewModel? = null

    private var downloadManager: DownloadManager? = null

    /**
     * True from the moment a video lesson is started from the list or the banner until the finish
     * live data reports. While it is true, the share button and showDialog finish the lesson first
     * instead of only starting playback or closing.
     */
    private var isStartLearning = false

    private var tabCount: TextView? = null

    /**
     * Lesson count from setData; only passed on to the share dialog.
     */
    private var lessonsSize = 0

    /**
     * Filled lazily by getSeriesPipController and released in onDestroy.
     */
    private var seriesPipController: CourseVideoPipController? = null

    lateinit var layoutContext: Context

    /**
     * Lesson shown on the banner or in the player. setData resets it to null before
     * initCurrentLesson picks a new one, and it is also null after a non-video lesson is opened,
     * which makes the back-key path close the page.
     */
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null

    /**
     * True once initPlay has given the player a data source. Cleared on completion, on switching
     * lessons and when a non-video lesson is opened. It gates auto play, resuming in onFront and
     * onResume, and the playing highlight in the lesson list.
     */
    private var hasStart = false

    private var courseVideoDialogBuilder: CourseVideoDialog.Builder? = null

    private var fullScreenVideoShareDialog: AlertDialog? = null

    private var builderScore: CourseDetailsScoreDialog.Builder? = null

    private var builderSpeed: CourseSpeedDialog.Builder? = null

    lateinit var mContext: Context

    private var isclickSave = false

    /**
     * Set when the saved position equals the full length. While set, the back button and the
     * finish-listener fail path skip saving the current position, so a stopped player reporting 0
     * cannot overwrite a completed position.
     */
    private var isSaved = false

    //是否收藏
    private var isFavorite = false

    //是否分享
    private var isShared = false

    /**
     * Resume point of the current lesson in seconds. It is the larger of the locally saved value
     * and the server's duration when the server value is below the total length. It is multiplied
     * by 1000 wherever the player seeks or starts.
     */
    private var process = 0

    //总数
    private var seriesCount = 0

    lateinit var loadingDialog: LoadingDialog

    private var imageUrl: String? = null

    private var title: String? = null

    /**
     * Set when a product tag leaves the page. On return, onFront and the back key restart the
     * player at process seconds and clear it.
     */
    private var isClickProductTag = false

    private var isClickRecommendItem = false

    /**
     * While set, getReplayViedeoInfo reads the lesson at clickItemIndex instead of
     * currentVideoLesson.
     */
    private var isClickReplayBtn = false

    private var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null

    private var guestBeans: List<CoursesSeriesGuestResponse.DataBean>? = null

    private var isClickShare = false

    private var isClickSeriesShare = false

    /**
     * Set after a "do not ask again" permission denial. From then on showDialog returns at once.
     */
    private var isClickNotAsk = false

    private var isClickDownLoad = false

    private var isClickVideoItem = false

    private var adapter: SlideFragmentPagerAdapter? = null

    /**
     * Length of the current lesson in seconds. A saved position of totalDuration * 1000
     * milliseconds is treated as fully watched.
     */
    private var totalDuration = 0

    /**
     * Set when a non-video lesson is opened in a completed series. It keeps the default-index
     * branch of initCurrentLesson from rewriting the title, and it blocks resuming in onFront and
     * onResume. setData clears it right after initCurrentLesson.
     */
    private var isSeriesFinishClickCourse = false

    /**
     * Index into seriesList of the lesson being played. The list highlights it only while hasStart
     * is true, through catalogPlayingIndex.
     */
    private var clickItemIndex = 0

    private var isFinishCourse = false

    private var isFinish = false

    private var isFirstLoad = false

    private var isToSetting = false

    private var userPause = false

    /**
     * When set, AI guide lesson headers refuse to open a lesson until every earlier lesson is
     * COMPLETED.
     */
    private var isNecessaryLearnInOrder = false

    /**
     * Index chosen by initCurrentLesson for the banner lesson. It is copied into clickItemIndex
     * when the banner or an auto play starts it.
     */
    private var isPlayingIndex = 0

    private var commentsTotal = 0

    private var seriesId: String? = null

    /**
     * seriesStatus is compared against "PENDING", "PROCESSING" and "COMPLETED" throughout; any
     * other value counts as none of them.
     */
    private var seriesTitle: String = ""

    private var seriesStatus: String = ""

    /**
     * Series id from the last setData, used as the item id of every click event. When a later
     * setData brings a different id, the playing lesson ids are cleared.
     */
    private var seriesIdCourseId: String = ""

    /**
     * Series-wide tags from setData; initTag falls back to them when a lesson's tags are null.
     */
    private var seriesProductTagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag> =
        ArrayList()

    /**
     * The banner fields describe the lesson that the banner tap and auto play start. Auto play
     * needs bannerLessonType "VIDEO" together with bannerLessonPermission.
     */
    private var bannerLessonPermission = false

    private var bannerLessonId: String = ""

    private var bannerLessonType: String = ""

    private var banner_no_permission_prompt: String = ""

    /**
     * Lesson list from the last setData; clickItemIndex and isPlayingIndex are indexes into it.
     */
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null

    /**
     * Built by initValues from the current lesson's fields. While it is null, downloads and the
     * full-screen share dialog do nothing.
     */
    private var downloadInfo: DownloadInfo? = null

    private var isCanDownload = false

    /**
     * True while a lesson with AI guide nodes is resuming from a non-zero position and its seek
     * has not yet finished. During that time the player's progress events are not sent to the AI
     * guide, so it does not jump to the position before the seek. Seek complete and play complete
     * clear it.
     */
    private var aiGuideResumeSeekPending = false

    /**
     * Lesson whose playback last completed; the replay action prefers it over currentVideoLesson.
     */
    private var lastPlayCompletedLessonId: String? = null

    /**
     * Lesson current when the last finish was handled. setData falls back to its index when it
     * gets neither a next id nor a current id.
     */
    private var lastPlayingLessonId: String? = null

    /**
     * Lesson whose learner count was raised to 1 on this page; setData raises it again on each
     * refreshed list.
     */
    private var learningCountIncrementedLessonId: String? = null

    /**
     * Set by replay. While set, a finish saves the full length and keeps hasStart, and setData
     * moves clickItemIndex back to this lesson. Play complete and a fresh lesson start clear it.
     */
    private var pipReplayLessonId: String? = null

    /**
     * Keeps the first-open auto play to a single run per fragment instance.
     */
    private var hasAutoPlayedOnOpen = false

    /**
     * Set when a refresh reports the series COMPLETED while picture-in-picture is active. The
     * completed UI is then applied when the picture-in-picture layout is undone.
     */
    private var pendingSeriesCompletedUiAfterPip = false

    /**
     * Set when the page leaves for a PDF lesson that is not yet completed; the next onFront or
     * onResume reloads the series and clears it.
     */
    private var shouldRefreshSeriesOnResume = false

    private var productTagsExpanded = false

    /**
     * Makes the first onResume run onFront; later resumes take the other branch.
     */
    private var initOnResume = true

    // Backup state to restore UI after PiP window exits.
    private var seriesPipHiddenViews: Map<View, Int>? = null

    /**
     * Together with seriesPipHiddenViews these are filled by onApplyEnterUi and nulled by
     * onApplyExitUi. A non-null hidden-view map is what isSeriesPictureInPictureActive and
     * onConfigurationChanged read as the picture-in-picture layout being applied.
     */
    private var seriesPipVideoConsLayoutParams: ViewGroup.LayoutParams? = null

    private var seriesPipBaseVideoLayoutParams: ViewGroup.LayoutParams? = null

    private var seriesPipRootPaddingTop: Int = 0

    private var seriesPipRootPaddingBottom: Int = 0

    /**
     * TextureView size recorded when playback completes in picture-in-picture. It is used to
     * stretch the last frame after returning to landscape, and its presence also lets the portrait
     * completed overlay show.
     */
    private var completedPipTextureSize: Pair<Int, Int>? = null

    private var completedPipTextureTransformApplied = false

    private var isLeavingForWxShare = false

    /**
     * Armed when a video lesson with AI guide nodes follows a completion; the next render start
     * consumes it and seeks the guide to its first node.
     */
    private var pendingAiGuideSeekFirst = false

    internal var videoViewModel: VideoLessonViewModel? = null

    /**
     * Player layout inflated in initViews and added to videoContainer; it is null before that,
     * which is why every access goes through ?.
     */
    private var videoBinding: ActivityVideoViewBinding? = null

    private var isLoading = true

    private var clickVideoIndex = -1

    private var isLandscape = false
    fun isLandscape(): Boolean = isLandscape

    private var seriesTabTrackEnabled = true

    /**
     * The same live data instance is handed to the adapter. List taps and AI guide lesson headers
     * post CatalogueItemResult values to it, and player event -99011 resets it to null.
     */
    private var itemResult: MutableLiveData<CatalogueItemResult> = MutableLiveData()

    /**
     * Millisecond offset requested by an AI guide node, or -1 for none. When set, it replaces the
     * saved position for the next lesson start.
     */
    private var pendingGuideNodeSeekMs: Long = -1L

    /**
     * Id of the lesson being played. syncCourseInfoForPlayingLesson uses it to find that lesson's
     * index again after the list is refreshed.
     */
    private var playingLessonId: String? = null

    /**
     * Content URL of the current lesson. Its URL-encoded form is part of the preferences key for
     * the play position.
     */
    private var VIDEO_URL = ""

    private var path = ""

    /**
     * Consultant id from the profile, used to look up downloaded files.
     */
    private var userid = ""

    private val needLocalSave: Boolean = true

    //视频 ID
    private var lessonId: String? = null

    private var courseId: String? = null

    private var landscapeBackCallback: OnBackPressedCallback? = null

    private var tagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag> = ArrayList()

    /**
     * Play positions are stored under this prefix + URL-encoded VIDEO_URL + AppConfig.contactId2,
     * in whole seconds.
     */
    private val PROCESS_KEY = "local_video_process_key_"

    private var uuid: String = UUID.randomUUID().toString()

    /**
     * Receives controller cover actions and player assist events from the video view; each case
     * below handles one event code.
     */
    private val onVideoViewEventHandler: OnVideoViewEventHandler =
        object : OnVideoViewEventHandler() {
            override fun onAssistHandle(
                view: BaseVideoView?,
                eventCode: Int,
                bundle: Bundle?
            ) {
                // The base handler runs first for every code, including codes that no case below
                // handles.
                super.onAssistHandle(view, eventCode, bundle)
                // Player cover and controller events, dispatched by code
                when (eventCode) {
                    -123 -> {
                        // Logs the replay click against the lesson at clickItemIndex before replay
                        // changes that index.
                        BehaviorLogger.trackClick(
                            "seriesClickReplay",
                            seriesIdCourseId,
                            BehaviorLogger.lessonParams(
                                lessonId = seriesList?.getOrNull(clickItemIndex)?.id
                            )
                        )
                        onReplayCurrentLesson()
                    }
                    -122 -> {
                        val VIDEO_URL: String = getVIDEO_URL()
                        // The position is in milliseconds. savePlayPos stores it as seconds, and
                        // the AI guide gets the raw milliseconds unless a resume seek is still
                        // pending.
                        val currentVideoPos: Int? = videoBinding?.videoView?.currentPosition
                        currentVideoPos?.let { p ->
                            savePlayPos(p)
                            if (!aiGuideResumeSeekPending) {
                                adapter?.aiGuideFragment?.onProgress(p.toLong())
                            }
                        }
                    }
                    -121 -> {
                        // Toggles the lesson's favorite state from the articleBean flag; nothing
                        // happens while articleBean is null.
                        if (videoViewModel?.articleBean != null) {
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
                        // Repeated taps within the throttle window are dropped before any dialog
                        // opens.
                        if (!ClickThrottle.canClick()) {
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
                            // The rating dialog opens in portrait; its close action switches back
                            // to landscape.
                            activity?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            builderScore = CourseDetailsScoreDialog.Builder(
                                this@SeriesCourseFragment, mContext,
                                videoViewModel?.articleBean?.cover_url,
                                videoViewModel?.articleBean?.title,
                                videoViewModel?.articleBean?.id,
                                videoViewModel?.articleBean
                            )
                            builderScore?.setSubmitClickRating(SeriesCourseSubmitListener(this@SeriesCourseFragment))
                            builderScore?.setCloseClick {
                                activity?.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }

                            builderScore?.create()
                        }
                    }
                    -119 -> {
                        // A lesson that is not shareable asks for a share password instead of
                        // opening the share dialog; isClickSeriesShare is cleared so onFront later
                        // asks for the lesson rather than the series.
                        if (videoViewModel?.articleBean?.isIs_share == false) {
                            isClickSeriesShare = false
                            specialCourseViewModel?.getSearchPassword(
                                videoViewModel?.articleBean?.id,
                                this@SeriesCourseFragment,
                                true
                            )
                        } else {
                            // The full-screen share dialog needs downloadInfo; without it this
                            // action does nothing.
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
                                builder?.setSharePasswordClick {
                                    isClickSeriesShare = false
                                    specialCourseViewModel?.getSearchPassword(
                                        videoViewModel?.articleBean?.id,
                                        this@SeriesCourseFragment,
                                        true
                                    )
                                }
                                // Playback pauses and the position is saved before the share
                                // leaves the app.
                                builder?.setOnBeforeWxShare {
                                    pauseForDispatch()
                                }
                                fullScreenVideoShareDialog = builder?.create()
                            }
                        }
                    }
                    -118 -> {
                        // Refreshes lesson fields and downloadInfo so the dialog gets the current
                        // lesson's state.
                        getReplayViedeoInfo()
                        courseVideoDialogBuilder = CourseVideoDialog.Builder(
                            videoViewModel?.articleBean?.isIs_favorite,
                            this@SeriesCourseFragment,
                            mContext,
                            videoViewModel?.articleBean,
                            downloadInfo
                        )
                        courseVideoDialogBuilder?.speedClick = View.OnClickListener {
                            showSpeedView()
                        }
                        courseVideoDialogBuilder?.downloadClick = View.OnClickListener {

                        }
                        courseVideoDialogBuilder?.collectionClick = View.OnClickListener {

                        }

                        courseVideoDialogBuilder?.shareClick = View.OnClickListener { }
                        courseVideoDialogBuilder?.scoreClick = View.OnClickListener { }
                        courseVideoDialogBuilder?.create()
                    }
                    -117 -> {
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
                        // Stops the player without saving the position.
                        videoBinding?.videoView?.stop()
                    }
                    -110 -> {
                        // closeFragment returns early in landscape, so this action only closes in
                        // portrait.
                        closeFragment()
                    }
                    -109 -> {
                        closeFragment()
                    }
                    -105 -> {
                        BehaviorLogger.trackClick("seriesClickDownload", seriesIdCourseId)
                        handleDownloadClick()
                    }
                    -104 -> {
                        // Flips the orientation. isClickVideoItem is set because
                        // onConfigurationChanged ignores rotations while it is false.
                        activity?.requestedOrientation =
                            if (isLandscape) {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }
                        setClickVideoItem(true)
                    }
                    -100 -> {
                        activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        setClickVideoItem(true)
                    }
                    // Marks the pause as the user's, so onFront, onResume and initPlay do not
                    // resume on their own.
                    InterEvent.CODE_REQUEST_PAUSE -> {
                        userPause = true
                    }
                }
            }

            // Retries only while the host activity is still available; otherwise the request is
            // dropped.
            override fun requestRetry(view: BaseVideoView?, bundle: Bundle?) {
                if (ActivityUtils.isAvailable(activity)) {
                    super.requestRetry(view, bundle)
                }
            }
        }

    /**
     * Speed in the string form the full receiver group takes, for example "1.5" or "2"; it starts
     * at "1" and is reset to "1" when a new video lesson is opened from the list.
     */
    private var controllerSpeed: String = "1"

    /**
     * The saved position is applied on the first render start of each lesson;
     * onCatalogueItemResult sets this back to true.
     */
    private var isFirst = true

    private var speed: Float = 1.0f

    /**
     * One pending auto-play request; a new request replaces the old one, and
     * triggerVideoAutoPlayIfReady consumes it.
     */
    private var pendingVideoAutoPlay: VideoAutoPlayReason? = null

    private var observer: Observer<Boolean>? = null

    /**
     * Set when a finish happens before the last lesson; the next setData runs
     * applyAiGuidePostCompleteStrategy once and clears it.
     */
    private var pendingPostCompleteStrategy = false

    /**
     * These two hold the intro WebView's paused state and its visibility before
     * picture-in-picture, so leaving restores them exactly once.
     */
    private var seriesPipWebViewPaused = false

    private var seriesPipWebContentVisibility: Int? = null

    /**
     * Registered on the application in onResume. onPause and onDestroy unregister it only if the
     * application still holds this same object, so another page's controller is left in place.
     */
    private val videoPlaybackController: VideoPlaybackController =
        object : VideoPlaybackController {
            override fun stopVideo() {
                pauseForDispatch()
            }
        }

    /** 标记一次性自动播放的原因 */
    private enum class VideoAutoPlayReason {
        FIRST_OPEN,      // 页面初次打开
        NEXT_LESSON,     // 用户点击"下一课"
        RETURN_FROM_SUB  // 从子页面返回继续播放
    }

    companion object {
        /**
         * Takes no arguments; setting seriesId and courseId in the arguments bundle is up to the
         * caller, and onCreateView reads seriesId with !!.
         */
        fun newInstance(): SeriesCourseFragment {
            return SeriesCourseFragment()
        }
    }

    /** Inflates a product tag pill into [productTagLayout]; a click pauses playback and opens the product or category page. */
    private fun addProductTagView(
        productTagLayout: ViewGroup?,
        productTag: CoursesSeriesResponse.DataBean.ProductTag,
        index: Int
    ) {
        // Nothing is added when there is no container or the fragment has no context.
        if (productTagLayout == null) {
            return
        }
        val ctx = context ?: return
        val d = ctx.resources.displayMetrics.density
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only pills after the first one, in a horizontal LinearLayout, get a left gap of 8 dp. At
        // density 2.0 that is 16 px; a vertical list gets no gap.
        if (productTagLayout is LinearLayout && productTagLayout.orientation == LinearLayout.HORIZONTAL && index > 0) {
            layoutParams.leftMargin = (8f * d).toInt()
        }
        // The inflater comes from the application's current activity, not from this fragment's
        // context.
        val tagView = LayoutInflater.from(BaseApplication.instance.currentActivity)
            .inflate(R.layout.layout_course_product_tag_pill, productTagLayout, false)
        val name = tagView.findViewById<TextView>(R.id.productTagName)
        name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_seriescourse_compete, 0, 0, 0)
        name.text = productTag.name
        tagView.layoutParams = layoutParams
        productTagLayout.addView(tagView, layoutParams)
        name.setOnClickListener {
            isClickProductTag = true
            // Before navigating away, the position is saved and playback paused; onFront restarts
            // the player when it sees isClickProductTag.
            videoBinding?.videoView?.let { savePlayPos(it.currentPosition) }
            videoBinding?.videoView?.pause()
            // The tag name is URL-encoded for the {title} placeholder, and the {{env}} placeholder
            // takes the environment code.
            val encodedName = URLEncoder.encode(productTag.name)
            val hashMap = HashMap<String, Any>()
            // PRODUCT_CATEGORY tags use the category template and log product_category_id; any
            // other type uses the product template and logs product_id.
            val jumpUrl = if (productTag.type == "PRODUCT_CATEGORY") {
                hashMap["product_category_id"] = productTag.id
                AppConfig.PRODUCT_CATEGORY_URL_TEMPLATE
                    .replace("{{env}}", MKCSettings.environmentCode)
                    .replace("{title}", encodedName)
            } else {
                hashMap["product_id"] = productTag.id
                AppConfig.getProductUrlTemplate()
                    .replace("{{env}}", MKCSettings.environmentCode)
                    .replace("{title}", encodedName)
            }
            MKCBehaviorLogService.trackLegacyEvent(
                null,
                BehaviorTypes.USER_BEHAVIORS_CLICK,
                "CourseDetailProductTagClick",
                seriesIdCourseId,
                hashMap
            )
            // The tag id is appended to the filled template to form the navigation target.
            MKCPageDispatchManager.dealNav(jumpUrl + productTag.id)
        }
    }

    /**
     * Runs once, from setData, after a finish has been refreshed. If the current lesson is a video
     * with AI guide nodes and the AI guide tab exists, it arms the first-node seek and returns
     * without refreshing the list. Otherwise it moves off the AI guide tab to tab 0 if that tab
     * was selected, and re-lists lessons with isPlayingIndex as the highlighted row.
     */
    private fun applyAiGuidePostCompleteStrategy() {
        val c = currentVideoLesson
        if (c != null && c.lesson_type == "VIDEO" && !c.ai_guide_list.isNullOrEmpty() && adapter?.hasAiGuideTab() == true) {
            pendingAiGuideSeekFirst = true
            return
        } else {
            pendingAiGuideSeekFirst = false
            val idx = adapter?.getAiGuideTabIndex() ?: -1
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

    /**
     * Runs when the picture-in-picture layout is undone. If playback has restarted meanwhile, the
     * overlay is dropped and the player is shown. Otherwise the deferred completed UI applies only
     * to a COMPLETED series: in landscape the player stays visible, in portrait the completed
     * overlay shows.
     */
    private fun applyDeferredSeriesCompletedUiIfNeeded() {
        if (!pendingSeriesCompletedUiAfterPip) return
        val player = videoBinding?.videoView
        if (hasStart || player?.isPlaying() == true) {
            // A playing player also sets hasStart, so later checks treat the lesson as started.
            hasStart = true
            pendingSeriesCompletedUiAfterPip = false
            hideSeriesPreviewOverlay()
            player?.visibility = View.VISIBLE
            return
        }
        pendingSeriesCompletedUiAfterPip = false
        if (seriesStatus != "COMPLETED") return
        if (isLandscape) {
            hideSeriesPreviewOverlay()
            videoBinding?.videoView?.visibility = View.VISIBLE
        } else {
            showSeriesCompletedOverlayInPortrait()
        }
    }

    /**
     * Keyboard resizing is turned on only in portrait outside picture-in-picture; onDestroy turns
     * it off.
     */
    private fun assistKeyboardResizeIfNeeded() {
        val inPipMode = activity?.isInPictureInPictureMode == true
        if (!isLandscape && !inPipMode) {
            SoftInputHelper.setKeyboardResizeEnabled(activity, true)
        }
    }

    /**
     * The parameter chooses the flags and does not have to match the isLandscape field: true gives
     * the count header scroll and enter-always flags, false gives none. Flags are written back
     * only when they change, so unchanged calls trigger no relayout. The pager child always ends
     * up with no scroll flags.
     */
    private fun applySeriesAppBarScrollFlags(isLandscape: Boolean) {
        val conCount = mBinding.conCount
        val countParams = conCount.layoutParams as? AppBarLayout.LayoutParams ?: return
        val targetFlags = if (isLandscape) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            0
        }
        if (countParams.scrollFlags != targetFlags) {
            countParams.scrollFlags = targetFlags
            conCount.layoutParams = countParams
        }
        val pagerParams = mBinding.appBarChild.layoutParams as? AppBarLayout.LayoutParams ?: return
        if (pagerParams.scrollFlags != 0) {
            pagerParams.scrollFlags = 0
            mBinding.appBarChild.layoutParams = pagerParams
        }
    }

    /**
     * Only pages whose adapter has an AI guide tab are affected; every other call does nothing.
     */
    private fun bindAiGuideForCurrentLesson() {
        if (adapter?.hasAiGuideTab() == true) {
            // The AI guide only follows playback once a video lesson has started.
            val enabled = hasStart && currentVideoLesson?.lesson_type == "VIDEO"
            adapter?.bindAiGuideForLesson(currentVideoLesson, enabled)
        }
    }

    /**
     * No-op without a current lesson. The old group is detached before the new one is built.
     * isInitial builds the full controller group used in landscape, and it requires videoViewModel
     * and its articleBean to be non-null because both are read with !!. Otherwise a simple group
     * is built with isFavorite and sharing off.
     */
    private fun bindSeriesVideoReceiverGroup(isInitial: Boolean) {
        val lesson = currentVideoLesson ?: return
        videoBinding?.videoView?.setReceiverGroup(null)
        mReceiverGroup = if (isInitial) {
            PlayerFactory.getInstance().buildReceiverGroup(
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
                        videoBinding?.videoView?.setSpeed(it)
                        // Float.toString gives "2.0" for 2x, which is mapped to "2"; other values
                        // pass through, for example 1.5f becomes "1.5".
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
            PlayerFactory.getInstance().buildSimpleReceiverGroup(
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
        // Set on every group so the controller's top bar is enabled.
        mReceiverGroup?.groupValue?.putBoolean("controller_top_enable", true)
        videoBinding?.videoView?.setReceiverGroup(mReceiverGroup)
        videoBinding?.videoView?.setEventHandler(onVideoViewEventHandler)
        videoBinding?.videoView?.setOnPlayerEventListener(this)
        // The picture-in-picture controller refreshes its enter UI against the new group.
        getSeriesPipController().refreshEnterUi()
    }

    private fun clearDeferredSeriesCompletedUiForReplayIfNeeded(code: Int) {
        // Only these three codes are handled; render start always clears the deferred UI, the other
        // two only when the player reports isPlaying() or the started state.
        if (code != OnPlayerEventListener.PLAYER_EVENT_ON_RESUME &&
            code != OnPlayerEventListener.PLAYER_EVENT_ON_START &&
            code != OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START
        ) return
        val player = videoBinding?.videoView
        if (code != OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START &&
            player?.isPlaying() != true &&
            player?.state != AVPlayer.STATE_STARTED
        ) return
        hasStart = true
        pendingSeriesCompletedUiAfterPip = false
        hideSeriesPreviewOverlay()
        player?.visibility = View.VISIBLE
    }

    /**
     * The player takes the full width and the shorter side of the real display as its height. On a
     * 2400 x 1080 display the height is 1080. If no activity or display is available, the params
     * stay as they are.
     */
    private fun applyLandscapeVideoSize(params: ConstraintLayout.LayoutParams) {
        val landscapeSize = landscapeDisplaySize() ?: return
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = landscapeSize.second
        params.setMargins(0, 0, 0, 0)
    }

    /**
     * Recorded only while picture-in-picture is active and the TextureView has a real size; it
     * also resets the applied-transform flag for the next restore.
     */
    private fun captureCompletedPipTextureSize() {
        if (!isSeriesPictureInPictureActive()) return
        val textureView = videoTextureView() ?: return
        if (textureView.width > 0 && textureView.height > 0) {
            completedPipTextureSize = textureView.width to textureView.height
            completedPipTextureTransformApplied = false
        }
    }

    /**
     * Copies the params so later edits to the live params cannot change the backup. Constraint and
     * linear params keep their subclass; any other type is copied as plain ViewGroup.LayoutParams
     * and loses subclass fields.
     */
    private fun copyForRestore(params: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return when (params) {
            is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(params)
            is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(params)
            else -> ViewGroup.LayoutParams(params)
        }
    }

    /**
     * Counts of zero or below are shown as 1, so 0 and -3 both produce "1" followed by the fixed
     * suffix.
     */
    private fun formatLearningCount(count: Int): String {
        val safeCount = count.takeIf { it > 0 } ?: 1
        return "${safeCount}\u4eba\u6b63\u5728\u5b66\u4e60"
    }

    /**
     * Certificate and medal lessons are skipped even when they are not completed, so a series
     * whose only unfinished items are those returns null.
     */
    private fun firstIncompleteLesson(): CoursesSeriesResponse.DataBean.LessonsBean? {
        return seriesList?.firstOrNull { lesson ->
            lesson.status != TaskState.COMPLETED.toString() &&
                    lesson.lesson_type != LessonType.CERTIFICATE.toString() &&
                    lesson.lesson_type != LessonType.MEDAL.toString()
        }
    }

    /**
     * -1 is passed to the list while no lesson has started.
     */
    private fun catalogPlayingIndex(): Int =
        if (hasStart) clickItemIndex else -1

    // 画中画控制器，首次使用时创建
    private fun getSeriesPipController(): CourseVideoPipController = seriesPipController ?: object : CourseVideoPipController() {
        override fun hostActivity(): FragmentActivity? = this@SeriesCourseFragment.activity
        override fun hostContext(): android.content.Context = requireContext()
        override fun originalReceiverGroup() = mReceiverGroup
        override fun videoView(): com.kk.taurus.playerbase.widget.BaseVideoView? = videoBinding?.videoView
        // The stored title and cover win over the current lesson's, which are used only when the
        // stored ones are null.
        override fun title(): String? = this@SeriesCourseFragment.title ?: currentVideoLesson?.title
        override fun coverUrl(): String? = this@SeriesCourseFragment.imageUrl ?: currentVideoLesson?.cover_url
        override fun pipTag(): String = "SeriesCoursePip"
        override fun setUserPause(paused: Boolean) {
            this@SeriesCourseFragment.userPause = paused
        }
        override fun isPlaying(): Boolean {
            return videoBinding?.videoView?.let { it.isPlaying() } ?: false
        }
        override fun onApplyEnterUi() {
            // 关闭视频播放器中已开启的弹窗（倍速 / 评分 / 课程对话框）
            dismissSpeedView()
            dismissScoreView()
            courseVideoDialogBuilder?.dismiss()
            // Paddings and layout params are captured before they are zeroed below, so
            // onApplyExitUi can put them back.
            seriesPipRootPaddingTop = root?.paddingTop ?: 0
            seriesPipRootPaddingBottom = root?.paddingBottom ?: 0
            seriesPipVideoConsLayoutParams = mBinding.videoCons.layoutParams?.let { copyForRestore(it) }
            seriesPipBaseVideoLayoutParams = videoBinding?.videoView?.layoutParams?.let { copyForRestore(it) }

            val candidates = listOf<View>(
                mBinding.headerLayout, mBinding.infoLayout, mBinding.viewPager, mBinding.coordinatorLayout,
                mBinding.titleText, mBinding.tabBar.root, mBinding.subtitleText, mBinding.bottomLayout,
                mBinding.actionLayout, mBinding.previewPanel.root, mBinding.previewLayout, mBinding.footerView
            )
            // Each view's own prior visibility is recorded before hiding, so exit restores GONE
            // views as GONE rather than making everything visible.
            seriesPipHiddenViews = candidates.associateWith { it.visibility }
            candidates.forEach { it.visibility = View.GONE }

            hideSeriesIntroWebViewForPip()
            root?.setPadding(0, 0, 0, 0)
            // 让视频 CL 填满 root，恢复视频铺满效果
            mBinding.videoCons.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )

            // 播放器自身尺寸撑满父容器
            videoBinding?.videoView?.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )

            (mBinding.playerHolder.parent as? View)?.bringToFront()
        }
        override fun onApplyExitUi() {
            // If the enter UI was never applied, nothing is restored.
            val hidden = seriesPipHiddenViews ?: return
            hidden.forEach { (v, vis) -> v.visibility = vis }
            restoreSeriesIntroWebViewAfterPip()
            root?.setPadding(0, seriesPipRootPaddingTop, 0, seriesPipRootPaddingBottom)
            seriesPipVideoConsLayoutParams?.let { mBinding.videoCons.layoutParams = it }
            seriesPipBaseVideoLayoutParams?.let { lp -> videoBinding?.videoView?.layoutParams = lp }
            // Nulling the map ends the state that isSeriesPictureInPictureActive reports.
            seriesPipHiddenViews = null
            seriesPipVideoConsLayoutParams = null
            seriesPipBaseVideoLayoutParams = null

            // 恢复自定义浮层的层级
            restoreSeriesPipOverlayZOrder()
            // 补齐 PiP 期间延迟的课程完成 UI
            applyDeferredSeriesCompletedUiIfNeeded()

            // 退出画中画后重算横屏视频尺寸
            restoreLandscapeVideoSizeAfterPipExit()
        }
        override fun onPlaybackCompleteClose() {
            // Saving totalDuration * 1000 also sets isSaved. The finish toast and reward dialog
            // are suppressed once before the lesson is finished with false.
            savePlayPos(totalDuration * 1000)
            videoViewModel?.suppressFinishToastOnce()
            videoViewModel?.suppressFinishRewardDialogOnce()
            videoViewModel?.finishVideoLesson(false)
        }
        override fun onReplayFromStart() {
            this@SeriesCourseFragment.onReplayCurrentLesson()
        }
    }.also { seriesPipController = it }

    /**
     * Header clicks from the AI guide open the lesson through the same itemResult path as list
     * taps; guideNodeSeekMs, when 0 or more, becomes the start position.
     */
    private fun handleAiGuideHeaderClick(
        bean: CoursesSeriesResponse.DataBean.LessonsBean,
        guideNodeSeekMs: Long = -1L
    ) {
        // Cleared first, so every early return below leaves no stale seek pending.
        pendingGuideNodeSeekMs = -1L
        val index = seriesList?.indexOfFirst { it.id == bean.id } ?: -1
        // Lessons not in seriesList, throttled taps, lessons without permission and lessons locked
        // by learn-in-order are dropped in that order; only the permission and order checks show a
        // toast.
        if (index < 0) return
        if (!ClickThrottle.canClick()) return
        if (!bean.has_permission_to_view) {
            bean.no_permission_prompt?.takeIf { it.isNotBlank() }?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (isNecessaryLearnInOrder && !isAllPreviousLessonsCompleted(index)) {
            Toast.makeText(context, context?.getString(R.string.need_lesson), Toast.LENGTH_SHORT)
                .show()
            return
        }
        BehaviorLogger.trackClick(
            "seriesClickAiGuideSwitch",
            seriesIdCourseId,
            BehaviorLogger.lessonParams(bean.id)
        )
        // An explicit position overrides any pending first-node seek.
        pendingAiGuideSeekFirst = false
        pendingGuideNodeSeekMs = guideNodeSeekMs
        // Posting index 3 here runs onCatalogueItemResult for seriesList[3]. A guideNodeSeekMs of
        // 65400 then becomes process 65 seconds.
        itemResult.value = CatalogueItemResult(true, index)
        // An unfinished lesson is marked PROCESSING locally and the list re-rendered; completed
        // lessons keep their status.
        if (bean.status != "COMPLETED") {
            bean.status = "PROCESSING"
            refreshCatalogSelection()
        }
    }

    /**
     * Lesson fields are refreshed first; without a URL or downloadInfo nothing happens.
     */
    private fun handleDownloadClick() {
        getReplayViedeoInfo()
        if (TextUtils.isEmpty(VIDEO_URL) || downloadInfo == null) {
            return
        }
        val toastPresenter = ToastPresenter(getActivity())
        // An active task for this URL is looked up first, then a stored download for the same URL
        // and user; if neither exists, a new download starts.
        var info: DownloadInfo? =DownloadManager.getInstance().taskMap.get(VIDEO_URL) as DownloadInfo?
        if (info == null) {
            info = InitDownloadInfo().getDownloadInfoPath(
                downloadInfo?.url,
                userid
            )
        }
        if (info == null) {
            isclickSave = true
            beginDownload(true)
        } else {
            // State 4 shows one message and states 0, 1 and 2 another; any other state starts the
            // download again. Each message has a variant for lessons that cannot be downloaded.
            if (info.downloadState == 4) {
                toastPresenter.show(
                    getString(if (isCanDownload) R.string.courses_list_download_3 else R.string.course_can_not_download_3));
            } else if (info.downloadState == 1
                || info.downloadState == 0
                || info.downloadState == 2
            ) {
                toastPresenter.show(
                    getString(if (isCanDownload) R.string.courses_list_download_4 else R.string.course_can_not_download_4));
            } else {
                isclickSave = true
                beginDownload(true)
            }
        }
    }

    /**
     * False when the list is null or every video lesson is completed.
     */
    private fun hasIncompleteVideoLesson(): Boolean {
        return seriesList?.any {
            it.lesson_type == "VIDEO" && it.status != TaskState.COMPLETED.toString()
        } == true
    }

    /**
     * The original visibility is recorded only on the first call of a session, so repeated calls
     * while in picture-in-picture keep it; onPause is likewise called once.
     */
    private fun hideSeriesIntroWebViewForPip() {
        val webView = seriesIntroWebView() ?: return
        if (seriesPipWebContentVisibility == null) {
            seriesPipWebContentVisibility = webView.visibility
        }
        webView.visibility = View.GONE
        if (!seriesPipWebViewPaused) {
            webView.onPause()
            seriesPipWebViewPaused = true
        }
    }

    /**
     * Hides every part of the preview and start overlay that covers the player.
     */
    private fun hideSeriesPreviewOverlay() {
        mBinding.previewMask.visibility = View.GONE
        mBinding.previewPanel.root.visibility = View.GONE
        mBinding.previewLayout.visibility = View.GONE
        mBinding.previewTip.visibility = View.GONE
        mBinding.previewButton.visibility = View.GONE
    }

    // Once a lesson's video starts, a lesson without learners is shown with one learner.
    private fun incrementLearningUserCountOnVideoStart() {
        // Lessons without an id are ignored.
        val lesson = currentVideoLesson ?: return
        val id = lesson.id ?: return
        if (learningCountIncrementedLessonId != id && lesson.lesson_learning_user_count <= 0) {
            learningCountIncrementedLessonId = id
            lesson.lesson_learning_user_count = 1
            seriesList?.firstOrNull { it.id == id }?.lesson_learning_user_count = 1
        }
        // A PENDING series shows the series count rather than the lesson's.
        val newDisplayCount = if (seriesStatus == "PENDING") {
            seriesCount
        } else {
            lesson.lesson_learning_user_count
        }
        mBinding.tvLearningCount?.text = formatLearningCount(newDisplayCount)
    }

    /**
     * Returns -1 for a null or empty id and for an empty list, as well as for an id that is not
     * found.
     */
    private fun indexOfLessonId(lessonId: String?): Int {
        if (lessonId.isNullOrEmpty() || seriesList.isNullOrEmpty()) {
            return -1
        }
        return seriesList!!.indexOfFirst { it.id == lessonId }
    }

    private fun setupAppBarBehavior(fragmentView: SeriesCourseFragment) {
        val behavior = (fragmentView.mBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setDragCallback(AppBarDragCallback())
        fragmentView.applySeriesAppBarScrollFlags(true)
    }

    /** While in landscape, back turns the page to portrait instead of leaving it. */
    private inner class LandscapeBackPressedCallback : OnBackPressedCallback(isLandscape) {
        /**
         * onConfigurationChanged then updates isLandscape and this callback's enabled state
         * through updateLandscapeBackCallback.
         */
        override fun handleOnBackPressed() {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Lets the app bar be dragged in every state.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
    }

    /**
     * Chooses the banner lesson: first by startLessonId, then by bannerLessonId, otherwise by the
     * fallback index. COMPLETED and PENDING series show the series cover and keep the series
     * title; others show the lesson's cover, title and count. seriesList must be non-null, since
     * it is read with !!; setData calls this only for a non-empty list. An id that matches no
     * lesson leaves every field unchanged.
     */
    private fun initCurrentLesson(
        startLessonId: String?,
        completionState: String?,
        coursePicUrl: String?,
        bannerLessonId: String?
    ) {
        if (!TextUtils.isEmpty(startLessonId)) {
            for (index in seriesList!!.indices) {
                if (seriesList!![index].id.equals(startLessonId)) {
                    // In this branch the banner fields are written whether or not a current lesson
                    // is already set.
                    if (completionState == "COMPLETED" || completionState == "PENDING") {
                        GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, coursePicUrl, DrawableRes.default_cover)
                    } else {
                        GlideUtil.loadWithPlaceholder(context, mBinding.ivCover, seriesList?.get(index)?.cover_url, DrawableRes.default_cover)
                    }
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
                    // In this branch and the next, an already chosen current lesson is kept and
                    // only the index moves.
                    if (currentVideoLesson == null) {
                        bannerLessonType = seriesList?.get(index)?.lesson_type.toString()
                        this.bannerLessonId = seriesList?.get(index)?.id.toString()
                        bannerLessonPermission = seriesList?.get(index)?.has_permission_to_view == true
                        banner_no_permission_prompt = seriesList?.get(index)?.no_permission_prompt.toString()
                        currentVideoLesson = seriesList?.get(index)
                    }
                    isPlayingIndex = index
                    if (completionState != "COMPLETED" && completionState != "PENDING") {
                        mBinding.tvTitle?.text = seriesList?.get(index)?.title
                        mBinding.tvLearningCount?.text = formatLearningCount(seriesList?.get(index)?.lesson_learning_user_count ?: 0)
                    }
                    break
                }
            }
        } else {
            // Uses the last played lesson's index, or 0; the list is non-empty here, so index 0
            // always exists.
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
            if (!isSeriesFinishClickCourse && completionState != "COMPLETED" && completionState != "PENDING") {
                mBinding.tvTitle?.text = seriesList?.get(defaultIndex)?.title
                mBinding.tvLearningCount?.text = formatLearningCount(seriesList?.get(defaultIndex)?.lesson_learning_user_count ?: 0)
            }
            isPlayingIndex = defaultIndex
        }
        // A COMPLETED series points the banner at the first unfinished lesson if it is a video.
        // For [A completed, B certificate, C video pending], B is skipped and C at index 2 becomes
        // the banner lesson.
        if (completionState == "COMPLETED") {
            val nextInSeries = firstIncompleteLesson()
            if ((nextInSeries?.lesson_type ?: null) == "VIDEO") {
                val nextIndex = seriesList?.indexOf(nextInSeries) ?: -1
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

    private fun initGoAheadClickListener() {
        // A banner tap without permission only shows the prompt. A VIDEO banner starts playing in
        // place, with a reload 900 ms later. Any other type shows that lesson's tags, schedules a
        // return auto play, routes to the lesson page and clears currentVideoLesson.
        mBinding.bannerView.setOnClickListener {
            if (!bannerLessonPermission) {
                Toast.makeText(this@SeriesCourseFragment.context, banner_no_permission_prompt, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if ("VIDEO" == bannerLessonType) {
                clickItemIndex = isPlayingIndex
                startCurrentBannerVideoLesson(true)
                return@setOnClickListener
            }
            for (lesson in seriesList!!) {
                if (lesson?.id.equals(bannerLessonId)) {
                    initTag(lesson?.product_tags)
                    break
                }
            }

            this@SeriesCourseFragment.context?.let {
                markLeavingForSubCourse(bannerLessonType, currentVideoLesson?.status)

                CourseRouter.getInstance(it).routeLessonWithStatus(
                    "",
                    bannerLessonType,
                    "",
                    "",
                    bannerLessonId,
                    courseId,
                    seriesId
                )

            }
            currentVideoLesson = null
            return@setOnClickListener
        }
        // Once the listener is in place, any auto play requested before this point gets its chance
        // to run.
        triggerVideoAutoPlayIfReady()
    }

    /**
     * The first call for a lesson sets the data source and starts; later calls only resume after a
     * user pause. Both paths tell the view model the lesson has begun. Any exception is printed
     * and swallowed.
     */
    private fun initPlay(url: String?, title: String) {
        try {
            if (!hasStart) {
                // Other picture-in-picture video pages are finished before this player starts.
                BaseVideoVerticalScreenViewActivity.finishActivePictureInPictureIfNeeded()
                BaseVideoViewActivity.finishActivePictureInPictureIfNeeded()
                val dataSource = DataSource(url)
                dataSource.setTitle(title);
                videoBinding?.videoView?.setDataSource(dataSource)
                videoBinding?.videoView?.start()

                // The stored speed is applied after start, so a new source keeps the chosen speed.
                videoBinding?.videoView?.setSpeed(speed)

                hasStart = true
                incrementLearningUserCountOnVideoStart()
                /** 有播放进度且本课未完成时，根据进度判断是否已学完  */
                if (process != 0 && "COMPLETED" != seriesList?.get(clickItemIndex)?.status) {
                    isFinishCourse = (process >= totalDuration)
                }
                refreshCatalogSelection()
                // The list is refreshed again after the next layout pass, in addition to the
                // refresh just above.
                mBinding.catalogView.post { refreshCatalogSelection() }

                /** 绑定当前课程的 AI Guide 数据 */
                bindAiGuideForCurrentLesson()

                /** 将当前视频播放进度传递给 AI Guide tab */
                if (adapter?.hasAiGuideTab() == true && !currentVideoLesson?.ai_guide_list.isNullOrEmpty()) {
                    // process is in seconds and the AI guide takes milliseconds, so 90 becomes
                    // 90000.
                    adapter?.aiGuideFragment?.onInitialPosition(process * 1000L)
                }

            } else {
                // Resumes only a player that the user paused and that is still in a playback
                // state.
                if (userPause && videoBinding?.videoView?.isInPlaybackState() == true) {
                    userPause = false
                    videoBinding?.videoView?.resume()
                    getSeriesPipController().syncCoverPlayState()
                }
            }
            videoViewModel?.run {
                beginStudy(currentVideoLesson?.id, seriesId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call clears both tag containers and collapses the list. With no tags nothing shows. One
     * tag shows as a single pill. Two or more show a summary with the first tag's name and the
     * count, and tapping the summary replaces it with the full list.
     */
    private fun initTag(productTags: List<CoursesSeriesResponse.DataBean.ProductTag>?) {
        val currentContext = context ?: return
        // A null list means the series-wide tags; an empty list means no tags.
        tagsValue.clear()
        if (productTags == null) {
            tagsValue.addAll(seriesProductTagsValue)
        } else {
            tagsValue.addAll(productTags)
        }
        mBinding.tagContainer?.removeAllViews()
        mBinding.tagListContainer?.removeAllViews()
        mBinding.tagSummary?.root?.visibility = View.GONE
        mBinding.tagListView?.visibility = View.GONE
        mBinding.tagContainer?.visibility = View.GONE
        productTagsExpanded = false

        if (tagsValue.isEmpty()) {
            return
        }

        if (tagsValue.size == 1) {
            mBinding.tagContainer?.visibility = View.VISIBLE
            addProductTagView(mBinding.tagContainer, tagsValue[0], 0)
            return
        }

        val summaryBinding = mBinding.tagSummary
        summaryBinding?.root?.visibility = View.VISIBLE
        // The summary text colors are fixed ARGB ints.
        summaryBinding?.countText?.setTextColor(-7763059)
        summaryBinding?.priceText?.setTextColor(-1948283)
        summaryBinding?.titleText?.setTextColor(-7763059)
        summaryBinding?.countText?.text = currentContext.getString(StringIds.product_tag_summary_label)
        summaryBinding?.priceText?.text = tagsValue[0].name ?: ""
        summaryBinding?.titleText?.text =
            currentContext.getString(StringIds.product_tag_count, tagsValue.size)
        summaryBinding?.root?.setOnClickListener {
            BehaviorLogger.trackClick("seriesClickProductExpand", seriesIdCourseId)

            productTagsExpanded = true
            summaryBinding.root.visibility = View.GONE
            mBinding.tagListView?.visibility = View.VISIBLE
            mBinding.tagListContainer?.removeAllViews()
            tagsValue.forEachIndexed { index, tag ->
                addProductTagView(mBinding.tagListContainer, tag, index)
            }
        }
    }

    private fun initVideoClickListener() {
        // These observers are tied to the fragment's lifecycle, not to its view's. Both itemResult
        // observers receive each value, in registration order.
        videoViewModel?.finishLiveData?.observe(this) { ready ->
            onVideoPlayStateChanged(ready)
        }
        itemResult.observe(this) { result ->
            onCatalogueItemResult(result)
        }
        itemResult.observe(this) { result ->
            stopVideoIfCatalogueItemFailed(result)
        }
    }

    private fun onBackClick() {
        if (isLandscape) {
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //设置竖屏
        } else if ("COMPLETED" == specialCourseViewModel?.seriesStatus || mBinding.lockView?.visibility != View.GONE) {
            videoBinding?.videoView?.stop()
            closeFragment()
        } else {
            showDialog();
        }
    }

    private fun onCollectClick() {
        if (specialCourseViewModel!!.isFavorite) {
            val collectRequest = CollectRequest()
            collectRequest.series_id = seriesId
            collectRequest.type = "SERIES"
            specialCourseViewModel!!.cancleCollect(collectRequest)
        } else {
            val collectRequest = CollectRequest()
            collectRequest.series_id = seriesId
            collectRequest.type = "SERIES"
            specialCourseViewModel!!.collect(collectRequest)
        }
    }

    private fun onShareClick() {
        if (seriesList == null) return
        val dialogBuilder = CourseDetailsShareDialog
            .Builder(
                this,
                activity,
                specialCourseViewModel?.articleBean,
                specialCourseViewModel!!.isFavorite,
                false,
                lessonsSize
            )
        dialogBuilder.setCollectionClick(View.OnClickListener { v ->
            if (specialCourseViewModel!!.isFavorite) {
                val collectRequest = CollectRequest()
                collectRequest.series_id = seriesId
                collectRequest.type = "SERIES"
                specialCourseViewModel!!.cancleCollect(collectRequest)
            } else {
                val collectRequest = CollectRequest()
                collectRequest.series_id = seriesId
                collectRequest.type = "SERIES"
                specialCourseViewModel!!.collect(collectRequest)
            }
        })
        dialogBuilder.setOnBeforeWxShare { }

        BaseApplication.getInstance().alertDialog?.dismiss()
        BaseApplication.getInstance().alertDialog = null
        BaseApplication.getInstance().alertDialog = dialogBuilder.create()
    }

    // Saves the play position, marks the current lesson completed and refreshes the series.
    private fun onVideoPlayStateChanged(ready: Boolean?) {
        // Only true values are handled; setting false at the end makes later deliveries return
        // here.
        if (ready == null || !ready) return
        isStartLearning = false

        val pipReplay = pipReplayLessonId
        if (pipReplay != null) {
            savePlayPos(totalDuration * 1000)
        } else {
            val view = videoBinding?.videoView
            // A player within one second of the end counts as finished. With totalDuration 300 and
            // position 299500 ms, 299 + 1 >= 300, so the full length is saved.
            if (view != null && view.currentPosition / 1000 + 1 >= totalDuration) {
                savePlayPos(totalDuration * 1000)
            } else if (!isSaved) {
                // A second finish answer (the completion cover and the page each finish the
                // lesson) comes after the player stopped at 0; the full length stays saved.
                videoBinding?.videoView?.currentPosition?.let { savePlayPos(it) }
            }
        }
        adapter?.setDownloadLessonsList(seriesStatus)
        val lessonId = seriesList?.getOrNull(clickItemIndex)?.id
        lastPlayingLessonId = lessonId
        if (pipReplay == null) {
            hasStart = false
            // When the view model reports its finish flag, the next lesson's auto play is
            // scheduled and the player stops. For any lesson but the last, the AI guide handling
            // is deferred to the next setData.
            if (videoViewModel?.takeFinishDialogFlag() == true) {
                if (clickItemIndex < (seriesList?.size ?: 0) - 1) {
                    pendingPostCompleteStrategy = true
                }
                scheduleVideoAutoPlay(VideoAutoPlayReason.NEXT_LESSON)
                videoBinding?.videoView?.stop()
            }
        }

        if (!pendingPostCompleteStrategy) {
            bindAiGuideForCurrentLesson()
        }
        // The lesson is marked completed locally before the reload, so the list shows it at once.
        seriesList?.getOrNull(clickItemIndex)?.status = TaskState.COMPLETED.toString()
        refreshCatalogSelection()
        // The reload returns through setData, which runs the deferred strategy and any scheduled
        // auto play.
        specialCourseViewModel?.loadSeriesDetail(true, seriesId, this)
        videoViewModel?.finishLiveData?.value = false
    }

    /**
     * A video lesson resets speed to 1x, rebinds the player and starts it from the best known
     * position. Any other type pauses or stops a running player, saves its position and leaves
     * currentVideoLesson null. Failed results are handled by stopVideoIfCatalogueItemFailed.
     */
    private fun onCatalogueItemResult(vbCatalogueItemResult: CatalogueItemResult?) {
        val index = vbCatalogueItemResult?.index
        if (vbCatalogueItemResult?.success == true && index != null) {
            if (seriesList?.get(index)?.lesson_type.equals("VIDEO")) {
                isClickVideoItem = true
                isFirst = true
                isStartLearning = true
                speed = 1.0f
                controllerSpeed = "1"
                updateSpeedButtonText()
                if (seriesList != null) {
                    isClickReplayBtn = false
                    pipReplayLessonId = null
                    clickItemIndex = index
                    currentVideoLesson = seriesList?.get(index)
                    playingLessonId = currentVideoLesson?.id
                    bindAiGuideForCurrentLesson()

                    if (currentVideoLesson?.lesson_type == "VIDEO" && currentVideoLesson?.is_new_lesson == true) {
                        currentVideoLesson?.setIs_new(false)
                    }
                    initTag(currentVideoLesson?.product_tags)
                    setVideoActionButtonsVisible(true)
                    mBinding?.tvTitle?.visibility = View.VISIBLE
                    mBinding?.titleLayout?.visibility = View.VISIBLE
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

                    // Stopping and clearing hasStart makes initPlay set a new data source rather
                    // than resume the old one.
                    videoBinding?.videoView?.stop()
                    videoBinding?.videoView?.visibility = View.VISIBLE
                    hasStart = false
                    refreshCatalogSelection()
                    isFinish = "COMPLETED" == currentVideoLesson?.status

                    var currentProcess = 0
                    currentProcess = currentVideoLesson?.duration ?: 0
                    totalDuration = currentVideoLesson?.total_duration ?: 0
                    VIDEO_URL = currentVideoLesson?.content_url.toString()

                    // 读取本地缓存的播放进度
                    isSaved = false
                    val videoKey = "${PROCESS_KEY}${URLEncoder.encode(VIDEO_URL)}${AppConfig.contactId2}"
                    process = ConfigPrefs.getIntConfig(videoKey)
                    // 服务端进度大于本地进度且小于总时长时使用服务端进度
                    if (currentProcess < totalDuration && currentProcess > process) {
                        process = currentProcess
                    }
                    val guideJump = pendingGuideNodeSeekMs
                    if (guideJump >= 0L) {
                        // A pending guide node replaces both, for example 65400 ms becomes 65
                        // seconds.
                        process = (guideJump / 1000).toInt()
                        pendingGuideNodeSeekMs = -1L
                    }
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
                    // Landscape gets the full controller group through updateVideo; portrait gets
                    // the simple group.
                    if (isLandscape) {
                        updateVideo(true)
                    } else {
                        bindSeriesVideoReceiverGroup(false)
                    }
                    mBinding.startLayout.visibility = View.GONE
                    mBinding.playMask.visibility = View.GONE
                    mBinding.ivCover.visibility = View.GONE
                    isLoading = false
                    mBinding.loadingView.visibility = View.GONE
                    // A lesson without a content URL is bound but never started.
                    currentVideoLesson?.content_url?.let { contentUrl ->
                        initPlay(contentUrl, currentVideoLesson?.title.toString())
                    }
                }
            } else {
                // Scheduling a return auto play here lets playback continue when the sub page
                // closes, if the series is PROCESSING then.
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

                    // Opening a non-video lesson in a completed series blocks the automatic resume
                    // in onFront and onResume.
                    if (seriesStatus == "COMPLETED") {
                        isSeriesFinishClickCourse = true
                    }

                if (hasStart) {
                    if (videoBinding?.videoView?.isInPlaybackState() == true) {
                        videoBinding?.videoView?.pause()
                    } else {
                        videoBinding?.videoView?.stop()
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

    /**
     * A failed result marks a recommendation click, so onFront reloads the series, and pauses or
     * stops a started player after saving its position.
     */
    private fun stopVideoIfCatalogueItemFailed(result: CatalogueItemResult?) {
        if (result?.success == false) {
            isClickRecommendItem = true
            isClickVideoItem = false
            if (hasStart) {
                if (videoBinding?.videoView?.isInPlaybackState() == true) {
                    videoBinding?.videoView?.pause()
                } else {
                    videoBinding?.videoView?.stop()
                }
                if (needLocalSave) {
                    val currentPos = videoBinding?.videoView?.currentPosition
                    if (currentPos != null) {
                        savePlayPos(currentPos)
                    }
                }
            }
        }
    }

    private fun initViewPage(downloadLessons: List<CoursesSeriesResponse.DataBean.DownloadLessons>?) {
        // Tab tracking is off while tabs are set up, so the programmatic first selection is not
        // logged; it is turned back on after a posted frame.
        seriesTabTrackEnabled = false
        mBinding.viewPager.setAdapter(adapter)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        val hasAiGuide = adapter?.hasAiGuideTab() == true
        val commentTabIndex = adapter?.getCommentTabIndex() ?: 2
        for (i in 0..<adapter!!.count) {
            val tab = mBinding.tabLayout.getTabAt(i)
            tab?.setCustomView(LayoutResourceIds.series_tab_item)
            val textView = tab?.customView?.findViewById<View>(ViewIds.tab_title) as TextView
            val countView = tab?.customView?.findViewById<View>(ViewIds.tab_count) as TextView
            // tabCount ends up pointing at the last tab's count view; during the comment tab's
            // iteration it is that tab's view, which is where the comment total is written.
            tabCount = countView
            adapter?.setTabCount(countView)
            if (i == 0) {
                textView.setSelected(true)
                val resources = context?.resources
                if (resources != null) {
                    textView.setTextColor(resources.getColor(ColorRes.tab_selected_text))
                }
                textView.setTypeface(null, Typeface.BOLD)
                mBinding.viewPager.setCurrentItem(tab!!.position)

                val lineTop = tab.customView?.findViewById<View?>(ViewIds.tab_indicator)
                lineTop?.visibility = View.VISIBLE
            }
            // Index 0 gets tab_name_1. With an AI guide tab, indexes 1 and 2 are the guide and
            // tab_name_2; without one, index 1 is tab_name_2. The comment tab is found by
            // getCommentTabIndex, defaulting to 2, and any other index gets an empty label.
            val tabText = when {
                i == 0 -> mContext.resources.getString(StringIds.tab_name_1)
                hasAiGuide && i == 1 -> mContext.resources.getString(StringIds.ai_guide_tab_title)
                hasAiGuide && i == 2 -> mContext.resources.getString(StringIds.tab_name_2)
                !hasAiGuide && i == 1 -> mContext.resources.getString(StringIds.tab_name_2)
                i == commentTabIndex -> {
                    val commentText = mContext.resources.getString(StringIds.tab_name_3)
                    if (commentsTotal > 0) {
                        tabCount?.visibility = View.VISIBLE
                        // The count appears in brackets only when above zero, for example "(" +
                        // formatted 12 + ")"; otherwise the count view is hidden.
                        tabCount?.text = "(" + AppUtils2.formatNumber(commentsTotal) + ")"
                    } else {
                        tabCount?.visibility = View.GONE
                    }
                    commentText
                }
                else -> ""
            }
            textView.text = tabText
        }

        // enable tab tracking only after the pending tab setup has run
        mBinding.tabLayout.post { seriesTabTrackEnabled = true }

    }

    /**
     * Order matters: init starts the guest series load and sizes the player, before the listeners
     * are attached.
     */
    private fun initPageAndListeners(fragment: SeriesCourseFragment) {
        fragment.init()
        fragment.initListener()
        fragment.initVideoClickListener()
        fragment.initGoAheadClickListener()
    }

    private fun onConfigurationChangedLambda74(fragment: SeriesCourseFragment) {
        fragment.getSeriesPipController().syncCoverPlayState()
    }

    private fun onConfigurationChangedLambda75(fragment: SeriesCourseFragment) {
        fragment.getSeriesPipController().syncCoverPlayState()
    }

    private fun onConfigurationChangedLambda76(fragment: SeriesCourseFragment) {
        fragment.getSeriesPipController().syncCoverPlayState()
    }

    private fun onFrontLambda68(fragment: SeriesCourseFragment, v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 退出
                if (isClickProductTag) {
                    videoBinding?.videoView?.start(process * 1000)
                    isClickProductTag = false
                }
                adapter?.setCommentDialog()
                if (isLandscape) {
                    return true
                }
                if (currentVideoLesson == null || videoViewModel == null) {
                    closeFragment()
                    BaseApplication.isPendingLogout = false
                    videoBinding?.videoView?.stopPlayback()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoBinding?.videoView?.releasePointerCapture()
                    }
                    specialCourseViewModel?.dismissLoading()
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                // 如果课程已完成，退出不再显示该弹窗
                if (specialCourseViewModel?.seriesStatus.equals("COMPLETED") || mBinding.finishLayout?.visibility != View.GONE) {
                    if (AnalyticsTracker.getBoolean(mContext, "click_medal_value")) {
                        try {
                            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(root!!.windowToken, 0) //强制隐藏键盘
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        val currentActivity = BaseApplication.getInstance().currentActivity
                        if (currentActivity != null) {
                            try {
                                val ft = currentActivity.supportFragmentManager.beginTransaction()
                                ft.setCustomAnimations(
                                    AnimIds.fragment_enter, AnimIds.fragment_exit
                                )
                                val list = BaseNativeFragment.filter(
                                    currentActivity
                                        .supportFragmentManager
                                )
                                ft.remove(list[list.size - 1])
                                ft.commitAllowingStateLoss()
                                callFronts(fragment)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return true
                            }
                        }
                        AnalyticsTracker.putBoolean(getContext(), "click_medal_value", false)
                        return true
                    } else {
                        videoBinding?.videoView?.stop()
                        fragment.closeFragment()
                        return true
                    }
                } else {
                    // 展示弹窗
                    showDialog()
                    return true
                }
            }
        }
        return false
    }

    private fun onHostPictureInPictureModeChangedLambda64(fragment: SeriesCourseFragment) {
        if (!fragment.isAdded || !fragment.isSeriesPictureInPictureActive()) {
            return
        }
        fragment.mBinding.pipHiddenLayout.visibility = View.GONE
        fragment.hideSeriesIntroWebViewForPip()
        (fragment.mBinding.videoContainer.parent as? View)?.bringToFront()
    }

    private fun onReplayCurrentLesson() {
        // The last completed lesson is preferred, so replay after completion plays the finished
        // lesson even if the banner has moved on.
        val replayLessonId = lastPlayCompletedLessonId ?: currentVideoLesson?.id
        pipReplayLessonId = replayLessonId
        playingLessonId = replayLessonId
        val replayIndex = indexOfLessonId(replayLessonId)
        if (replayIndex >= 0) {
            clickItemIndex = replayIndex
            syncCourseInfoForPlayingLesson()
        }
        isClickReplayBtn = true
        hasStart = true
        pendingSeriesCompletedUiAfterPip = false
        // The finish flag is taken here and its value discarded.
        videoViewModel?.takeFinishDialogFlag()
        // A pending next-lesson auto play is dropped so it cannot replace the replay.
        if (pendingVideoAutoPlay == VideoAutoPlayReason.NEXT_LESSON) {
            pendingVideoAutoPlay = null
        }
        pendingPostCompleteStrategy = false
        hideSeriesPreviewOverlay()
        videoBinding?.videoView?.visibility = View.VISIBLE
        if (currentVideoLesson?.lesson_type == "VIDEO") {
            setVideoActionButtonsVisible(true)
        } else {
            setVideoActionButtonsVisible(false)
        }
        refreshCatalogSelection()
        bindAiGuideForCurrentLesson()
        adapter?.getAiGuideFragment()?.onReplay()
    }

    private fun onLoginStateChanged(notNeedImport: Boolean) {
        // Only a true value dismisses the shared dialog and resets loginState to false.
        if (!notNeedImport) {
            return
        }
        BaseApplication.getInstance().alertDialog?.dismiss()
        BaseApplication.getInstance().alertDialog = null
        BaseApplication.getInstance()?.loginState?.value = false
    }

    /**
     * Index 0 and a null list count as all completed. For index 2 with statuses [COMPLETED,
     * PROCESSING], the check fails.
     */
    private fun isAllPreviousLessonsCompleted(index: Int): Boolean {
        if (index <= 0) return true
        val list = seriesList ?: return true
        for (i in 0..<index) {
            if (list[i].status != "COMPLETED") {
                return false
            }
        }
        return true
    }

    /**
     * Uses real metrics, which include system bars, and orders the sides so width is the longer
     * one. A 1080 x 2400 portrait reading gives 2400 to 1080.
     */
    private fun landscapeDisplaySize(): Pair<Int, Int>? {
        val activity = activity ?: return null // Fallback if activity is null
        val wm = activity.windowManager ?: return null
        val display = wm.defaultDisplay ?: return null
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        val width = maxOf(metrics.widthPixels, metrics.heightPixels)
        val height = minOf(metrics.widthPixels, metrics.heightPixels)
        return width to height
    }

    /**
     * Every departure schedules a return auto play; a refresh on resume is only arranged for an
     * unfinished PDF lesson.
     */
    private fun markLeavingForSubCourse(lessonType: String?, lessonStatus: String?) {
        scheduleVideoAutoPlay(VideoAutoPlayReason.RETURN_FROM_SUB)
        shouldRefreshSeriesOnResume = lessonType == "PDF" &&
            lessonStatus != TaskState.COMPLETED.toString()
    }

    /**
     * True while the page's own picture-in-picture layout is applied or the controller reports
     * picture-in-picture.
     */
    private fun isSeriesPictureInPictureActive(): Boolean =
        seriesPipHiddenViews != null || getSeriesPipController().isPictureInPictureActive()

    /**
     * Returns null when the next lesson may auto play, otherwise a short reason text. A completed
     * series needs its first unfinished lesson to be a video; any other series needs some
     * unfinished video lesson; both also need a permitted VIDEO banner.
     */
    private fun nextLessonAutoPlayBlockReason(): String? {
        val seriesDone = seriesStatus == "COMPLETED"
        if (seriesDone) {
            val firstIncomplete = firstIncompleteLesson()
            if (firstIncomplete?.lesson_type != "VIDEO") {
                return "firstIncomplete=${firstIncomplete?.lesson_type}"
            }
        } else if (!hasIncompleteVideoLesson()) {
            return "no incomplete video lesson"
        }
        if (!bannerLessonPermission) {
            return "no bannerLessonPermission"
        }
        if (bannerLessonType != "VIDEO") {
            return "bannerLessonType=$bannerLessonType"
        }
        return null
    }

    /**
     * Marks the pause as the user's and saves the position even when the player is not in a
     * playback state.
     */
    private fun pauseForDispatch() {
        userPause = true
        videoBinding?.videoView?.currentPosition?.let { savePlayPos(it) }
        if (videoBinding?.videoView?.isInPlaybackState() == true) {
            videoBinding?.videoView?.pause()
        }
    }

    private fun requestPermissionHelper(it: SeriesCourseFragment) {

        //申请权限
        AppUtils2.showPermissionPopup(
            ChatPermissionType.PHONE.toString(),
            it.mBinding.clContainer,
            it.activity,
            it.resources,
            it.mBinding.clContainer?.rootView
        )
    }

    /**
     * Takes milliseconds and stores whole seconds, so 125400 ms is stored as 125. Passing exactly
     * totalDuration * 1000 also sets isSaved.
     */
    private fun savePlayPos(it: Int) {
        if (it == totalDuration * 1000) {
            isSaved = true
        }
        val key = PROCESS_KEY + URLEncoder.encode(VIDEO_URL) + AppConfig.contactId2
        if (needLocalSave) {
            ConfigPrefs.putIntConfig(key, it / 1000)
        }
    }

    private fun scheduleVideoAutoPlay(reason: VideoAutoPlayReason) {
        pendingVideoAutoPlay = reason
    }

    /**
     * No-op until both the list and the adapter exist.
     */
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
        // A loaded lesson that is not shareable asks for a password; anything else, including a
        // missing articleBean, opens the share view.
        if (videoViewModel?.articleBean != null && videoViewModel?.articleBean?.isIs_share() == false) {
            isClickSeriesShare = false
            specialCourseViewModel?.getSearchPassword(
                videoViewModel?.articleBean?.getId(), this@SeriesCourseFragment, true
            )
        } else {
            showShareView()
        }
    }

    /**
     * Only share and download follow the argument; mark, comment, delete and speed are hidden on
     * every call.
     */
    private fun setVideoActionButtonsVisible(visible: Boolean) {
        val videoActionVisibility = if (visible) View.VISIBLE else View.GONE
        mBinding.shareView?.visibility = videoActionVisibility
        mBinding.downloadView?.visibility = videoActionVisibility
        mBinding.markView?.visibility = View.GONE
        mBinding.commentView?.visibility = View.GONE
        mBinding.deleteView?.visibility = View.GONE
        mBinding.speedView?.visibility = View.GONE
    }

    /**
     * No unfinished lesson gives the dismiss text, an unfinished video gives null (no tip), and
     * any other unfinished type gives the tip asking to finish the remaining lessons.
     */
    private fun seriesCompletedTipResOrNull(): Int? {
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

    /**
     * Falls back to index 0 when the last played lesson is not in the current list.
     */
    private fun resolveLessonIndexWhenCurrentIdEmpty(): Int {
        val idx = indexOfLessonId(lastPlayingLessonId)
        return if (idx >= 0) idx else 0
    }

    /**
     * Out-of-range indexes are ignored. Tracking is suspended for the programmatic selection and
     * restored to its previous value after a posted frame.
     */
    private fun selectSeriesTab(index: Int) {
        if (index < 0 || index >= mBinding.tabLayout.tabCount) return
        val wasTracking = seriesTabTrackEnabled
        seriesTabTrackEnabled = false
        mBinding.viewPager.setCurrentItem(index)
        mBinding.tabLayout.getTabAt(index)?.select()
        mBinding.tabLayout.post { seriesTabTrackEnabled = wasTracking }
    }

    /**
     * A started lesson never auto plays, and in landscape only the next-lesson reason may. Each
     * reason then has its own rule: first open follows shouldScheduleFirstOpenAutoPlay, next
     * lesson needs no block reason, and a return from a sub page needs a PROCESSING series.
     */
    private fun shouldAutoPlayVideo(reason: VideoAutoPlayReason): Boolean {
        if (hasStart) return false
        if (isLandscape && reason != VideoAutoPlayReason.NEXT_LESSON) return false
        if (bannerLessonType != "VIDEO" || !bannerLessonPermission) return false
        return when (reason) {
            VideoAutoPlayReason.FIRST_OPEN -> shouldScheduleFirstOpenAutoPlay()

            VideoAutoPlayReason.NEXT_LESSON -> nextLessonAutoPlayBlockReason() == null
            VideoAutoPlayReason.RETURN_FROM_SUB -> seriesStatus == "PROCESSING"
        }
    }

    /**
     * For a series that is not COMPLETED, the series must have non-blank preview button text. A
     * PENDING series then auto plays only if its first lesson is a video at index 0, and a
     * PROCESSING one always does.
     */
    private fun shouldScheduleFirstOpenAutoPlay(): Boolean {
        if (hasAutoPlayedOnOpen || hasStart || isLandscape) return false
        if (bannerLessonType != "VIDEO" || !bannerLessonPermission) return false

        if (seriesStatus == "COMPLETED") {
            return firstIncompleteLesson()?.getLesson_type() == "VIDEO"
        }

        specialCourseViewModel?.seriesData
            ?.getPreview_button_text()
            ?.takeIf { it.isNotBlank() }
            ?: return false

        return when (seriesStatus) {
            "PENDING" -> {
                val firstLessonType = seriesList?.firstOrNull()?.getLesson_type()
                firstLessonType == "VIDEO" && isPlayingIndex == 0
            }

            "PROCESSING" -> true
            else -> false
        }
    }

    private fun shouldRefreshForVideoAutoPlay(): Boolean =
        pendingVideoAutoPlay == VideoAutoPlayReason.RETURN_FROM_SUB

    /**
     * Only a COMPLETED series with nothing started and no unfinished video qualifies, and then
     * only with player state 6 or a recorded completion texture size.
     */
    private fun shouldShowSeriesCompletedOverlayInPortrait(): Boolean {
        if (seriesStatus != "COMPLETED" || hasStart) return false
        if (firstIncompleteLesson()?.getLesson_type() == "VIDEO") return false
        val playerState = videoBinding?.videoView?.state
        return playerState == 6 || completedPipTextureSize != null
    }

    /**
     * Does nothing unless a transform was applied or a stored size is being cleared; otherwise it
     * resets the TextureView to the identity matrix.
     */
    private fun resetCompletedPipTextureTransform(clearSize: Boolean) {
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

    /**
     * Runs two posts later, and only in landscape, outside picture-in-picture, with the player
     * complete or stopped. The last frame is scaled only when the view is larger than the recorded
     * texture in both directions: a 640 x 360 texture in a 1920 x 1080 view gets scale 3 by 3.
     */
    private fun restoreCompletedPipTextureContentAfterExit() {
        val videoSize = completedPipTextureSize ?: return
        val videoView = videoBinding?.videoView ?: return
        videoView.post {
            if (!isAdded || !isLandscape || isSeriesPictureInPictureActive()) return@post
            if (videoView.state != AVPlayer.STATE_PLAYBACK_COMPLETE && videoView.state != AVPlayer.STATE_STOPPED) return@post
            val textureView = videoTextureView() ?: return@post
            textureView.post {
                // The transform is applied at most once until a reset clears the flag.
                if (completedPipTextureTransformApplied) return@post
                val videoWidth = videoSize.first
                val videoHeight = videoSize.second
                val viewWidth = textureView.width
                val viewHeight = textureView.height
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

    /**
     * Posted so the check runs after the picture-in-picture layout is undone; in portrait or still
     * in picture-in-picture it does nothing.
     */
    private fun restoreLandscapeVideoSizeAfterPipExit() {
        val view = root ?: return
        view.post {
            if (!isAdded || !isLandscape || isSeriesPictureInPictureActive()) return@post
            val player = videoBinding?.videoView ?: return@post
            val params =
                player.layoutParams as? ConstraintLayout.LayoutParams ?: ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            applyLandscapeVideoSize(params)
            player.layoutParams = params
            restoreCompletedPipTextureContentAfterExit()
            getSeriesPipController().syncCoverPlayState()
        }
    }

    /**
     * Puts the page's own bars and overlay back above the player after picture-in-picture.
     */
    private fun restoreSeriesPipOverlayZOrder() {
        mBinding.topBarView.bringToFront()
        mBinding.controlBarView.bringToFront()
        mBinding.backView.bringToFront()
        mBinding.overlayLayout.root.bringToFront()
    }

    /** The views of the series tabs, one per tab. */
    private fun seriesTabViews(tabLayout: TabLayout): List<View> =
        (0 until tabLayout.tabCount).mapNotNull { tabLayout.getTabAt(it)?.view }

    private fun seriesIntroWebView(): WebView? {
        return adapter?.courseGuestFragment?.mBinding?.introWebView
    }

    /**
     * Restores the recorded visibility, resumes the WebView only if this page paused it, and
     * clears the record for the next session.
     */
    private fun restoreSeriesIntroWebViewAfterPip() {
        val webView = seriesIntroWebView()
        seriesPipWebContentVisibility?.let { webView?.visibility = it }
        if (seriesPipWebViewPaused) {
            webView?.onResume()
            seriesPipWebViewPaused = false
        }
        seriesPipWebContentVisibility = null
    }

    /**
     * The tip text changes only when a resource is returned; otherwise the previous text stays
     * visible. The mask uses a semi-transparent black.
     */
    private fun showSeriesCompletedOverlayInPortrait() {
        setVideoActionButtonsVisible(false)
        mBinding.previewLayout.visibility = View.GONE
        seriesCompletedTipResOrNull()?.let { mBinding.completedTip.setText(it) }
        mBinding.completedTip.visibility = View.VISIBLE
        mBinding.videoMask.visibility = View.VISIBLE
        mBinding.completedLayout.visibility = View.VISIBLE
        mBinding.videoMask.setBackgroundColor(Color.parseColor("#99000000"))
    }

    private fun copyCurrentLessonLink(fragment: SeriesCourseFragment, view: View) {
        val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("label", fragment.currentVideoLesson?.content_url)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(fragment.context, fragment.context?.resources?.getString(StringIds.copySuccess), Toast.LENGTH_SHORT).show()
    }

    private fun openSeriesSharePassword(fragment: SeriesCourseFragment, view: View) {
        fragment.isClickSeriesShare = false
        fragment.specialCourseViewModel?.getSearchPassword(fragment.videoViewModel?.articleBean?.id, fragment,true)
    }

    // Swallows the click without doing anything.
    private fun onSpeedViewClick(view: View) {}

    /**
     * Plays currentVideoLesson in place. It first syncs the playing index and titles, resets
     * replay and save state and clears the new-lesson mark. With autoPlay, the series is reloaded
     * 900 ms after start.
     */
    private fun startCurrentBannerVideoLesson(autoPlay: Boolean = false) {
        val lesson = currentVideoLesson ?: return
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
        // A lesson without a content URL is prepared but not started, and no reload is scheduled.
        lesson.content_url?.let { url ->
            initPlay(url, lesson.title.orEmpty())
            if (autoPlay) {
                mBinding.videoContainer.postDelayed({
                    specialCourseViewModel?.loadSeriesDetail(true, seriesId, this)
                }, 900)
            }
        }
        setVideoActionButtonsVisible(true)
    }

    /**
     * The index is found from playingLessonId, else clickItemIndex if it is in range, else the
     * last played lesson. With playingLessonId missing from a 5-lesson list and clickItemIndex 7,
     * the last played lesson's index is used.
     */
    private fun syncCourseInfoForPlayingLesson() {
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

    /**
     * Skipped while a resume seek is still pending, so the guide is not moved to the position
     * before the seek.
     */
    private fun syncSeriesAiGuideToCurrentPosition() {
        val adapter = this.adapter ?: return
        if (!adapter.hasAiGuideTab() || aiGuideResumeSeekPending) return
        val videoView = videoBinding?.videoView ?: return
        val currentPositionMs = videoView.getCurrentPosition()
        if (currentPositionMs < 0) return
        this.adapter?.aiGuideFragment?.onSeekFinished(currentPositionMs.toLong())
    }

    private fun trackSeriesSpeedSelected(speed: Float) {
        val event = "seriesClickSpeed"
        BehaviorLogger.trackClick(event, seriesIdCourseId, BehaviorLogger.speedParams(speed))
    }

    /**
     * The detail tab is index 2 with an AI guide and 1 without. The AI guide index is matched
     * first, and an index matching none of the three is not logged.
     */
    private fun trackSeriesTabClick(tabIndex: Int, aiGuideIndex: Int, commentIndex: Int) {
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
        BehaviorLogger.trackClick(event, seriesIdCourseId)
    }

    private fun triggerAutoPlayNextLessonIfReady() {
        scheduleVideoAutoPlay(VideoAutoPlayReason.NEXT_LESSON)
        triggerVideoAutoPlayIfReady()
    }

    /**
     * A request that cannot run now is dropped, except a return from a sub page while the banner
     * is not a video, which stays pending. A request that can run is checked again after a posted
     * frame, since state may change in between, and only then is it consumed.
     */
    private fun triggerVideoAutoPlayIfReady() {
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
            startCurrentBannerVideoLesson(autoPlay = pendingReason == VideoAutoPlayReason.FIRST_OPEN)
        }
    }

    /**
     * The default argument checks for a stored download on each call. There are four labels:
     * downloaded or not, each with a variant for lessons that cannot be downloaded.
     */
    private fun updateDownloadButtonLabel(
        isDownloaded: Boolean = InitDownloadInfo().getDownloadInfoPath(VIDEO_URL, userid) != null
    ) {
        if (!isAdded) return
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
        landscapeBackCallback?.isEnabled = isLandscape
    }

    /**
     * Whole speeds drop the decimals except 1.0 and 2.0, so 3.0 gives "3X" and 1.5 gives "1.5X".
     */
    private fun updateSpeedButtonText() {
        val context = getContext() ?: return
        val speedText = when {
            speed == 1.0f -> "1.0X"
            speed == 2.0f -> "2.0X"
            speed == speed.toLong().toFloat() -> "${speed.toLong()}X"
            else -> "${speed}X"
        }
        mBinding.speedButton?.text = context.getString(StringIds.playbackSpeedLabel) + ":" + speedText
    }

    /**
     * Landscape hides the page around the player, rebinds the full controller group, goes full
     * screen and immersive, and sizes the player to the screen. Portrait reverses each step and
     * rebinds the simple group. The player's params are written back only if the player exists.
     */
    private fun updateVideo(isLandScape: Boolean) {
        val videoView = videoBinding?.videoView
        var layoutParams: ConstraintLayout.LayoutParams? = null
        if (videoView != null) {
            layoutParams =
                (videoView.layoutParams as? ConstraintLayout.LayoutParams) ?: ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
        }

        if (isLandScape) {
            mBinding.appBar.visibility = View.GONE
            mBinding.titleBar.visibility = View.GONE
            mBinding.contentView.visibility = View.GONE
            mBinding.backButton.visibility = View.GONE

            bindSeriesVideoReceiverGroup(true)
            val window = BaseApplication.getInstance().currentActivity.window
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            activity?.let { ImmersiveMode.enterImmersive(it) }
            root?.setPadding(0, 0, 0, 0);

            layoutParams?.let { applyLandscapeVideoSize(it) }

            // 横屏时关闭标题栏折叠滚动
            applySeriesAppBarScrollFlags(false)

        } else {
            updateSpeedButtonText()
            val window = BaseApplication.getInstance().currentActivity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity?.let { ImmersiveMode.exitImmersive(it) }
            root?.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0);
            mBinding.appBar.visibility = View.VISIBLE
            mBinding.titleBar.visibility = View.VISIBLE
            mBinding.contentView.visibility = View.VISIBLE
            mBinding.backButton.visibility = View.VISIBLE
            bindSeriesVideoReceiverGroup(false)

            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)

            layoutParams?.let {
                it.width = dm.widthPixels
                // The portrait player is 0.65 of the screen width high, so 1080 px wide gives 702
                // px.
                it.height = (0.65 * it.width).toInt()

                // 设置一下 margin
                it.setMargins(0, 0, 0, 0)
            }

            // 退出全屏恢复标题栏折叠滚动
            applySeriesAppBarScrollFlags(true)
        }
        if (videoView != null && layoutParams != null) {
            videoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Null when the render view is not a TextureView.
     */
    private fun videoTextureView(): TextureView? {
        return videoBinding?.videoView?.render?.renderView as? TextureView
    }

    /**
     * Starting from the controller cover shows a start or failure toast. Without download
     * permission, that path stops after the toast. In landscape the controller cover shows its
     * download background before the download starts.
     */
    fun beginDownload(isFromControllCover: Boolean) {
        mBinding.downloadButton?.setCompoundDrawables(null, null, null, null);
        isClickDownLoad = true
        if (isFromControllCover) {
            ToastPresenter(activity).show(getString(if (isCanDownload) com.torderio.elearning.R.string.common_download_start else com.torderio.elearning.R.string.video_download_fail))
        }
        if (isFromControllCover && !isCanDownload) return
        if (isLandscape == true) {
            val controllerCover = mReceiverGroup!!.getReceiver<ControllerCover>("controller_cover")
            controllerCover?.binding?.let {
                it.coverImage.setImageDrawable(activity?.getDrawable(com.torderio.elearning.R.drawable.video_controller_download_bg))
                it.controlsLayout.visibility = View.VISIBLE
            }
        }
        updateDownloadButtonLabel(true)
        DownloadManager.getInstance().download(downloadInfo);
    }

    fun dismissScoreView() {
        if (builderScore != null) {
            builderScore?.dismiss()
        }
    }

    fun dismissSpeedView() {
        if (builderSpeed != null) {
            builderSpeed?.dismiss()
        }
    }

    override fun getPageId(): String = "seriesCourse"

    override fun getFragmentUUID(): String = uuid

    override fun canResume(): Boolean = true

    override fun getStackFlag(): String = ""

    /**
     * Only a playing VIDEO lesson on an attached, non-removing fragment may enter
     * picture-in-picture.
     */
    override fun canEnterPictureInPicture(): Boolean {
        if (!isAdded || isRemoving) return false
        val binding = videoBinding ?: return false
        val view = binding.videoView ?: return false
        if (!view.isPlaying()) return false
        val current = currentVideoLesson
        return current?.lesson_type == "VIDEO"
    }

    /**
     * Null when the player is not visible on screen.
     */
    override fun getPictureInPictureSourceRect(): Rect? {
        val view = videoBinding?.videoView ?: return null
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect) && !rect.isEmpty) rect else null
    }

    /**
     * Reloads every field that depends on the lesson: status, URL, length, resume position, flags
     * and downloadInfo. It uses the lesson at clickItemIndex after a replay, and
     * currentVideoLesson otherwise.
     */
    fun getReplayViedeoInfo() {
        if (isClickReplayBtn) {
            videoViewModel?.bindLesson(seriesList?.get(clickItemIndex))
            currentVideoLesson = seriesList?.get(clickItemIndex)
        } else {
            videoViewModel?.bindLesson(currentVideoLesson)
            currentVideoLesson = currentVideoLesson
        }
        isFinish = "COMPLETED" == currentVideoLesson?.status
        val duration = currentVideoLesson?.duration ?: 0
        VIDEO_URL = currentVideoLesson?.content_url.toString()
        totalDuration = currentVideoLesson?.total_duration ?: 0
        isSaved = false
        // 读取本地保存的播放进度，课程记录的进度更靠后时以课程记录为准
        val key = PROCESS_KEY + URLEncoder.encode(VIDEO_URL) + AppConfig.contactId2
        process = ConfigPrefs.getIntConfig(key)
        // The same rule as elsewhere: the server duration wins only when it is ahead of the local
        // value and below the total.
        if (duration < totalDuration && duration > process) {
            process = duration
        }
        lessonId = currentVideoLesson?.id
        isFavorite = currentVideoLesson?.isIs_favorite == true
        title = currentVideoLesson?.title
        imageUrl = currentVideoLesson?.cover_url
        isCanDownload = currentVideoLesson?.isIs_download == true
        isShared = currentVideoLesson?.isIs_share == true
        initValues()
        updateDownloadButtonLabel()
    }

    override fun clearLeavingForWxShare() {
        isLeavingForWxShare = false
    }

    // 横屏时禁止关闭页面
    override fun closeFragment() {
        if (isLandscape) return
        super.closeFragment()
    }

    // 触发上一页的onFront回调
    fun callFronts(fragment: Fragment) {
        val mContext = BaseApplication.getInstance().currentActivity
        var fragmentManager: FragmentManager?
        var list: ArrayList<Fragment>?
        if (mContext != null) {
            fragmentManager = mContext.getSupportFragmentManager()
            list = filter(fragmentManager)

            if (list != null) {

                var size = list.size

                if (list.contains(fragment)) {
                    val indexOf = list.indexOf(fragment)
                    if (indexOf > 0) {
                        val BaseNativeFragment = list[indexOf - 1]
                        if (BaseNativeFragment is BasePage) {
                            BaseNativeFragment.onFront()
                        }
                    }
                } else {
                    if (size > 0) {
                        size--
                        val BaseNativeFragment = list[size]
                        if (BaseNativeFragment is BasePage) {
                            BaseNativeFragment.onFront()
                        }
                    }
                }

            }
        }
    }

    /**
     * Keeps only BasePage fragments, in the manager's order.
     */
    fun filter(fragmentManager: FragmentManager): ArrayList<Fragment> {
        val arrayList = ArrayList<Fragment>(fragmentManager.fragments)
        val pages: ArrayList<Fragment> = ArrayList<Fragment>()

        for (fragment in arrayList) {
            if (fragment is BasePage) {
                pages.add(fragment)
            }
        }
        return pages
    }

    override fun isLeavingForWxShare(): Boolean = isLeavingForWxShare

    override fun markLeavingForWxShare() {
        isLeavingForWxShare = true
    }

    /**
     * The posted block sizes the tab strip after layout: four or more tabs wrap their content,
     * fewer take 90% of the current width, so 1000 px becomes 900. The player, its container and
     * the cover are then each sized to the screen width by 0.65 of it. videoBinding must already
     * exist because its params are cast without a null check.
     */
    fun init() {
        mBinding.rootLayout.post(Runnable {
            val tabLaypit = mBinding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
            tabLaypit.width = if (seriesTabViews(mBinding.tabLayout).size >= 4) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (mBinding.tabLayout.width * 0.9).toInt()
            }
            mBinding.tabLayout.layoutParams = tabLaypit

            if (activity is PreviewActivity) {
                if ((activity as PreviewActivity).viewPager != null) {
                    (activity as PreviewActivity).viewPager?.offscreenPageLimit = 2
                }
            }
        })

        specialCourseViewModel?.setSeriesFragment(this)
        specialCourseViewModel?.loadGuestSeries(seriesId, this)
        var lp = videoBinding?.videoView?.layoutParams as ConstraintLayout.LayoutParams
        val outMetrics = DisplayMetrics()

        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)
        val width: Int = outMetrics.widthPixels
        lp.width = width
        lp.height = (lp.width * 0.65).toInt()

        lp.setMargins(0, 0, 0, 0)

        videoBinding?.videoView?.layoutParams = lp

        lp = mBinding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)

        lp.width = outMetrics.widthPixels
        lp.height = (lp.width * 0.65).toInt()

        lp.setMargins(0, 0, 0, 0)

        mBinding.playerContainer.layoutParams = lp

        lp = mBinding.coverContainer.layoutParams as ConstraintLayout.LayoutParams
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)

        lp.width = outMetrics.widthPixels
        lp.height = (lp.width * 0.65).toInt()

        lp.setMargins(0, 0, 0, 0)

        mBinding.coverContainer.layoutParams = lp

    }

    fun initListener() {
        // While the share button is selected, the page closes without saving; otherwise the
        // position is saved first unless the full length is already saved.
        mBinding.backButton.setOnClickListener {
            if (mBinding.shareButton.isSelected) {
                closeFragment()
            }
            else {
                if (!isSaved) {
                    videoBinding?.videoView?.currentPosition?.let { i -> savePlayPos(i) }
                }
                closeFragment()
            }
        }
        var fragment = this
        // setOnclickItemVideo later replaces this listener.
        mBinding.shareButton.setOnClickListener {
            fragment.isClickSeriesShare = true
        }
        // the lesson's share and download actions (shown with a video lesson) go to their handlers
        mBinding.shareView?.setOnClickListener(::onVideoShareClick)
        mBinding.downloadView?.setOnClickListener(::onDownloadClick)
        // A failed finish saves the position like the back button before closing; a successful one
        // only closes.
        videoViewModel?.setFinishListener(object : VideoLessonViewModel.StudyFinishListener {
            override fun fail() {
                if (!isSaved) {
                    videoBinding?.videoView?.currentPosition?.let { i -> savePlayPos(i) }
                }
                closeFragment()
            }

            fun onChangeOrientations() {
                setClickVideoIndex(-1)
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isClickVideoItem = true
            }

            override fun onSuccess() {
                closeFragment()
            }
        })
        mBinding.playButton.setOnClickListener {
            videoBinding?.videoView?.start()
            mBinding.playButton.visibility = View.GONE
            mBinding.VIDEO_ID?.visibility = View.GONE
            if (videoBinding?.videoView != null) {
                // The listener removes itself on its first call, so the cover is hidden only once
                // after the first layout.
                videoBinding?.videoView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        // 移除监听器, 以免不停的回调
                        (videoBinding?.videoView)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // 此时从View树中能获取View的宽高了
                        videoBinding!!.videoView.x = 0f
                        videoBinding!!.videoView.y = 0f
                        mBinding.coverContainer?.clearAnimation()
                        mBinding.coverContainer?.visibility = View.GONE
                        var thumbCoverLocation = IntArray(2)
                        videoBinding!!.videoView.getLocationOnScreen(thumbCoverLocation)
                        mBinding.thumbMImage?.getLocationOnScreen(thumbCoverLocation)

                    }
                })
            }
        }
        mBinding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Tracking happens only while enabled, so programmatic selections are not logged. The
            // comment panel shows only on the comment tab, and selecting the AI guide tab also
            // moves the guide to the current position.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                val suffixText: TextView? = view?.findViewById(ViewIds.tabTitle)
                suffixText?.setSelected(true)
                var context = context
                var resources: Resources? = context?.getResources()
                if (resources != null) {
                    var color: Int = resources.getColor(ColorRes.tabTextSelected)
                    suffixText?.setTextColor(color)
                }
                suffixText?.setTypeface(null, Typeface.BOLD)
                mBinding.viewPager.setCurrentItem(tab.position)
                val commentTabIndex = adapter?.getCommentTabIndex() ?: 2
                val aiGuideTabIdx = adapter?.getAiGuideTabIndex() ?: -1
                if (seriesTabTrackEnabled) {
                    trackSeriesTabClick(tab.position, aiGuideTabIdx, commentTabIndex)
                }
                if (tab.position == commentTabIndex) {
                    mBinding?.commentPanel?.panelView?.setVisibility(View.VISIBLE)
                } else {
                    mBinding?.commentPanel?.panelView?.setVisibility(View.GONE)
                }
                adapter?.getAiGuideFragment()?.onPanelVisible(tab.position == aiGuideTabIdx)
                if (tab.position == aiGuideTabIdx) {
                    syncSeriesAiGuideToCurrentPosition()
                }
                val indicator = tab.customView?.findViewById<View>(ViewIds.tabIndicator)
                indicator?.setVisibility(View.VISIBLE)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                val suffixText: TextView? = view?.findViewById(ViewIds.tabTitle)
                suffixText?.isSelected = false
                var context = context
                var resources: Resources? = context?.getResources()
                if (resources != null) {
                    var color: Int = resources.getColor(ColorRes.tabTextNormal)
                    suffixText?.setTextColor(color)
                }
                suffixText?.setTypeface(null, Typeface.NORMAL)
                val indicator = tab.customView?.findViewById<View>(ViewIds.tabIndicator)
                indicator?.setVisibility(View.INVISIBLE)

            }

        })
    }

    fun getUuid(): String {
        return uuid
    }

    fun getVIDEO_URL(): String{
        return VIDEO_URL
    }

    /**
     * Nothing runs on a detached fragment. downloadInfo is rebuilt from the current fields, so
     * those fields must be set before this is called.
     */
    fun initValues() {
        if (!isAdded) return

        // 获取视频相关字段
        downloadInfo = InitDownloadInfo().initValues(VIDEO_URL,title,courseId,lessonId,totalDuration.toLong(),isFinish,isFavorite,imageUrl,isCanDownload,userid,isShared)

        // 清除可能存在的左侧下载图标
        mBinding.downloadLabel?.setCompoundDrawables(null, null, null, null)
        
        // 更新下载按钮状态
        updateDownloadButtonLabel()
    }

    /**
     * Creates both view models and inflates the player into videoContainer. init and the listeners
     * are wired one frame later, and tab frames are adjusted after 600 ms once the adapter exists.
     */
    fun initViews() {

        mBinding.commentPanel.panelView.setVisibility(View.GONE)
        specialCourseViewModel = SeriesCourseViewModel(context)
        specialCourseViewModel?.lifecycleOwner = this
        specialCourseViewModel?.setSeriesBinding(mBinding)
        videoViewModel = VideoLessonViewModel(this,context,currentVideoLesson)
        videoViewModel?.setBinding(mBinding)

        val container = mBinding.videoContainer
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topToTop = container.id
        layoutParams.leftToLeft = container.id

        videoBinding = ActivityVideoViewBinding.inflate(LayoutInflater.from(context))
        videoBinding?.root?.layoutParams = layoutParams
        container.addView(videoBinding?.root)
        // Once the video view is in place: load the series, then wire the page's listeners.
        container.post { initPageAndListeners(this) }

        // 确保 contentView 布局完成后再调整子视图
        mBinding?.contentView?.postDelayed(Runnable { 
            adapter?.let { adapter ->
                ViewsUtil.adjustTabAndViewPagerFrame(
                    mBinding.contentView, 
                    mBinding.tabLayout, 
                    mBinding.viewPager, 
                    adapter
                )
            }
        }, 600)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("9090=====onActivityResult==")
    }

    /**
     * While the page's picture-in-picture layout is applied, only the enter UI is refreshed. A
     * configuration change that the controller marked to skip restores landscape sizing without
     * rebinding. Otherwise rotations are handled only after a video item was clicked and while a
     * current lesson exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (seriesPipHiddenViews != null) {
            getSeriesPipController().refreshEnterUi()
            return
        }
        if (getSeriesPipController().shouldSkipConfigurationReceiverRebind()) {
            getSeriesPipController().clearSkipConfigurationReceiverRebind()
            if (isLandscape) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                updateVideo(true)
                hideSeriesPreviewOverlay()
                restoreLandscapeVideoSizeAfterPipExit()
            }
            getSeriesPipController().syncCoverPlayState()
            videoBinding?.videoView?.post {
                if (isAdded && videoBinding?.videoView?.visibility == View.VISIBLE) {
                    resetCompletedPipTextureTransform(clearSize = true)
                }
                updateLandscapeBackCallback()
            }
            return
        }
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
            val layoutParams = mBinding.coordinatorLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior: CoordinatorLayout.Behavior<*>? = layoutParams.behavior
            if (behavior is AppBarLayout.Behavior) {
                // In landscape, any scroll offset of the coordinator behaviour is reset to 0.
                if (behavior.topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                }
            }
        } else {
            isLandscape = false
            updateLandscapeBackCallback()
            // Back in portrait, a VIDEO banner shows the player or the completed overlay; any
            // other banner shows the series cover unless playback has started.
            if (bannerLessonType == "VIDEO") {
                videoBinding?.videoView?.visibility = View.VISIBLE
                val shouldShowCompletedPortrait = shouldShowSeriesCompletedOverlayInPortrait()
                resetCompletedPipTextureTransform(clearSize = false)
                if (shouldShowCompletedPortrait) {
                    showSeriesCompletedOverlayInPortrait()
                } else {
                    mBinding.seriesCover.visibility = View.GONE
                    mBinding.seriesCoverMask.visibility = View.GONE
                 }
            } else {
                // 这里控制显示系列封面
                if (!hasStart) {
                    videoBinding?.videoView?.stop()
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
            // Checked again after layout, since the player's state or visibility may change in
            // between.
            videoBinding?.videoView?.post {
                if (isAdded) {
                    when {
                        shouldShowSeriesCompletedOverlayInPortrait() -> showSeriesCompletedOverlayInPortrait()
                        videoBinding?.videoView?.visibility == View.VISIBLE -> resetCompletedPipTextureTransform(clearSize = false)
                    }
                    updateLandscapeBackCallback()
                }
            }
            // A started lesson has its title, count and index synced to the playing lesson after
            // rotating back.
            if (hasStart) {
                syncCourseInfoForPlayingLesson()
                if (currentVideoLesson?.lesson_type == "VIDEO" || bannerLessonType == "VIDEO") {
                    setVideoActionButtonsVisible(true)
                }
            }
            setRatingQaStatus()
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
        // The view and its binding are created once; later calls reuse root, but still log, ask
        // for the permission and set the window mode again.
        if (root == null) {
            root = inflater.inflate(
                R.layout.fragment_series_course_view, container,
                false
            )
            root?.apply {
                setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0)

                mBinding = DataBindingUtil.bind<FragmentSeriesCourseViewBinding>(this)!!

                seriesId = arguments?.getString("seriesId")
                courseId = arguments?.getString("courseId")

                userid = AppSession.profileBean.consultant_id

                isClickable = true
                layoutContext = inflater.context
                isFirstLoad = true

            }
        }
        // The "seriesId" argument is required here, since it is read with !!.
        MKCBehaviorLogService.trackLegacyEvent(
            behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
            itemType = "lesson-Series",
            itemId = seriesId!!
        )
        requestPermissionHelper()
        BaseApplication.isPendingLogout = true
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return root
    }

    /**
     * Releases the picture-in-picture controller, unregisters the playback controller and login
     * observer only if they are this page's, dismisses the shared dialog, stops the player and
     * clears keep-screen-on.
     */
    override fun onDestroy() {
        super.onDestroy()
        seriesPipController?.release()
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
            videoBinding?.videoView?.stop()
        }
        if (videoBinding != null) {
            videoBinding?.videoView?.stopPlayback()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoBinding?.videoView?.releasePointerCapture()
        }

        specialCourseViewModel?.dismissLoading()
        activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Runs on the first onResume and whenever the page comes back to the front. It reloads the
     * series when a sub page or return auto play needs it, restarts after a product tag, and
     * resumes a started lesson unless the user paused it or a non-video lesson was opened in a
     * completed series.
     */
    override fun onFront() {
        assistKeyboardResizeIfNeeded()
        if (shouldRefreshSeriesOnResume || shouldRefreshForVideoAutoPlay()) {
            specialCourseViewModel?.loadSeriesDetail(true, seriesId, this@SeriesCourseFragment)
            shouldRefreshSeriesOnResume = false
        }
        if (isClickProductTag) {
            videoBinding?.videoView?.start(process * 1000)
            isClickProductTag = false
        }

        adapter?.setCommentDialog()

        if (isClickRecommendItem) {
                specialCourseViewModel?.loadSeriesDetail(true, seriesId, this@SeriesCourseFragment)
            isClickRecommendItem = false
        }

        if (hasStart && videoBinding?.videoView != null) {
            if (videoBinding?.videoView!!.isInPlaybackState()
            ) {
                if (!userPause && !isSeriesFinishClickCourse ) {
                    videoBinding?.videoView?.resume()
                }
            }
        }
        if (isLandscape) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // While isAdDisplayed is set, the password is requested for the series after a series
        // share, and otherwise for the current lesson.
        if(BaseApplication.instance.isAdDisplayed) {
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

        this@SeriesCourseFragment.root?.isFocusableInTouchMode = true
        this@SeriesCourseFragment.root?.requestFocus()
        // Back on key release turns landscape to portrait; in portrait it sets full screen and
        // finishes the activity.
        this@SeriesCourseFragment.root?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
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

    /**
     * Entering picture-in-picture hides the header and the intro WebView; in landscape the last
     * frame is restored after layout.
     */
    override fun onHostPictureInPictureModeChanged(inPictureInPicture: Boolean) {
        getSeriesPipController().onHostPictureInPictureModeChanged(inPictureInPicture)
        if (inPictureInPicture) {
            mBinding.headerBar.visibility = View.GONE
            hideSeriesIntroWebViewForPip()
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
        if (BaseApplication.instance.videoPlaybackController == videoPlaybackController) {
            BaseApplication.instance.videoPlaybackController = null
        }
    }

    override fun onPictureInPictureEnterFailed() {
        getSeriesPipController().onPictureInPictureEnterFailed()
    }

    override fun setBackend() {}

    /**
     * 视频播放事件回调 播放 加载 缓冲
     */
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        // Resume, pause and start clear the deferred completed UI when playing and tell the
        // picture-in-picture controller the state changed.
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME,
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE,
            OnPlayerEventListener.PLAYER_EVENT_ON_START -> {
                clearDeferredSeriesCompletedUiForReplayIfNeeded(eventCode)
                getSeriesPipController().onPlaybackStateChanged()
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START -> {
                // Each render start drops a stored completion texture size and its transform.
                resetCompletedPipTextureTransform(true)
                clearDeferredSeriesCompletedUiForReplayIfNeeded(eventCode)
                // The saved position is applied only on the first render-start event. isFirst is
                // cleared even when process is 0, so a later process value is never applied by this
                // branch.
                if (isFirst) {
                    if (process != 0) {
                        videoBinding?.videoView?.seekTo(process * 1000)
                        adapter?.aiGuideFragment?.onSeekFinished(process * 1000L)
                    }
                    isFirst = false
                }
                // Consumed on the first render start after it is armed, even when the lesson has
                // no guide nodes.
                if (pendingAiGuideSeekFirst) {
                    pendingAiGuideSeekFirst = false
                    if (!currentVideoLesson?.ai_guide_list.isNullOrEmpty()) {
                        adapter?.aiGuideFragment?.seekToFirstNode()
                    }
                }

                // The screen stays on from render start until -99011 clears the flag.
                activity?.window?.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )

                getSeriesPipController().onPlaybackStateChanged()
            }

            -99011 -> {
                // Event -99011 clears itemResult and the keep-screen-on flag.
                itemResult.value = null
                activity?.window?.clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                // On completion, the finished lesson is recorded for replay and any replay marker
                // is cleared; in picture-in-picture the texture size is recorded for the last
                // frame.
                aiGuideResumeSeekPending = false
                lastPlayCompletedLessonId = currentVideoLesson?.id
                    ?: seriesList?.getOrNull(clickItemIndex)?.id
                pipReplayLessonId = null
                adapter?.aiGuideFragment?.onPlaybackComplete()
                captureCompletedPipTextureSize()
                getSeriesPipController().onPlaybackComplete()
            }

            // A finished seek ends the pending resume seek and moves the AI guide to the player's
            // real position.
            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE -> {
                aiGuideResumeSeekPending = false
                videoBinding?.videoView?.let { vv ->
                    val currentPosition = vv.currentPosition
                    adapter?.aiGuideFragment?.onSeekFinished(currentPosition.toLong())
                }
            }
        }
    }

    /**
     * Registers the playback controller and a fresh login observer, replacing any previous one.
     * The first resume runs onFront. Later resumes show a started player again after a
     * picture-in-picture close, a user pause or a non-3 player state, and reload the series when
     * needed.
     */
    override fun onResume() {
        super.onResume()

        updateLandscapeBackCallback()

        BaseApplication.instance.videoPlaybackController = videoPlaybackController
        val consumedPipClose = getSeriesPipController().consumePausedByPipClose()
        getSeriesPipController().onHostResumed()

        getSeriesPipController().clearSkipConfigurationReceiverRebind()

        observer?.let { BaseApplication.getInstance().loginState?.removeObserver(it) }
        observer = Observer<Boolean> { handleIt: Boolean -> onLoginStateChanged(handleIt) }

        BaseApplication.getInstance().loginState
            ?.observe(requireActivity(), observer!!)
        assistKeyboardResizeIfNeeded()
        BaseApplication.isPendingLogout = true
        isFirstLoad = false
        if (isLandscape) activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val view: View? = root
        if (view != null) {
            view.setFocusableInTouchMode(true)
            view.requestFocus()
        }

        // 判断当前页面是否需要调用onFront方法,只调用一次
        if (canResume() && initOnResume) {
            onFront()
            initOnResume = false
        } else {
            val shouldRefresh = shouldRefreshSeriesOnResume || shouldRefreshForVideoAutoPlay()
            val playerState = videoBinding?.videoView?.state
            val playerStopped = playerState != 3
            if (hasStart && (consumedPipClose || userPause || playerStopped)) {
                hideSeriesPreviewOverlay()
                videoBinding?.videoView?.visibility = View.VISIBLE
                getSeriesPipController().syncCoverPlayState()
            }
            if (shouldRefresh || playerStopped) {
                specialCourseViewModel?.loadSeriesDetail(true, seriesId, this)
                shouldRefreshSeriesOnResume = false
            }
        }

        val state: Int? = videoBinding?.videoView?.state
        // No player call is made once playback is complete.
        if (state == AVPlayer.STATE_PLAYBACK_COMPLETE) return
        if (hasStart && videoBinding?.videoView?.isInPlaybackState() == true && !userPause && !isSeriesFinishClickCourse) {
            videoBinding?.videoView?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        getSeriesPipController().onHostStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed with the view.
        landscapeBackCallback = LandscapeBackPressedCallback()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            landscapeBackCallback!!,
        )
    }

    /**
     * 权限申请
     */
    fun requestPermissionHelper() {
        // On Android R and above, the permission popup is posted after 300 ms when the phone group
        // is not granted. A grant dismisses it and runs initViews after 500 ms; a denial closes
        // the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val callBack: Runnable = Runnable { this.requestPermissionHelper(this) }
            val currentTime = System.currentTimeMillis()
            if (!PermissionUtils.isGroupGranted(
                    activity,
                    PermissionUtils.PHONE.toInt()
                )
            ) {
                mBinding.permissionTip?.postDelayed(callBack, 300L)
            }
            val baseActivity = activity as? BaseActivity
            baseActivity?.requestUsePermissions(object : BaseActivity.PermissionListener() {
                override fun onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(mBinding.permissionTip)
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

                    val deniedTime = System.currentTimeMillis()
                    // A "do not ask again" answer within 800 ms of the request, or during the
                    // first load, goes to the activity's denied handling; a later one closes the
                    // page. Either way the close dialog is disabled and the permission button
                    // closes the page.
                    if (deniedTime - currentTime < 800 || isFirstLoad) {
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
        // A different series clears the playing ids so lessons from the old series are not
        // searched for; the first call only records the id.
        if (seriesIdCourseId.isNotEmpty() && seriesIdCourseId != seriesId) {
            lastPlayingLessonId = null
            playingLessonId = null
        }
        seriesIdCourseId = seriesId

        this.lessonsSize = lessonsSize
        this.commentsTotal = commentsTotal
        this.isNecessaryLearnInOrder = isNecessaryLearnInOrder
        // A null productTags keeps the previous series tags.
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
        // Cleared so initCurrentLesson chooses afresh; the playing id saved above keeps the link
        // to a lesson already playing.
        currentVideoLesson = null

        this.seriesStatus = status
        this.seriesCount = seriesCount
        this.seriesTitle = seriesTitle
        // A completed series shows the series title and count; after a non-video lesson was
        // opened, it also shows the completed tip, start button and preview overlay when a tip
        // resource exists.
        if (status == "COMPLETED") {
            if (isSeriesFinishClickCourse) {
                mBinding.seriesTitleView?.visibility = View.VISIBLE
                mBinding.seriesInfoView?.visibility = View.VISIBLE
                setVideoActionButtonsVisible(false)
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
        // A learner count raised on this page is raised again on the refreshed copy of that
        // lesson.
        seriesList?.find { it.id == learningCountIncrementedLessonId }?.let { lesson ->
            if (lesson.lesson_learning_user_count <= 0) {
                lesson.lesson_learning_user_count = 1
            }
        }
        // For a null or empty list, nothing below runs, so no adapter is created and no auto play
        // is triggered.
        if (!seriesList.isNullOrEmpty()) {
            if (isLandscape) {
                mBinding.catalogView.visibility = View.GONE
                mBinding.catalogHeaderView.visibility = View.GONE
            }
            // nextId is the start lesson and currentId the banner lesson in initCurrentLesson's
            // terms.
            initCurrentLesson(nextId, status, coverUrl, currentId)

            // Cleared right after initCurrentLesson, so it only affected that one call.
            isSeriesFinishClickCourse = false

            // Evaluated once here, before the branches below change any overlay.
            val shouldScheduleFirstOpen = shouldScheduleFirstOpenAutoPlay()

            if (seriesStatus == "COMPLETED" && isSeriesPictureInPictureActive()) {
                // Picture-in-picture is active: defer the completed UI.
                pendingSeriesCompletedUiAfterPip = true
                hideSeriesPreviewOverlay()
                videoBinding?.videoView?.visibility = View.VISIBLE
            } else if (shouldScheduleFirstOpen) {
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

            // For a VIDEO banner that has not started, the resume position and lesson fields are
            // loaded without starting playback. With local 0, server 45 and total 300, process
            // becomes 45.
            if (bannerLessonType == "VIDEO") {
                videoBinding?.videoView?.visibility = View.VISIBLE

                if (hasStart) {
                    setVideoActionButtonsVisible(true)
                } else {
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
                // In portrait, a non-video banner stops and hides an idle player and shows the
                // start overlay.
                if (!isLandscape) {
                    if (hasStart) {
                        hideSeriesPreviewOverlay()
                        videoBinding?.videoView?.visibility = View.VISIBLE
                    } else {
                        videoBinding?.videoView?.stop()
                        videoBinding?.videoView?.visibility = View.GONE
                        mBinding.previewOverlay.visibility = View.VISIBLE
                        mBinding.startButton.visibility = View.VISIBLE
                    }
                }
                if (!hasStart) {
                    setVideoActionButtonsVisible(false)
                }
            }

            if (isAdded && activity != null) {
                // The adapter is created once, sharing itemResult with the list; later calls
                // update it in place.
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
                    // The AI guide seeks in milliseconds, and a paused player is resumed after the
                    // seek.
                    adapter?.aiGuideFragment?.setSeekHandler { seekToMs ->
                        videoBinding?.videoView?.seekTo(seekToMs.toInt())
                        val seekISPlaying = videoBinding?.videoView?.isPlaying() == true
                        if (!seekISPlaying) {
                            videoBinding?.videoView?.resume()
                        }
                    }
                    adapter?.aiGuideFragment?.setOnLessonClick { lesson, positionMs ->
                        handleAiGuideHeaderClick(lesson, positionMs)
                    }
                    // The guest fragment asks for the current lesson id when it needs it, falling
                    // back to lessonId.
                    adapter?.courseGuestFragment?.currentLessonIdProvider = {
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
                    if (!hasStart && !pendingPostCompleteStrategy) {
                        bindAiGuideForCurrentLesson()
                    }
                }

                // The video area is sized 16:9 from the content width, so 1080 px gives 607 px; it
                // is written only when the height differs.
                if (bannerLessonType == "VIDEO") {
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
                // After a replay, the list index points back at the replayed lesson.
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
                    pendingPostCompleteStrategy = false
                    applyAiGuidePostCompleteStrategy()
                }
                // Runs last, so any auto play sees the lesson chosen above.
                triggerVideoAutoPlayIfReady()
            }
        }
    }

    fun setFollowInfo(
        guestBean: List<CoursesSeriesGuestResponse.DataBean>,
        followBean: List<CoursesGuestFollowResponse.DataBean>
    ) {
        // No-op until setData has created the adapter.
        adapter?.setGuestInfoList(guestBean, followBean)
    }

    /** Starts the current lesson's video from the play button. */
    private fun startPlay() {
        videoBinding?.videoView?.start()
        mBinding.playButton.visibility = View.GONE
    }

    /** The video area got its 16:9 height: the tabs under it are laid out again below [bottom]. */
    private fun onUpdateVideoBottom(bottom: Int) {
        // Nothing is laid out again while the video bottom is 0 or below.
        if (bottom > 0) mBinding.tabLayout.requestLayout()
    }

    /**
     * Replaces the play and share listeners set in initListener. Share finishes the lesson and
     * opens the share view once learning has started, and otherwise only starts playback.
     */
    fun setOnclickItemVideo() {
        mBinding.playButton?.setOnClickListener {
            startPlay()
        }
        mBinding.shareButton?.setOnClickListener {
            if (isStartLearning) {
                videoViewModel?.finishVideoLesson(true)
                showShareView()
            } else {
                startPlay()
            }
        }
        mBinding.speedButton?.setOnClickListener {
            showSpeedView()
        }
        // These controls stay hidden in the series layout.
        mBinding.thumbnailView?.visibility = View.GONE
        mBinding.loadingView?.visibility = View.GONE
        mBinding.speedButton?.visibility = View.GONE
    }

    /**
     * The rating view is always hidden; the questionnaire view is shown when the flag is true and
     * never hidden here.
     */
    fun setRatingQaStatus() {

        this.mBinding.ratingView.visibility = View.GONE

        if (specialCourseViewModel?.hasQuestionnaire ?: false) {
            this.mBinding.questionnaireView.visibility = View.VISIBLE
        }
    }

    /**
     * After a "do not ask again" denial nothing happens. Otherwise the player stops, and the
     * lesson is finished when learning has started, else the page closes.
     */
    fun showDialog() {
        if (isClickNotAsk) {
            return
        }
        videoBinding?.videoView?.stop()

        if (isStartLearning) {
            videoViewModel?.finishVideoLesson(true)
        } else {
            closeFragment()
        }
    }

    /**
     * The share marks the page as leaving before it goes out, so lifecycle code can tell a share
     * from a normal pause.
     */
    fun showShareView() {
        CourseVideoShareDialog.Builder(mContext, currentVideoLesson, null).apply {
            setCopyClick {
            }
            setShareClick {
            }
            setOnBeforeWxShare {
                markLeavingForWxShare()
            }
        }.create()
    }

    /**
     * Each option sets the player, the speed field, the controller speed string and the button
     * label, and logs the choice. The string is what the next full receiver group is built with.
     */
    fun showSpeedView() {
        builderSpeed = CourseSpeedDialog.Builder(mContext, speed, null, object : SpeedChangeListener {
            override fun onRestoreSpeed() {
                videoBinding?.videoView?.setSpeed(1.0f)
                speed = 1.0F
                setControllerSpeed("1")
                updateSpeedButtonText()
                trackSeriesSpeedSelected(1.0f)
            }

            override fun onSpeedUp() {
                videoBinding?.videoView?.setSpeed(1.5f)
                speed = 1.5F
                setControllerSpeed("1.5")
                updateSpeedButtonText()
                trackSeriesSpeedSelected(1.5f)
            }

            override fun onSpeedUpFirst() {
                videoBinding?.videoView?.setSpeed(1.25f)
                speed = 1.25F
                setControllerSpeed("1.25")
                updateSpeedButtonText()
                trackSeriesSpeedSelected(1.25f)
            }

            override fun onSpeedUpSecond() {
                videoBinding?.videoView?.setSpeed(1.75f)
                speed = 1.75F
                setControllerSpeed("1.75")
                updateSpeedButtonText()
                trackSeriesSpeedSelected(1.75f)
            }

            override fun onSpeedUpThird() {
                videoBinding?.videoView?.setSpeed(2F)
                speed = 2F
                setControllerSpeed("2")
                updateSpeedButtonText()
                trackSeriesSpeedSelected(2.0f)
            }

            override fun onDeceleration() {
                videoBinding?.videoView?.setSpeed(0.75f)
                speed = 0.75F
                setControllerSpeed("0.75")
                updateSpeedButtonText()
                trackSeriesSpeedSelected(0.75f)
            }
        })

        builderSpeed?.apply {

            setCloseClick {
            }
        }?.create()
    }

    override fun setPageId(pageId: String?) {
        // Intentionally empty: this fragment keeps no page id.
    }

    /**
     * Checks the page's own conditions before asking the controller to enter.
     */
    override fun tryEnterPictureInPicture(): Boolean {
        if (!canEnterPictureInPicture()) return false
        return getSeriesPipController().tryEnterPictureInPicture()
    }
}
