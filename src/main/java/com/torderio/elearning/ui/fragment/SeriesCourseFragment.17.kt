package com.torderio.elearning.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.widget.LoadingDialog
import com.torderio.elearning.databinding.ActivityVideoViewBinding
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding
import com.torderio.elearning.model.CatalogueItemResult
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.ui.adapter.SlideFragmentPagerAdapter
import com.torderio.elearning.ui.dialog.CourseSpeedDialog
import com.torderio.elearning.ui.dialog.CourseVideoShareDialog
import com.torderio.elearning.viewmodels.VideoLessonViewModel
import app.courses.tracking.SeriesCourseViewModel
import app.download.DownloadManager
import listener.SpeedChangeListener
import page.BasePageHost

class SeriesCourseFragment : BaseNativeFragment() , BasePageHost, PictureInPicturePageController {

    var isStartLearning = false

    var seriesStatus: String = ""
    var seriesTitle: String = ""
    var seriesIdCourseId: String = ""
    private var currentVideoLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null
    var seriesProductTagsValue: List<CoursesSeriesResponse.DataBean.ProductTag> = emptyList()

    var seriesList: List<CoursesSeriesResponse.DataBean.LessonsBean>? = null


    var guestBeans: List<CoursesSeriesGuestResponse.DataBean>? = null
    var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null

    fun setFollowInfo(
        guestBean: List<CoursesSeriesGuestResponse.DataBean>,
        followBean: List<CoursesGuestFollowResponse.DataBean>
    ) {
        // With no adapter yet this does nothing. The guestBeans and followBeans fields are not
        // updated here.
        adapter?.setGuestInfoList(guestBean, followBean)
    }

    lateinit var layoutContext: Context

    companion object {
        /**
         * Takes no arguments; state goes in through the public fields after creation.
         */
        fun newInstance(): SeriesCourseFragment {
            val fragment = SeriesCourseFragment()
            return fragment
        }
    }

    var lessonsSize = 0
    var tagsValue: List<CoursesSeriesResponse.DataBean.ProductTag> = emptyList()

    lateinit var loadingDialog: LoadingDialog

    var isFavorite: Boolean = false

    var isSaved = false

    var uuid: String = ""

    var isclickSave = false
    /**
     * Must be assigned before the click and status methods run, or they throw.
     */
    private lateinit var mBinding: FragmentSeriesCourseViewBinding

    private var adapter: SlideFragmentPagerAdapter? = null

    var videoBinding: ActivityVideoViewBinding? = null

    var videoViewModel: VideoLessonViewModel? = null

    var seriesCount: Int = 0
    var tabCount: TextView? = null

    var isFinish = false

    var isFinishCourse = false

    var isSeriesFinishClickCourse = false

    private var specialCourseViewModel: SeriesCourseViewModel? = null

    var downloadManager: DownloadManager? = null

    var downloadInfo: DownloadInfo? = null

    var fullScreenVideoShareDialog: AlertDialog? = null

    var isFirstLoad = false

    var isLandscape = false

    var isPlayingIndex = 0

    var isToSetting = false

    lateinit var mContext: Context

    var observer: Observer<Boolean>? = null

    var process = 0

    var totalDuration = 0

    var isLoading = true

    var itemResult: MutableLiveData<CatalogueItemResult> = MutableLiveData()

    var VIDEO_URL: String = ""

    var path: String = ""

    var userid: String = ""

    var initOnResume = false

    var isFirst = false

    fun setOnclickItemVideo() {
        mBinding.playButton?.setOnClickListener {
            startPlay()
        }
        mBinding.shareButton?.setOnClickListener {
            // Sharing is only offered once learning has started, and the lesson is finished before
            // the dialog opens. A tap before that starts playback instead.
            if (isStartLearning) {
                videoViewModel?.finishVideoLesson(true)
                showShareView()
            } else {
                startPlay()
            }
        }
        // The listener is attached even though the button is hidden below.
        mBinding.speedButton?.setOnClickListener {
            showSpeedView()
        }
        // These controls stay hidden in the series layout.
        mBinding.thumbnailView?.visibility = View.GONE
        mBinding.loadingView?.visibility = View.GONE
        mBinding.speedButton?.visibility = View.GONE
    }

    fun setRatingQaStatus() {

        // The rating view is always hidden. The questionnaire is only ever shown here, never
        // hidden, and only when the view model exists and reports one.
        this.mBinding.ratingView.visibility = View.GONE

        if (specialCourseViewModel?.hasQuestionnaire ?: false) {
            this.mBinding.questionnaireView.visibility = View.VISIBLE
        }
    }


    var speed = 0F

    private var isClickNotAsk = false

    fun showDialog() {
        // Once this flag is set the method does nothing, so the lesson is neither finished nor the
        // fragment closed.
        if (isClickNotAsk) {
            return
        }
        videoBinding?.videoView?.M()

        // Only a lesson that has not started closes the fragment here. A started one is finished
        // and the fragment stays open.
        if (isStartLearning) {
            videoViewModel?.finishVideoLesson(true)
        } else {
            closeFragment()
        }
    }

    fun showShareView() {
        CourseVideoShareDialog.Builder(mContext, currentVideoLesson, null).apply {
            setCopyClick {
            }
            setShareClick {
            }
            // Marks the page as being left just before the Wx share begins.
            setOnBeforeWxShare {
                markLeavingForWxShare()
            }
        }.create()
    }

    private var builderSpeed: CourseSpeedDialog.Builder? = null


    fun showSpeedView() {
        // The stored speed is handed to the dialog as the current value; it is 0 until a choice is
        // made, not 1.0. Each option below keeps the player, the stored speed, the controller
        // label and the tracking on the same value, e.g. 1.25f with "1.25".
        builderSpeed = CourseSpeedDialog.Builder(mContext, speed, null, object : SpeedChangeListener {
            // Back to normal speed, 1.0.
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

    override fun tryEnterPictureInPicture(): Boolean {
        // Checked first, so the controller is never asked when entry is not allowed.
        if (!canEnterPictureInPicture()) return false
        return getSeriesPipController().tryEnterPictureInPicture()
    }

    private enum class VideoAutoPlayReason {
        FIRST_OPEN, NEXT_LESSON, RETURN_FROM_SUB
    }


}
