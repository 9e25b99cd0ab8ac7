package com.torderio.elearning.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ImmersiveMode
import com.hp.torderio.widget.LoadingDialog
import com.kk.taurus.playerbase.receiver.l_2
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.play.cover.ControllerCover
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog
import com.torderio.elearning.ui.dialog.CourseSpeedDialog
import com.torderio.elearning.ui.dialog.CourseVideoDialog
import com.torderio.elearning.viewmodels.VideoLessonViewModel

import java.net.URLEncoder

import page.BasePageHost

import app.download.DownloadManager
import app.courses.listener.ConfigPrefs
import toast.ToastPresenter

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost,
    PictureInPicturePageController {
    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    lateinit var mContext: Context


    var adapter: SlideFragmentPagerAdapter? = null

    private var isLandscape = false
    private var isClickDownLoad = false  //视频条目下载



    var builderSpeed: CourseSpeedDialog.Builder? = null
    var builderScore: CourseDetailsScoreDialog.Builder? = null


    // 缓存管理
    var downloadManager: DownloadManager? = null
    var downloadInfo: DownloadInfo? = null
    lateinit var loadingDialog: LoadingDialog
    // 视频列表点击下标
    var clickItemIndex: Int = 0
    // 视频列表播放中的下标
    var clickVideoIndex = -1
    var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null

    var tabCount : TextView? = null

    //系列课title
    lateinit var seriesTitle: String

    private var isSaved = false


    var commentsTotal = 0
    var isclickSave = false
    var seriesIdCourseId = ""
    var seriesStatus = ""
    lateinit var seriesProductTagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag>


    var seriesCount = 0
    var lessonsSize = 0
    var itemResult: MutableLiveData<CatalogueItemResult> = MutableLiveData()

    var observer: Observer<Boolean>? = null


    var courseVideoDialogBuilder: CourseVideoDialog.Builder? = null
    var fullScreenVideoShareDialog: AlertDialog? = null


    var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null
    var guestBeans: List<CoursesSeriesGuestResponse.DataBean>? = null


    private var VIDEO_URL: String = ""
    private var isClickReplayBtn = false

    private var lessonId: String? = null// 课程id
    private var isFavorite = false // 课程收藏状态
    private var title: String? = null // 课程名
    private var imageUrl: String? = null
    private var isCanDownload: Boolean = false
    private var isShared: Boolean = false
    private var isFinish = false

    private val PROCESS_KEY = "seriesProcessKey"
    var process = 0
    var totalDuration = 0

    var path = ""
    var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    var userid = ""
    lateinit var bannerLessonType : String
    lateinit var bannerLessonId : String
    lateinit var banner_no_permission_prompt : String
    var initOnResume = false

    private var videoBinding: ActivityVideoViewBinding? = null
    private var mReceiverGroup: l_2? = null
    lateinit var layoutContext: Context
    private var videoViewModel: VideoLessonViewModel? = null


    var bannerLessonPermission = false
    private var root: View? = null
    lateinit var tagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag>

    private var isLeavingForWxShare = false

    lateinit var uuid: String

    lateinit var controllerSpeed: String
    var speed = 1.0f

    private fun updateVideo(isLandScape: Boolean) {
        val videoView = videoBinding?.videoView
        var layoutParams: ConstraintLayout.LayoutParams? = null
        if (videoView != null) {
            // Params of another layout type are replaced by full-width, wrap-content constraint
            // params, so sizing below always has an object to change.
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
            // Flags go on the application's current activity window, not necessarily this
            // fragment's activity.
            val window = BaseApplication.getInstance().currentActivity.window
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            activity?.let { ImmersiveMode.enterImmersive(it) }
            // Full screen drops the status-bar padding that portrait mode puts back below.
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
            bindSeriesVideoReceiverGroup(false)

            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)

            layoutParams?.let {
                it.width = dm.widthPixels
                // Portrait height is 0.65 of the screen width, e.g. 1080 px wide gives 702 px.
                it.height = (0.65 * it.width).toInt()

                // 设置一下 margin
                it.setMargins(0, 0, 0, 0)
            }

            // 退出全屏恢复标题栏折叠滚动
            applySeriesAppBarScrollFlags(true)
        }
        // Params are applied only when a video view exists.
        if (videoView != null && layoutParams != null) {
            videoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Null when the renderer is not a TextureView.
     */
    private fun videoTextureView(): TextureView? {
        return videoBinding?.videoView?.render?.renderView as? TextureView
    }

    fun beginDownload(isFromControllCover: Boolean) {
        mBinding.downloadButton?.setCompoundDrawables(null, null, null, null);
        isClickDownLoad = true
        // The start or failure toast appears only when the download comes from the controller
        // cover; its text depends on isCanDownload.
        if (isFromControllCover) {
            ToastPresenter(activity).show(getString(if (isCanDownload) com.torderio.elearning.R.string.common_download_start else com.torderio.elearning.R.string.video_download_fail))
        }
        if (isLandscape == true) {
            // Landscape mode expects mReceiverGroup to be set; the "!!" throws otherwise.
            val controllerCover = mReceiverGroup!!.c<ControllerCover>("controller_cover")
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

    /**
     * uuid must be assigned before this is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getFragmentUUID(): String = uuid

    override fun canResume(): Boolean = true

    override fun getStackFlag(): String = ""

    /**
     * Picture-in-picture needs the fragment attached and not being removed, a video view for which
     * B() holds, and a current lesson of type "VIDEO".
     */
    override fun canEnterPictureInPicture(): Boolean {
        if (!isAdded || isRemoving) return false
        val binding = videoBinding ?: return false
        val view = binding.videoView ?: return false
        if (!view.B()) return false
        val current = currentVideoLesson
        return current?.lesson_type == "VIDEO"
    }

    /**
     * Returns null when the video view is off screen or its visible area is empty.
     */
    override fun getPictureInPictureSourceRect(): Rect? {
        val view = videoBinding?.videoView ?: return null
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect) && !rect.isEmpty) rect else null
    }

    fun getReplayViedeoInfo() {
        if (isClickReplayBtn) {
            // Replay takes the lesson at clickItemIndex; an index outside seriesList throws, and a
            // null seriesList leaves the current lesson null.
            videoViewModel?.setCurrentLesson(seriesList?.get(clickItemIndex))
            currentVideoLesson = seriesList?.get(clickItemIndex)
        } else {
            videoViewModel?.setCurrentLesson(currentVideoLesson)
            currentVideoLesson = currentVideoLesson
        }
        // Only the exact status "COMPLETED" counts as finished.
        isFinish = "COMPLETED" == currentVideoLesson?.status
        val duration = currentVideoLesson?.duration ?: 0
        VIDEO_URL = currentVideoLesson?.content_url.toString()
        totalDuration = currentVideoLesson?.total_duration ?: 0
        // Reset for every lesson loaded here.
        isSaved = false
        // 读取本地保存的播放进度，课程记录的进度更靠后时以课程记录为准
        val key = PROCESS_KEY + URLEncoder.encode(VIDEO_URL) + AppConfig.instance.keySuffix()
        process = ConfigPrefs.getInt(key)
        // Stored progress gives way to the lesson's own duration only when that duration is both
        // below total_duration and beyond the stored value. For example, stored 30, duration 45,
        // total 120 gives 45. With duration equal to total, the stored value stays.
        if (duration < totalDuration && duration > process) {
            process = duration
        }
        StringBuilder().append("getReplayViedeoInfo result?.index== process===  ==process== 1==").append(process)
            .append("==VIDEO_URL key==").append(key)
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
     * Keeps only BasePage fragments, in the manager's order, from a copy of its fragment list.
     */
    fun filter(fragmentManager: FragmentManager): ArrayList<Fragment> {
        val arrayList = ArrayList<Fragment>(fragmentManager.fragments)
        val arrayList2: ArrayList<Fragment> = ArrayList<Fragment>()

        for (fragment in arrayList) {
            if (fragment is BasePage) {
                arrayList2.add(fragment)
            }
        }
        return arrayList2
    }

}
