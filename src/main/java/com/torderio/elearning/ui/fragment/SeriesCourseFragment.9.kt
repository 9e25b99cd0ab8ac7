package com.torderio.elearning.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.torderio.elearning.AnimIds
import com.torderio.elearning.ColorRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.fragment.home.TaskState
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import pagehost.BasePageHost
import app.courses.listener.AnalyticsTracker
import app.courses.tracking.SeriesCourseViewModel

class SeriesCourseFragment : BaseNativeFragment(), BasePageHost, PictureInPicturePageController {

    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    private var root: View? = null

    var adapter: SlideFragmentPagerAdapter? = null
    private var shouldRefreshSeriesOnResume = false

    var tabCount: TextView? = null

    private var process = 0
    private val needLocalSave = false
    private var hasStart = false

    private lateinit var seriesStatus: String
    private lateinit var bannerLessonType: String
    private var bannerLessonPermission = false
    private var isClickRecommendItem = false
    private var isClickVideoItem = false
    private var isClickReplayBtn = false
    private var isLandscape = false
    private var commentsTotal = 0

    private var videoViewModel: VideoLessonViewModel? = null
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    private var isClickProductTag = false
    private var pendingPostCompleteStrategy = false
    private var playingLessonId: String? = null
    private var lastPlayCompletedLessonId: String? = null
    private var clickItemIndex: Int = 0
    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null
    private var videoBinding: ActivityVideoViewBinding? = null
    private var specialCourseViewModel: SeriesCourseViewModel? = null
    private var pendingVideoAutoPlay: VideoAutoPlayReason? = null
    private var pipReplayLessonId: String? = null
    private var pendingSeriesCompletedUiAfterPip: Boolean = false
    private var seriesPipHiddenViews: Map<View, Int>? = null

    /** 第一次播放 / 完成一节后自动进入下一节 / 从子课程返回继续播放 */
    private enum class VideoAutoPlayReason {
        FIRST_OPEN,
        NEXT_LESSON,
        RETURN_FROM_SUB,
    }

    private fun initVideoClickListenerLambda57(result: CatalogueItemResult?) {
        // Only an explicit false acts. A null result or null success does nothing.
        if (result?.success == false) {
            isClickRecommendItem = true
            isClickVideoItem = false
            if (hasStart) {
                if (videoBinding?.videoView?.A() == true) {
                    videoBinding?.videoView?.D()
                } else {
                    videoBinding?.videoView?.M()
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

    private var seriesTabTrackEnabled = false

    private fun initViewPage(downloadLessons: List<CoursesSeriesResponse.DataBean.DownloadLessons>) {
        // Tracking stays off while tabs are rebuilt, so selections made by setup are not reported.
        seriesTabTrackEnabled = false
        mBinding.viewPager.setAdapter(adapter)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        val hasAiGuide = adapter?.hasAiGuideTab() == true
        val commentTabIndex = adapter?.getCommentTabIndex() ?: 2
        // adapter must be set before this call, or adapter!! throws.
        for (i in 0..<adapter!!.count) {
            val tab = mBinding.tabLayout.getTabAt(i)
            tab?.setCustomView(LayoutResourceIds.series_tab_item)
            // The non-null casts throw if the tab layout lacks tab_title or tab_count.
            val textView = tab?.customView?.findViewById<View>(ViewIds.tab_title) as TextView
            val countView = tab?.customView?.findViewById<View>(ViewIds.tab_count) as TextView
            // tabCount is set in every pass before the when, so in the comment tab's pass it is
            // that tab's count view. After the loop it holds the last tab's view.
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
            // Branches are tested in order, so an index claimed by an earlier branch never reaches
            // the comment branch. With the AI guide tab, indexes 0 to 2 are always taken by fixed
            // titles.
            val tabText = when {
                i == 0 -> mContext.resources.getString(StringIds.tab_name_1)
                hasAiGuide && i == 1 -> mContext.resources.getString(StringIds.ai_guide_tab_title)
                hasAiGuide && i == 2 -> mContext.resources.getString(StringIds.tab_name_2)
                !hasAiGuide && i == 1 -> mContext.resources.getString(StringIds.tab_name_2)
                i == commentTabIndex -> {
                    val commentText = mContext.resources.getString(StringIds.tab_name_3)
                    if (commentsTotal > 0) {
                        tabCount?.visibility = View.VISIBLE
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

    private fun initViewsLambda3(fragment: SeriesCourseFragment) {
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
                    // process is multiplied by 1000 before it is passed, so 12 becomes 12000.
                    videoBinding?.videoView?.L(process * 1000)
                    isClickProductTag = false
                }
                adapter?.setCommentDialog()
                // In landscape the press is consumed and nothing is closed.
                if (isLandscape) {
                    return true
                }
                // Without a lesson or view model the fragment is closed, but there is no return
                // here, so control still reaches the completion check below.
                if (currentVideoLesson == null || videoViewModel == null) {
                    closeFragment()
                    BaseApplication.isPendingLogout = false
                    videoBinding?.videoView?.N()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoBinding?.videoView?.releasePointerCapture()
                    }
                    specialCourseViewModel?.dismissLoading()
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                // 如果课程已完成，退出不再显示该弹窗
                if (specialCourseViewModel?.seriesStatus.equals("COMPLETED") || mBinding.finishLayout?.visibility != View.GONE) {
                    // After this path runs once the flag is reset to false. If the transaction
                    // throws, the method returns before the reset, so the flag stays set.
                    if (AnalyticsTracker.getBoolean(mContext, "click_medal_value")) {
                        try {
                            // context!! and root!! throw inside the try, so a missing context or
                            // root only skips hiding the keyboard and does not stop the exit.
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
                                val list = filterFragments(
                                    currentActivity
                                        .supportFragmentManager
                                )
                                // An empty list throws here. The catch below takes it and the back
                                // press is still consumed.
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
                        videoBinding?.videoView?.M()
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
        // Nothing changes unless the fragment is attached and picture-in-picture is in use.
        if (!fragment.isAdded || !fragment.isSeriesPictureInPictureActive()) {
            return
        }
        fragment.mBinding.pipHiddenLayout.visibility = View.GONE
        fragment.hideSeriesIntroWebViewForPip()
        (fragment.mBinding.videoContainer.parent as? View)?.bringToFront()
    }

    private fun onReplayCurrentLesson() {
        // The last completed lesson wins over the current one. If neither is known, the id is
        // null.
        val replayLessonId = lastPlayCompletedLessonId ?: currentVideoLesson?.id
        pipReplayLessonId = replayLessonId
        playingLessonId = replayLessonId
        val replayIndex = indexOfLessonId(replayLessonId)
        // indexOfLessonId gives a negative value when the id is absent. clickItemIndex and the
        // course info are then left unchanged.
        if (replayIndex >= 0) {
            clickItemIndex = replayIndex
            syncCourseInfoForPlayingLesson()
        }
        isClickReplayBtn = true
        hasStart = true
        pendingSeriesCompletedUiAfterPip = false
        videoViewModel?.takeFinishDialogFlag()
        // Only a pending NEXT_LESSON auto-play is dropped, so a replay is not followed by a jump
        // to the next lesson. FIRST_OPEN and RETURN_FROM_SUB stay pending.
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

    private fun onResumeLambda15(notNeedImport: Boolean) {
        // Does nothing unless notNeedImport is true.
        if (!notNeedImport) {
            return
        }
        BaseApplication.getInstance().alertDialog?.dismiss()
        BaseApplication.getInstance().alertDialog = null
        BaseApplication.getInstance()?.loginState?.value = false
    }

    /**
     * Returns true for index 0 or less, or when there is no list. For index 3, lessons 0 to 2 must
     * all be COMPLETED. An index past the list size throws.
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
     * The larger side is always the width, whatever the current rotation. For real metrics of
     * 1080x2400 it returns (2400, 1080). Returns null when there is no activity, window manager or
     * display.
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

    private fun markLeavingForSubCourse(lessonType: String?, lessonStatus: String?) {
        scheduleVideoAutoPlay(VideoAutoPlayReason.RETURN_FROM_SUB)
        // Only an unfinished PDF lesson asks for a refresh on resume. Any other lesson clears the
        // flag.
        shouldRefreshSeriesOnResume = lessonType == "PDF" &&
            lessonStatus != TaskState.COMPLETED.toString()
    }

    /**
     * Picture-in-picture counts as active while views are hidden for it, even if the controller no
     * longer reports it.
     */
    private fun isSeriesPictureInPictureActive(): Boolean =
        seriesPipHiddenViews != null || getSeriesPipController().isPictureInPictureActive()

    /**
     * Returns null when auto-play of the next lesson is allowed, otherwise a reason text. Both
     * lateinit fields must be set first, or reading them throws.
     */
    private fun nextLessonAutoPlayBlockReason(): String? {
        val seriesDone = seriesStatus == "COMPLETED"
        if (seriesDone) {
            // When the series is done, the first unfinished lesson must be a video. If there is
            // none, the reason reads "firstIncomplete=null".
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
}
