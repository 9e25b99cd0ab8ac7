/*
 * Plays one lesson video in portrait and stores its playback position in ConfigPrefs, in whole
 * seconds, under a key built from the video url and the contact id. The intent supplies the
 * lesson, course and series ids, a first position and a title. The lesson details then arrive
 * through setData, which chooses the start point, builds the covers and starts playback once.
 * Pause, back, the -122 event and localSave all write the position through savePlayPos, and back
 * leaves closing the page to the view model. A static weak reference tracks the live instance, so
 * other code can end it while it is in picture-in-picture or bring it back after a WeChat share.
 */
package com.torderio.elearning.ui.play

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.courses.listener.ConfigPrefs
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.torderio.elearning.R
import com.torderio.elearning.databinding.ActivityBaseVideoCourseViewBinding
import com.torderio.elearning.databinding.ActivityVideoCourseViewBinding
import com.torderio.elearning.model.article.ArticleBean
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.play.cover.ControllerVerticalCover
import com.torderio.elearning.play.cover.VerticalVideoCompleteCover
import com.torderio.elearning.viewmodels.VideoCourseViewModel
import java.lang.ref.WeakReference
import java.net.URLEncoder

/**
 * The portrait video lesson page that CourseRouter.openVideoLesson opens for every VIDEO lesson: the
 * lesson's video on top (with the vertical controller and completion covers), its title, and the
 * collect/score/comment part that VideoCourseViewModel drives. The view model loads the lesson
 * (guests, follow state, details) and calls back setFollowInfo/setData/setErrorUI; the position is
 * kept per video like BaseVideoViewActivity's.
 */
class BaseVideoVerticalScreenViewActivity : BaseActivity(), OnPlayerEventListener {

    companion object {
        /**
         * Weak, so the companion never keeps a destroyed page alive; onCreate replaces it, and
         * onDestroy clears it only while it still points at that page.
         */
        private var activeInstance: WeakReference<BaseVideoVerticalScreenViewActivity>? = null

        /** Ends a lesson page that is playing in picture-in-picture before another player opens. */
        @JvmStatic
        fun finishActivePictureInPictureIfNeeded() {
            val activity = activeInstance?.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            // Below Android O, or when the page is not in picture-in-picture, the page is left
            // running.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !activity.isInPictureInPictureMode) return
            activity.finish()
        }

        /** A WeChat share answered: the lesson page that left for it comes back to the front. */
        @JvmStatic
        fun restoreAfterWxShareIfNeeded(context: Context) {
            val activity = activeInstance?.get() ?: return
            // Only a live page that set isLeavingForWxShare is brought back.
            if (activity.isFinishing || activity.isDestroyed || !activity.isLeavingForWxShare) return
            val intent = Intent(context, BaseVideoVerticalScreenViewActivity::class.java)
            // NEW_TASK allows starting from a context that is not an activity; REORDER_TO_FRONT
            // brings an existing instance of this page forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }

    /** Set by the share actions just before WeChat opens; cleared when the page is back. */
    var isLeavingForWxShare = false
    var articleBean: ArticleBean? = null
    var seriesGuests: List<CoursesSeriesGuestResponse.DataBean>? = null
    var guestFollows: List<CoursesGuestFollowResponse.DataBean>? = null

    private var binding: ActivityBaseVideoCourseViewBinding? = null
    private var courseBinding: ActivityVideoCourseViewBinding? = null
    private lateinit var mViewModel: VideoCourseViewModel
    private var receiverGroup: ReceiverGroup? = null
    private var lessonId: String? = null
    private var courseId: String? = null
    private var seriesId: String? = null
    private var videoUrl = ""
    private var process = 0
    private var totalDuration = 0
    private var isFinish = false
    private var hasStart = false
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only one lesson page lives at a time: an older page that is not already finishing is
        // closed as this one opens.
        activeInstance?.get()?.let { if (it !== this && !it.isFinishing) it.finish() }
        activeInstance = WeakReference(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_video_course_view)
        val container = findViewById<FrameLayout>(R.id.course_info_container)
        courseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_video_course_view, container, true)

        lessonId = intent.getStringExtra("lesson_id_key")
        courseId = intent.getStringExtra("course_id_key")
        seriesId = intent.getStringExtra("series_id_key")
        // This is only a first value; setData replaces it with the saved position or the server's
        // position.
        process = intent.getIntExtra("process", 0)
        binding?.titleText?.text = intent.getStringExtra("title")
        binding?.backImage?.setOnClickListener { finish() }

        mViewModel = VideoCourseViewModel(this, this, true, false)
        mViewModel.targetId = lessonId
        courseBinding?.let { mViewModel.setBinding(it) }
        mViewModel.loadSeriesGuests(lessonId, null, this)
    }

    override fun initActionBar() {}
    override fun initWidget() {}
    override fun initListener() {}

    fun setFollowInfo(
        seriesGuests: List<CoursesSeriesGuestResponse.DataBean>?,
        guestFollows: List<CoursesGuestFollowResponse.DataBean>?
    ) {
        this.seriesGuests = seriesGuests
        this.guestFollows = guestFollows
    }

    /** The lesson's details came: its video starts where the user left it. */
    fun setData(
        seriesGuests: List<CoursesSeriesGuestResponse.DataBean>?,
        guestFollows: List<CoursesGuestFollowResponse.DataBean>?,
        bean: ArticleBean?
    ) {
        setFollowInfo(seriesGuests, guestFollows)
        // A null bean keeps the follow info but leaves the page unchanged.
        if (bean == null) return
        articleBean = bean
        binding?.titleText?.text = bean.title
        courseBinding?.emptyView?.visibility = View.GONE
        courseBinding?.scoreButton?.visibility = if (bean.isIs_score) View.VISIBLE else View.GONE
        videoUrl = bean.content_url ?: ""
        totalDuration = bean.total_duration
        isFinish = "COMPLETED" == bean.status
        // The start point is chosen in seconds: the saved value for this video, or the server's
        // duration instead when it is further on and short of the end. For example, saved 30,
        // duration 50 and total 120 give 50, while duration 120 of 120 keeps 30.
        process = ConfigPrefs.getIntConfig(processKey())
        if (bean.duration < bean.total_duration && bean.duration > process) process = bean.duration
        val videoView = binding?.videoView ?: return
        // A new receiver group is built on every setData call and replaces the covers of the
        // previous one.
        val group = ReceiverGroup()
        group.addReceiver(
            "controller_cover",
            ControllerVerticalCover(
                this, process * 1000, isFinish, bean.isAllow_progress_drag, courseId, lessonId, courseId, seriesId,
                bean.isIs_favorite, null, false, false
            )
        )
        group.addReceiver("complete_cover", VerticalVideoCompleteCover(true, false, this, mViewModel))
        receiverGroup = group
        videoView.setReceiverGroup(group)
        videoView.setOnPlayerEventListener(this)
        videoView.setEventHandler(object : OnVideoViewEventHandler() {
            override fun onAssistHandle(view: BaseVideoView?, eventCode: Int, bundle: Bundle?) {
                super.onAssistHandle(view, eventCode, bundle)
                // the controller's back button (-100) and the complete cover's close icon (-110) leave as the back key
                // does; the controller's full-screen button (-104) turns the page; -122: the position moved on
                if (eventCode == -100 || eventCode == -110) onBackPressed()
                if (eventCode == -104) requestedOrientation =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                if (eventCode == -122) savePlayPos(videoView.currentPosition)
            }
        })
        // hasStart stops a repeated setData from restarting the video; the covers are still
        // rebuilt.
        if (!hasStart) {
            val dataSource = DataSource(videoUrl)
            dataSource.title = bean.title
            videoView.setDataSource(dataSource)
            videoView.start()
            hasStart = true
        }
        // Study begins after each setData call, and isFinish tells the view model whether the
        // lesson was already COMPLETED.
        mViewModel.beginStudy(lessonId, seriesId, isFinish)
    }

    fun setErrorUI(error: String?) {
        binding?.videoView?.visibility = View.GONE
        courseBinding?.emptyView?.visibility = View.VISIBLE
        // An empty or null error falls back to the generic load-failed text.
        Toast.makeText(this, if (TextUtils.isEmpty(error)) getString(com.torderio.elearning.StringIds.loadFailed) else error, Toast.LENGTH_SHORT).show()
    }

    /** The comment total of the lesson; none clears it. */
    fun updateCommentTabCount(number: String?) {
        // For example, "12" is shown as "(12)".
        courseBinding?.commentCount?.text = if (number == null) "" else "($number)"
    }

    fun onCommentListEmptyChanged(empty: Boolean) {
        courseBinding?.emptyCommentView?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /** The lesson is done: the whole video counts as watched. */
    fun localSave() {
        // totalDuration is in seconds, so it is turned into milliseconds here, and savePlayPos
        // divides by 1000 again.
        savePlayPos(totalDuration * 1000)
    }

    /**
     * Joins the shared prefix, the URL-encoded video url and the contact id, so each video keeps
     * its own position for each contact.
     */
    private fun processKey(): String =
        BaseVideoViewActivity.PROCESS_KEY + URLEncoder.encode(videoUrl) + AppConfig.contactId2

    private fun savePlayPos(positionMs: Int) {
        // Nothing is stored until setData has set a url. Positions are cut to whole seconds, so
        // 65999 ms is stored as 65.
        if (videoUrl.isNotEmpty()) ConfigPrefs.putIntConfig(processKey(), positionMs / 1000)
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        // the first start jumps to the saved position (seconds); the completion cover ends the study
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START && isFirst) {
            // isFirst limits the seek to the first rendered frame, so later render starts keep the
            // current position.
            if (process != 0) binding?.videoView?.seekTo(process * 1000)
            isFirst = false
        }
    }

    /** Leaving ends the study: the view model sends the watched seconds, then closes the page. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The position is stored first, because finishCourseStudy with finishActivityOnDone set
        // ends the page instead of this method calling finish().
        binding?.videoView?.let { savePlayPos(it.currentPosition) }
        mViewModel.finishActivityOnDone = true
        mViewModel.finishCourseStudy()
    }

    override fun onResume() {
        super.onResume()
        BaseApplication.instance.setCurrentActivity(this)
        // Once the page is resumed, the WeChat round trip is over, so restoreAfterWxShareIfNeeded
        // no longer brings this page forward.
        isLeavingForWxShare = false
        val videoView = binding?.videoView ?: return
        // Playback resumes only if setData has started it and the player is in a playback state.
        if (hasStart && videoView.isInPlaybackState) videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        val videoView = binding?.videoView ?: return
        // In picture-in-picture the page is paused but still visible, so the video keeps playing
        // and no position is saved here.
        if (isInPictureInPictureModeCompat()) return
        savePlayPos(videoView.currentPosition)
        if (videoView.isInPlaybackState) videoView.pause()
    }

    private fun isInPictureInPictureModeCompat(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode

    override fun onDestroy() {
        binding?.videoView?.stopPlayback()
        // Cleared only if no newer page has already taken the reference.
        if (activeInstance?.get() === this) activeInstance = null
        super.onDestroy()
    }
}
