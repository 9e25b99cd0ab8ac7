package com.torderio.elearning.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.courses.tracking.SeriesCourseViewModel
import app.download.DownloadManager
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.widget.LoadingDialog
import com.kk.taurus.playerbase.receiver.l_2
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog
import com.torderio.elearning.ui.dialog.CourseSpeedDialog
import com.torderio.elearning.ui.dialog.CourseVideoDialog
import com.torderio.elearning.ui.play.CourseVideoPipController
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import videoview.VideoViewEventHandler
import pagehost.BasePageHost
import kotlin.Pair

class SeriesCourseFragment : BaseNativeFragment(),
    BasePageHost, PictureInPicturePageController {
    /**
     * This is lateinit, so reading it before the binding is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    private var root: View? = null

    private var mReceiverGroup: l_2? = null

    private var specialCourseViewModel: SeriesCourseViewModel? = null

    private var downloadManager: DownloadManager? = null

    private var isStartLearning = false

    private var tabCount: TextView? = null
    private var lessonsSize = 0

    private var seriesPipController: CourseVideoPipController? = null
    /**
     * This is public and lateinit, so other classes may assign it, and reading it before then
     * throws.
     */
    lateinit var layoutContext: Context

    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null

    private var hasStart = false
    private var courseVideoDialogBuilder: CourseVideoDialog.Builder? = null
    private var fullScreenVideoShareDialog: AlertDialog? = null
    private var builderScore: CourseDetailsScoreDialog.Builder? = null
    private var builderSpeed: CourseSpeedDialog.Builder? = null
    /**
     * This is public and lateinit too, so reading it before assignment throws.
     */
    lateinit var mContext: Context

    private var isclickSave = false

    private var isSaved = false

    //是否收藏
    private var isFavorite = false

    //是否分享
    private var isShared = false

    private var process = 0

    //总数
    private var seriesCount = 0
    /**
     * This is public and lateinit, so it must be assigned before it is shown or dismissed.
     */
    lateinit var loadingDialog: LoadingDialog
    private var imageUrl: String? = null
    private var title: String? = null
    private var isClickProductTag = false
    private var isClickRecommendItem = false
    private var isClickReplayBtn = false
    private var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null
    private var guestBeans: List<CoursesSeriesGuestResponse.DataBean>? = null

    private var isClickShare = false
    private var isClickSeriesShare = false
    private var isClickNotAsk = false
    private var isClickDownLoad = false
    private var isClickVideoItem = false

    private var adapter: SlideFragmentPagerAdapter? = null

    private var totalDuration = 0

    private var isSeriesFinishClickCourse = false

    private var clickItemIndex = 0

    private var isFinishCourse = false

    private var isFinish = false

    private var isFirstLoad = false

    private var isToSetting = false

    private var userPause = false

    private var isNecessaryLearnInOrder = false

    private var isPlayingIndex = 0

    private var commentsTotal = 0
    private var seriesId: String? = null
    /**
     * These strings and tag lists are lateinit with no default, so each must be assigned before
     * its first read or access throws.
     */
    private lateinit var seriesTitle: String
    private lateinit var seriesStatus: String
    private lateinit var seriesIdCourseId: String
    private lateinit var seriesProductTagsValue: List<CoursesSeriesResponse.DataBean.ProductTag>
    private var bannerLessonPermission = false
    private lateinit var bannerLessonId: String
    private lateinit var bannerLessonType: String
    private lateinit var banner_no_permission_prompt: String
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var downloadInfo: DownloadInfo? = null
    private var isCanDownload = false

    private var aiGuideResumeSeekPending = false
    private var lastPlayCompletedLessonId: String? = null
    private var lastPlayingLessonId: String? = null
    private var learningCountIncrementedLessonId: String? = null
    private var pipReplayLessonId: String? = null
    private var hasAutoPlayedOnOpen = false
    private var pendingSeriesCompletedUiAfterPip = false
    private var shouldRefreshSeriesOnResume = false
    private var productTagsExpanded = false
    private var initOnResume = false

    // Backup state to restore UI after PiP window exits.
    private var seriesPipHiddenViews: Map<View, Int>? = null
    private var seriesPipVideoConsLayoutParams: ViewGroup.LayoutParams? = null
    private var seriesPipBaseVideoLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * These start at 0, not at the root's real padding, until a value is captured.
     */
    private var seriesPipRootPaddingTop: Int = 0
    private var seriesPipRootPaddingBottom: Int = 0
    private var completedPipTextureSize: Pair<Int, Int>? = null
    private var completedPipTextureTransformApplied = false
    private var isLeavingForWxShare = false
    private var pendingAiGuideSeekFirst = false

    private var videoViewModel: VideoLessonViewModel? = null
    private var videoBinding: ActivityVideoViewBinding? = null
    private var isLoading = true
    /**
     * Starts at -1, which is below every valid list index, so no video counts as clicked until a
     * real position is stored.
     */
    private var clickVideoIndex = -1

    private var isLandscape = false
    private var seriesTabTrackEnabled = false
    /**
     * Created without an initial value, so observers receive nothing until a value is set or
     * posted.
     */
    private var itemResult: MutableLiveData<CatalogueItemResult> = MutableLiveData()

    // 待 seek 的 AI 引导节点位置（毫秒）
    private var pendingGuideNodeSeekMs: Long = 0L
    private var playingLessonId: String? = null
    private var VIDEO_URL = ""
    private var path = ""
    private var userid = ""
    /**
     * This is a val fixed to false, so it holds the same value for every instance and can never
     * change at runtime.
     */
    private val needLocalSave = false

    //视频 ID
    private var lessonId: String? = null
    private var courseId: String? = null
    private var landscapeBackCallback: OnBackPressedCallback? = null

    //原始课程目录tag
    private lateinit var tagsValue: List<CoursesSeriesResponse.DataBean.ProductTag>

    /**
     * This key and the two fields below are lateinit as well, so each must be assigned before any
     * read.
     */
    private lateinit var PROCESS_KEY:String

    private lateinit var uuid:String

    private lateinit var onVideoViewEventHandler: VideoViewEventHandler
    private lateinit var controllerSpeed:String
    private var isFirst = false
    private var speed : Float = 0f

    /** 标记一次性自动播放的原因 */
    private enum class VideoAutoPlayReason {
        FIRST_OPEN,      // 页面初次打开
        NEXT_LESSON,     // 用户点击"下一课"
        RETURN_FROM_SUB  // 从子页面返回继续播放
    }
    /**
     * Null until a reason is recorded, so nothing marks a pending one-time auto-play when the
     * fragment is created.
     */
    private var pendingVideoAutoPlay: VideoAutoPlayReason? = null

    companion object {
        /**
         * This builds the fragment with no arguments Bundle.
         */
        fun newInstance(): SeriesCourseFragment {
            return SeriesCourseFragment()
        }
    }

    private var observer: Observer<Boolean>? = null

    private var pendingPostCompleteStrategy = false
    private var seriesPipWebViewPaused = false
    private var seriesPipWebContentVisibility: Int? = null

}
