package com.torderio.elearning.ui.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.torderio.elearning.ColorRes
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.ui.activity.InitDownloadInfo
import com.torderio.elearning.ui.activity.PreviewActivity
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.utils.ViewsUtil
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import app.courses.tracking.SeriesCourseViewModel
import pagehost.BasePageHost
import java.util.UUID

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private var specialCourseViewModel: SeriesCourseViewModel? = null
    var videoViewModel: VideoLessonViewModel ?= null
    var videoBinding: ActivityVideoViewBinding ?= null
    private var courseId: String? = null
    private var lessonId: String? = null
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    private var seriesId: String? = null
    var adapter: SlideFragmentPagerAdapter? = null
    private var downloadInfo: DownloadInfo? = null
    private var imageUrl: String? = null
    private var title: String? = null
    private var totalDuration: Int = 0
    private var VIDEO_URL: String = ""
    private var userid: String = ""
    /**
     * Generated once for each fragment instance and returned unchanged by getUuid().
     */
    private var uuid: String = UUID.randomUUID().toString()
    private var seriesTabTrackEnabled = false


    var isFinishCourse = false//判断系列当前课程是否学习完成（不是系列学习完成）
    var isClickProductTag = false // 是否已点击产品标签
    var isClickVideoItem = false // 是否已点击视频片段
    private var isCanDownload = false
    var isClickReplayBtn = false // 是否已点击重播按钮
    var isClickDownLoad = false
    var isClickSeriesShare = false
    var isFavorite = false
    var isFinish = false
    var isFirstLoad = false
    var isLandscape = false
    var isPlayingIndex = 0
    var isSaved = false
    var isSeriesFinishClickCourse = false
    private var isShared = false
    var isStartLearning = false
    var isToSetting = false
    var isLoading = true
    var isFirst = false


    /** 是否正在离开当前页面去微信分享 */
    private var isLeavingForWxShare = false
    /**
     * Once marked, this stays true for the life of this fragment, because nothing here resets it.
     */
    override fun isLeavingForWxShare(): Boolean = isLeavingForWxShare

    override fun markLeavingForWxShare() {
        isLeavingForWxShare = true
    }

    fun init() {
        // Posted so the tab layout has been measured and its width is no longer zero. With 4 or
        // more tabs the strip wraps its content; with fewer it takes 90% of the measured width,
        // e.g. 1000 px gives 900 px.
        mBinding.rootLayout.post(Runnable {
            val tabLaypit = mBinding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
            tabLaypit.width = if (seriesTabViews(mBinding.tabLayout).size >= 4) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (mBinding.tabLayout.width * 0.9).toInt()
            }
            mBinding.tabLayout.layoutParams = tabLaypit


            // Lets the host activity's pager keep two pages on each side alive while this page is
            // shown.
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

        // If the fragment has no activity, the metrics are not filled and the width used below
        // stays 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)
        val width: Int = outMetrics.widthPixels
        lp.width = width
        // Video height is 0.65 of the display width, e.g. 1080 px wide gives 702 px tall.
        lp.height = (lp.width * 0.65).toInt()


        lp.setMargins(0, 0, 0, 0)

        videoBinding?.videoView?.layoutParams = lp


        // The player container gets the same width and 0.65 ratio as the video view so both cover
        // the same area.
        lp = mBinding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)

        lp.width = outMetrics.widthPixels
        lp.height = (lp.width * 0.65).toInt()


        lp.setMargins(0, 0, 0, 0)

        mBinding.playerContainer.layoutParams = lp

        // The cover container uses the same size again so it hides the player exactly until
        // playback starts.
        lp = mBinding.coverContainer.layoutParams as ConstraintLayout.LayoutParams
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)

        lp.width = outMetrics.widthPixels
        lp.height = (lp.width * 0.65).toInt()


        lp.setMargins(0, 0, 0, 0)

        mBinding.coverContainer.layoutParams = lp

    }

    fun initListener() {
        mBinding.backButton.setOnClickListener {
            // When the share button is selected, the page closes without saving the play position.
            // Otherwise the position is saved first, unless it was already saved.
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
        mBinding.shareButton.setOnClickListener {
            fragment.isClickSeriesShare = true
        }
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
                videoBinding?.videoView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    // Runs only once, after the next layout pass. It moves the video view to the
                    // container's origin and hides the cover.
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
                // Without an adapter, the comment tab falls back to index 2. The AI guide index
                // falls back to -1, which never matches a tab position.
                val commentTabIndex = adapter?.getCommentTabIndex() ?: 2
                val aiGuideTabIdx = adapter?.getAiGuideTabIndex() ?: -1
                if (seriesTabTrackEnabled) {
                    trackSeriesTabClick(tab.position, aiGuideTabIdx, commentTabIndex)
                }
                // The comment panel is shown only while the comment tab is selected and is hidden
                // for every other tab.
                if (tab.position == commentTabIndex) {
                    mBinding?.commentPanel?.panelView?.setVisibility(View.VISIBLE)
                } else {
                    mBinding?.commentPanel?.panelView?.setVisibility(View.GONE)
                }
                // The guide fragment is told its visibility on every selection. Its position is
                // synced only when its own tab becomes selected.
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
                // INVISIBLE rather than GONE, so the tab keeps the same height whether it is
                // selected or not.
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

    fun initValues() {
        // Skipped when the fragment is not attached, because the binding and the resources below
        // need a host.
        if (!isAdded) return

        // 获取视频相关字段
        downloadInfo = InitDownloadInfo().initValues(VIDEO_URL,title,courseId,lessonId,totalDuration,isFinish,isFavorite,imageUrl,isCanDownload,userid,isShared)

        // 清除可能存在的左侧下载图标
        mBinding.downloadLabel?.setCompoundDrawables(null, null, null, null)
        
        // 更新下载按钮状态
        updateDownloadButtonLabel()
    }

    fun initViews() {

        mBinding.commentPanel.panelView.setVisibility(View.GONE)
        // The view models are created before the video view is inflated. VideoLessonViewModel
        // receives the current lesson as it is at this point.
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
        // Pins the inflated video view to the top-left corner of the video container.
        layoutParams.topToTop = container.id
        layoutParams.leftToLeft = container.id


        videoBinding = ActivityVideoViewBinding.inflate(LayoutInflater.from(context))
        videoBinding?.root?.layoutParams = layoutParams
        container.addView(videoBinding?.root)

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

}
