package com.torderio.elearning.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import analytics.BehaviorLogger
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.kk.taurus.playerbase.receiver.l_2
import com.torderio.elearning.R
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.ui.activity.InitDownloadInfo
import com.torderio.elearning.ui.dialog.CourseVideoDialog
import com.torderio.elearning.ui.fragment.home.TaskState
import com.torderio.elearning.ui.play.CourseVideoPipController
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import app.download.DownloadManager
import app.courses.listener.ClickThrottle
import page.BasePageHost
import toast.ToastPresenter

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {
    //视频播放器布局
    private var videoBinding: ActivityVideoViewBinding? = null
    private var courseVideoDialogBuilder: CourseVideoDialog.Builder? = null
    private var title: String? = null
    //视频播放Control
    private var mReceiverGroup : l_2? = null
 
    private var itemResult = MutableLiveData<CatalogueItemResult>()
    private var videoViewModel: VideoLessonViewModel? = null
    private var downloadInfo: DownloadInfo? = null
    private var userid: String = ""
    private var isclickSave = false
    private var VIDEO_URL: String = ""
    private var userPause = false      //userPause代表暂停状态
    private lateinit var seriesIdCourseId: String
    private var imageUrl: String? = null
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    private var isNecessaryLearnInOrder: Boolean = false
    private var isCanDownload: Boolean = false
    private var pendingAiGuideSeekFirst: Boolean = false
    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    /** AI 引导节点的待跳转位置(ms)，-1 表示不使用 */
    private var pendingGuideNodeSeekMs: Long = -1L
    private var root: View? = null
    private var seriesPipController: CourseVideoPipController? = null

    // 画中画控制器，首次使用时创建
    private fun getSeriesPipController(): CourseVideoPipController = seriesPipController ?: object : CourseVideoPipController() {
        override fun hostActivity(): FragmentActivity? = this@SeriesCourseFragment.activity
        override fun hostContext(): android.content.Context = requireContext()
        override fun originalReceiverGroup() = mReceiverGroup
        override fun videoView(): com.kk.taurus.playerbase.widget.BaseVideoView? = getVideoBinding()?.baseVideoView
        override fun title(): String? = this@SeriesCourseFragment.title ?: getCurrentVideoLesson()?.title
        override fun coverUrl(): String? = this@SeriesCourseFragment.imageUrl ?: getCurrentVideoLesson()?.cover_url
        override fun pipTag(): String = "SeriesCoursePip"
        override fun setUserPause(paused: Boolean) {
            this@SeriesCourseFragment.userPause = paused
        }
        override fun isPlaying(): Boolean {
            return getVideoBinding()?.baseVideoView?.let { it.B() } ?: false
        }
        override fun onApplyEnterUi() {
            // 关闭视频播放器中已开启的弹窗（倍速 / 评分 / 课程对话框）
            dismissSpeedView()
            dismissScoreView()
            getCourseVideoDialogBuilder()?.dismiss()
            // Padding and copies of both layout params are saved before they are overwritten
            // below; onApplyExitUi puts them back.
            seriesPipRootPaddingTop = root?.paddingTop ?: 0
            seriesPipRootPaddingBottom = root?.paddingBottom ?: 0
            seriesPipVideoConsLayoutParams = mBinding.videoCons.layoutParams?.let { copyForRestore(it) }
            seriesPipBaseVideoLayoutParams = getVideoBinding()?.baseVideoView?.layoutParams?.let { copyForRestore(it) }

            val candidates = listOf<View>(
                mBinding.headerLayout, mBinding.infoLayout, mBinding.viewPager, mBinding.coordinatorLayout,
                mBinding.titleText, mBinding.tabBar.root, mBinding.subtitleText, mBinding.bottomLayout,
                mBinding.actionLayout, mBinding.previewPanel.root, mBinding.previewLayout, mBinding.footerView
            )
            // Each view's visibility before entering is recorded, so exit restores what it was
            // rather than forcing VISIBLE.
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
            getVideoBinding()?.baseVideoView?.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )

            (mBinding.playerHolder.parent as? View)?.bringToFront()
        }
        override fun onApplyExitUi() {
            // Exiting without a recorded enter returns early and restores nothing.
            val hidden = seriesPipHiddenViews ?: return
            hidden.forEach { (v, vis) -> v.visibility = vis }
            restoreSeriesIntroWebViewAfterPip()
            root?.setPadding(0, seriesPipRootPaddingTop, 0, seriesPipRootPaddingBottom)
            seriesPipVideoConsLayoutParams?.let { mBinding.videoCons.layoutParams = it }
            seriesPipBaseVideoLayoutParams?.let { lp -> getVideoBinding()?.baseVideoView?.layoutParams = lp }
            // The saved state is cleared so the next enter captures fresh values.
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
            // The position is saved as the total duration before finishing. The finish toast and
            // reward dialog are each suppressed for this one finish.
            savePlayPos(getTotalDuration())
            getVideoViewModel()?.suppressFinishToastOnce()
            getVideoViewModel()?.suppressFinishRewardDialogOnce()
            getVideoViewModel()?.finishVideoLesson(false)
        }
        override fun onReplayFromStart() {
            this@SeriesCourseFragment.onReplayCurrentLesson()
        }
    }.also { seriesPipController = it }
    private var seriesPipHiddenViews: Map<View, Int>? = null
    private var seriesPipVideoConsLayoutParams: ViewGroup.LayoutParams? = null
    private var seriesPipBaseVideoLayoutParams: ViewGroup.LayoutParams? = null
    private var seriesPipRootPaddingTop: Int = 0
    private var seriesPipRootPaddingBottom: Int = 0
    private var seriesPipWebContentVisibility: Int? = null
    private var seriesPipWebViewPaused: Boolean = false

    private fun handleAiGuideHeaderClick(
        bean: CoursesSeriesResponse.DataBean.LessonsBean,
        guideNodeSeekMs: Long = -1L
    ) {
        // The pending seek is reset before any early return, so a rejected click cannot leave an
        // old seek for a later switch.
        pendingGuideNodeSeekMs = -1L
        // A null seriesList or a lesson not in it gives -1, and the click is ignored.
        val index = seriesList?.indexOfFirst { it.id == bean.id } ?: -1
        if (index < 0) return
        if (!ClickThrottle.isClickAllowed()) return
        if (!bean.has_permission_to_view) {
            bean.no_permission_prompt?.takeIf { it.isNotBlank() }?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // With in-order learning, every lesson before index must be complete first.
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
        // These values are set before itemResult is assigned, because setting value notifies
        // active observers straight away and they may read them.
        pendingAiGuideSeekFirst = false
        pendingGuideNodeSeekMs = guideNodeSeekMs
        itemResult.value = CatalogueItemResult(true, index)
        // A COMPLETED lesson keeps its status; any other lesson becomes PROCESSING and the
        // catalogue is redrawn.
        if (bean.status != "COMPLETED") {
            bean.status = "PROCESSING"
            refreshCatalogSelection()
        }
    }

    private fun handleDownloadClick() {
        getReplayViedeoInfo()
        // Without a URL or download info, nothing happens and no message is shown.
        if (TextUtils.isEmpty(VIDEO_URL) || downloadInfo == null) {
            return
        }
        val toastPresenter = ToastPresenter(getActivity())
        // The live task map is checked first, keyed by VIDEO_URL. If it has no entry, the stored
        // record for this url and user is used.
        var info: DownloadInfo? =DownloadManager.getInstance().taskMap.get(VIDEO_URL) as DownloadInfo?
        if (info == null) {
            info = InitDownloadInfo().getDownloadInfoPath(
                downloadInfo?.url,
                userid
            )
        }
        // With no record anywhere, a new download starts.
        if (info == null) {
            isclickSave = true
            beginDownload(true)
        } else {
            // States 4 and 0–2 only show a message, chosen by isCanDownload. Any other state
            // starts the download again.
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
     * A null or empty list gives false, and only VIDEO lessons are counted.
     */
    private fun hasIncompleteVideoLesson(): Boolean {
        return seriesList?.any {
            it.lesson_type == "VIDEO" && it.status != TaskState.COMPLETED.toString()
        } == true
    }

    private fun hideSeriesIntroWebViewForPip() {
        val webView = seriesIntroWebView() ?: return
        // Only the first hide records visibility, so a repeated hide cannot record GONE as the
        // value to restore.
        if (seriesPipWebContentVisibility == null) {
            seriesPipWebContentVisibility = webView.visibility
        }
        webView.visibility = View.GONE
        // The flag keeps onPause to one call per hide/restore cycle.
        if (!seriesPipWebViewPaused) {
            webView.onPause()
            seriesPipWebViewPaused = true
        }
    }

    private fun hideSeriesPreviewOverlay() {
        mBinding.previewMask.visibility = View.GONE
        mBinding.previewPanel.root.visibility = View.GONE
        mBinding.previewLayout.visibility = View.GONE
        mBinding.previewTip.visibility = View.GONE
        mBinding.previewButton.visibility = View.GONE
    }
}
