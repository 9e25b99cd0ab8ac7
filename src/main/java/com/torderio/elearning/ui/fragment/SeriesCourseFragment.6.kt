package com.torderio.elearning.ui.fragment

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.courses.tracking.SeriesCourseViewModel
import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.kk.taurus.playerbase.entity.DataSource
import com.torderio.elearning.CourseRouter
import com.torderio.elearning.StringIds
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.article.CollectRequest
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.dialog.CourseDetailsShareDialog
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity
import com.torderio.elearning.ui.play.BaseVideoViewActivity
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import analytics.BehaviorLogger
import page.BasePageHost

class SeriesCourseFragment : BaseNativeFragment(),
    BasePageHost,
    PictureInPicturePageController {

    private lateinit var mBinding: FragmentSeriesCourseViewBinding
    private var videoBinding: ActivityVideoViewBinding? = null
    private var videoViewModel: VideoLessonViewModel? = null

    private var specialCourseViewModel: SeriesCourseViewModel? = null
    private var clickItemIndex = 0
    private var process = 0 // 当前视频播放进度
    private var totalDuration = 0
    private var speed = 1.0f
    private var hasStart = false
    private var userPause = false
    private var isFinishCourse = false
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null

    private var isLandscape: Boolean = false

    private var productTagsExpanded = false

    private var courseId: String? = null
    private var seriesId: String? = null
    private var seriesIdCourseId: String = ""
    private var lessonsSize = 0
    private var isPlayingIndex = 0

    private var bannerLessonPermission = false
    private var bannerLessonType: String = ""
    private var bannerLessonId: String = ""
    private var banner_no_permission_prompt: String = ""

    private var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean?>? = null
    private var adapter: SlideFragmentPagerAdapter? = null

    private var itemResult = MutableLiveData<CatalogueItemResult>()

    private var seriesProductTagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag> =
        ArrayList()

    private var tagsValue: MutableList<CoursesSeriesResponse.DataBean.ProductTag> = ArrayList()

    companion object {
        fun newInstance(): SeriesCourseFragment {
            return SeriesCourseFragment()
        }
    }


    private fun initGoAheadClickListener() {
        mBinding.bannerView.setOnClickListener {
            mBinding.bannerView.run {
                "mBinding.img == $this"
            }
            if (!bannerLessonPermission) {
                Toast.makeText(this@SeriesCourseFragment.context, banner_no_permission_prompt, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Video banners play in place at the currently playing index; every other type leaves
            // for a sub-course page.
            if ("VIDEO" == bannerLessonType) {
                clickItemIndex = isPlayingIndex
                startCurrentBannerVideoLesson(true)
                return@setOnClickListener
            }
            mBinding.bannerView.run {
                "context == $this"
            }
            // seriesList must already be loaded here; the first lesson matching the banner id
            // supplies the tags.
            for (lesson in seriesList!!) {
                if (lesson?.id.equals(bannerLessonId)) {
                    initTag(lesson?.product_tags)
                    break
                }
            }

            this@SeriesCourseFragment.context?.let {
                // Reads the current lesson's status before it is cleared below.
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
        // Runs once when the listener is set up, not on each click.
        triggerVideoAutoPlayIfReady()
    }

    private fun initPlay(url: String?, title: String) {
        try {
            // The first call binds the data source and starts playback; later calls only resume a
            // pause the user made, so the source is never set twice.
            if (!hasStart) {
                // Any picture-in-picture player from either video activity is finished before this
                // view receives its source.
                BaseVideoVerticalScreenViewActivity.finishActivePictureInPictureIfNeeded()
                BaseVideoViewActivity.finishActivePictureInPictureIfNeeded()
                val dataSource = DataSource(url)
                dataSource.setTitle(title);
                videoBinding?.videoView?.setDataSource(dataSource)
                videoBinding?.videoView?.K()

                videoBinding?.videoView?.setSpeed(speed)

                hasStart = true
                incrementLearningUserCountOnVideoStart()
                /** 有播放进度且本课未完成时，根据进度判断是否已学完  */
                if (process != 0 && "COMPLETED" != seriesList?.get(clickItemIndex)?.status) {
                    isFinishCourse = (process >= totalDuration)
                }
                refreshCatalogSelection()
                // The selection is applied again after the catalog view's queued work runs, so it
                // also holds once the list is laid out.
                mBinding.catalogView.post { refreshCatalogSelection() }

                /** 绑定当前课程的 AI Guide 数据 */
                bindAiGuideForCurrentLesson()

                /** 将当前视频播放进度传递给 AI Guide tab */
                if (adapter?.hasAiGuideTab() == true && !currentVideoLesson?.ai_guide_list.isNullOrEmpty()) {
                    // Progress is scaled by 1000 for the AI Guide tab, e.g. 90 becomes 90000, and
                    // is passed only when that tab exists and the lesson has guide entries.
                    adapter?.aiGuideFragment?.onInitialPosition(process * 1000)
                }

            } else {
                // The flag is cleared before resuming, so a later call does not resume again.
                if (userPause && videoBinding?.videoView?.A() == true) {
                    userPause = false
                    videoBinding?.videoView?.I()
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
     * Null tags fall back to the series-level tags. No tags hides everything, one tag shows
     * inline, and several show a summary row that expands into the full list.
     */
    private fun initTag(productTags: List<CoursesSeriesResponse.DataBean.ProductTag>?) {
        val currentContext = context ?: return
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
        // Every call starts collapsed, even if the previous lesson's list was expanded.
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
        summaryBinding?.countText?.setTextColor(-7763059)
        summaryBinding?.priceText?.setTextColor(-1948283)
        summaryBinding?.titleText?.setTextColor(-7763059)
        summaryBinding?.countText?.text = currentContext.getString(StringIds.product_tag_summary_label)
        summaryBinding?.priceText?.text = tagsValue[0].name ?: ""
        summaryBinding?.titleText?.text =
            currentContext.getString(StringIds.product_tag_count, tagsValue.size)
        summaryBinding?.root?.setOnClickListener {
            BehaviorLogger.logEvent("seriesClickProductExpand", seriesIdCourseId)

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
        videoViewModel?.videoPlayingState?.observe(this) { b1 ->
            onVideoPlayingChanged(this, b1)
        }
        // Two observers on the same data; both run on every change.
        itemResult.observe(this) { result ->
            onCatalogItemChanged(this, result)
        }
        itemResult.observe(this) { result ->
            onCatalogItemRefreshed(this, result)
        }
    }


    /**
     * In landscape, back only rotates to portrait. A completed series or a visible lock view stops
     * the video and closes; otherwise a dialog is shown.
     */
    private fun onBackClick() {
        if (isLandscape) {
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //设置竖屏
        } else if ("COMPLETED" == specialCourseViewModel?.seriesStatus || mBinding.lockView?.visibility != View.GONE) {
            videoBinding?.videoView?.M()
            closeFragment()
        } else {
            showDialog();
        }
    }


    private fun onCollectClick() {
        // Toggles the favorite; the share dialog's collect button sends the same SERIES request.
        if (specialCourseViewModel!!.isFavorite) {
            val collectRequest01 = CollectRequest()
            collectRequest01.series_id = seriesId
            collectRequest01.type = "SERIES"
            specialCourseViewModel!!.cancleCollect(collectRequest01)
        } else {
            val collectRequest = CollectRequest()
            collectRequest.series_id = seriesId
            collectRequest.type = "SERIES"
            specialCourseViewModel!!.collect(collectRequest)
        }
    }


    private fun onShareClick() {
        // Sharing does nothing until the lesson list has loaded.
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
                val collectRequest01 = CollectRequest()
                collectRequest01.series_id = seriesId
                collectRequest01.type = "SERIES"
                specialCourseViewModel!!.cancleCollect(collectRequest01)
            } else {
                val collectRequest = CollectRequest()
                collectRequest.series_id = seriesId
                collectRequest.type = "SERIES"
                specialCourseViewModel!!.collect(collectRequest)
            }
        })
        dialogBuilder.setOnBeforeWxShare { }

        // Any app-wide dialog is dismissed before the new one is stored, so only one is held at a
        // time.
        BaseApplication.getInstance().alertDialog?.dismiss()
        BaseApplication.getInstance().alertDialog = null
        BaseApplication.getInstance().alertDialog = dialogBuilder.create()
    }
}
