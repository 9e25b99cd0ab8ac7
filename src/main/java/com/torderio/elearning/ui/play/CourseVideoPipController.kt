/*
 * Coordinates picture-in-picture, a media session and a background playback notification around a
 * playerbase video view, with the subclass supplying the host activity, the player and the UI
 * hooks. Entering PiP swaps the player's receiver group for an empty one, starts a media session
 * whose state feeds the PiP params, and binds the notification. Exiting reattaches the original
 * group and pushes the current player state into its covers as events. Host lifecycle callbacks
 * (stop, resume, PiP mode change) drive flags that pause playback when the PiP window is closed,
 * and the host reads that outcome once through consumePausedByPipClose.
 */
package com.torderio.elearning.ui.play

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import com.kk.taurus.playerbase.AVPlayer
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.torderio.elearning.play.cover.CompleteCover
import com.torderio.elearning.play.cover.ControllerCover
import com.torderio.elearning.play.cover.ControllerVerticalCover
import com.torderio.elearning.play.cover.VerticalVideoCompleteCover

abstract class CourseVideoPipController {
    /**
     * Callbacks used by the notification manager, bound on every showBackgroundNotification call
     * and unbound by hideBackgroundNotification. Play goes through the same resume-or-replay path
     * as the media session. Pause and close both mark a user pause before pausing the video, and
     * close also resyncs the covers.
     */
    private val notificationController = object : VideoPlaybackNotificationManager.Controller {
        override fun title(): String? = this@CourseVideoPipController.title()
        override fun coverUrl(): String? = this@CourseVideoPipController.coverUrl()
        override fun isPlaying(): Boolean = this@CourseVideoPipController.isPlaying()
        override fun play() {
            playOrReplayFromCurrentState()
        }

        override fun pause() {
            setUserPause(true)
            videoView()?.pause()
            refreshActions()
        }

        override fun onPlaybackStateChanged() {
            refreshActions()
            syncCoverPlayState()
        }

        override fun onNotificationClose() {
            setUserPause(true)
            videoView()?.pause()
            refreshActions()
            syncCoverPlayState()
        }
    }
    /**
     * Created lazily by ensureMediaSession and set back to null by releaseMediaSession;
     * refreshActions does nothing while it is null.
     */
    private var mediaSession: CoursePipMediaSession? = null
    /**
     * True from onEnterPictureInPictureUi until the exit or enter-failed handling. It keeps
     * onApplyEnterUi from running twice and makes the exit work a no-op when nothing was applied.
     */
    private var isPipUiApplied = false
    /**
     * Set whenever the original receiver group is reattached. Only the host clears it, through
     * clearSkipConfigurationReceiverRebind.
     */
    private var skipNextConfigurationReceiverRebind = false
    /**
     * Set by onHostStopped, read and cleared by consumePausedByPipClose, and also cleared on
     * entering PiP and on release.
     */
    private var pausedByPipClose = false
    /**
     * Set when PiP mode ends and cleared on resume. A stop that follows PiP exit with no resume in
     * between is treated as the PiP window being closed, so playback is paused.
     */
    private var pendingPauseIfPipClosed = false

    protected abstract fun hostActivity(): Activity?
    protected abstract fun hostContext(): Context
    protected abstract fun videoView(): BaseVideoView?
    protected abstract fun originalReceiverGroup(): ReceiverGroup?
    protected abstract fun isPlaying(): Boolean
    protected abstract fun setUserPause(paused: Boolean)
    protected abstract fun title(): String?
    protected abstract fun coverUrl(): String?
    protected abstract fun pipTag(): String
    /**
     * Called from onPlaybackComplete only while PiP is active or the notification is showing.
     */
    protected abstract fun onPlaybackCompleteClose()
    protected abstract fun onApplyEnterUi()
    protected abstract fun onApplyExitUi()
    /**
     * Called right after rePlay(0), once playback has restarted from the beginning.
     */
    protected open fun onReplayFromStart() {}

    fun shouldSkipConfigurationReceiverRebind(): Boolean = skipNextConfigurationReceiverRebind

    fun clearSkipConfigurationReceiverRebind() {
        skipNextConfigurationReceiverRebind = false
    }

    /**
     * Always false below API O or without a host activity.
     */
    fun isPictureInPictureActive(): Boolean {
        val activity = hostActivity() ?: return false
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode
    }

    /**
     * Needs a video view and active playback. Below API O it only shows the notification and
     * returns false; it also returns false if already in PiP. If the system refuses the request,
     * the applied UI is reverted and the notification is shown instead.
     */
    fun tryEnterPictureInPicture(): Boolean {
        val video = videoView() ?: return false
        if (!isPlaying()) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            showBackgroundNotification(isPlaying = true)
            return false
        }
        val activity = hostActivity() ?: return false
        if (activity.isInPictureInPictureMode) return false

        // The covers are hidden and the media session started before the request, so the first
        // params built below already carry the session's actions.
        onEnterPictureInPictureUi()

        val builder = PictureInPictureParams.Builder()
        ensureMediaSession().applyToPictureInPictureParams(builder)
        val rect = Rect()
        // A source rect hint is set only when part of the video is visible on screen.
        if (video.getGlobalVisibleRect(rect) && !rect.isEmpty) {
            builder.setSourceRectHint(rect)
        }
        val entered = activity.enterPictureInPictureMode(builder.build())
        if (!entered) {
            onExitPictureInPictureUi()
            showBackgroundNotification(isPlaying = true)
        }
        return entered
    }

    /**
     * Rebuilds the PiP params from the session, but only while in PiP mode and while a session
     * exists. It is called after every play or pause change so the PiP actions match the state.
     */
    fun refreshActions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val activity = hostActivity() ?: return
        if (!activity.isInPictureInPictureMode) return
        val session = mediaSession ?: return
        val builder = PictureInPictureParams.Builder()
        session.applyToPictureInPictureParams(builder)
        activity.setPictureInPictureParams(builder.build())
    }

    /**
     * Does nothing until the enter UI has been applied. It then replaces the receiver group with
     * an empty one again, updates the actions and reshows the notification with the current play
     * state.
     */
    fun refreshEnterUi() {
        if (!isPipUiApplied) return
        hidePlayerCoversForPictureInPicture()
        refreshActions()
        showBackgroundNotification(isPlaying())
    }

    /**
     * A read-once flag: a second call returns false until onHostStopped sets it again.
     */
    fun consumePausedByPipClose(): Boolean {
        val paused = pausedByPipClose
        pausedByPipClose = false
        return paused
    }

    /**
     * Drops the session and notification and resets the pause flags. It does not call
     * onApplyExitUi and leaves the rebind-skip flag untouched.
     */
    fun release() {
        releaseMediaSession()
        hideBackgroundNotification()
        isPipUiApplied = false
        pendingPauseIfPipClosed = false
        pausedByPipClose = false
    }

    /**
     * Returns early unless a PiP close is pending, the PiP UI is applied or PiP is active. For
     * example, closing the PiP window produces a mode change to false (pending set) and then a
     * stop with no resume, so the UI is restored, playback paused and pausedByPipClose set.
     */
    fun onHostStopped() {
        if (!pendingPauseIfPipClosed && !isPipUiApplied && !isPictureInPictureActive()) {
            return
        }
        pendingPauseIfPipClosed = false
        if (isPipUiApplied) {
            onExitPictureInPictureUi()
        }
        setUserPause(true)
        videoView()?.pause()
        syncCoverPlayState()
        pausedByPipClose = true
    }

    /**
     * Expanding PiP back to full screen brings a resume after the mode change, which clears the
     * pending flag so a later stop does not pause. The notification is kept while PiP is still
     * active.
     */
    fun onHostResumed() {
        pendingPauseIfPipClosed = false
        if (!isPictureInPictureActive()) {
            hideBackgroundNotification()
        }
    }

    fun onHostPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            pendingPauseIfPipClosed = false
            pausedByPipClose = false
            onEnterPictureInPictureUi()
        } else {
            pendingPauseIfPipClosed = true
            onExitPictureInPictureUi()
            // The cover sync is posted to the view's message queue rather than run immediately
            // after the receiver group is reattached.
            videoView()?.post { syncCoverPlayState() }
        }
    }

    /**
     * Ignored unless PiP is active or the notification is showing. Otherwise it marks a user
     * pause, updates actions and covers, switches a visible notification to not playing, and lets
     * the subclass close.
     */
    fun onPlaybackComplete() {
        val isPip = isPictureInPictureActive()
        val isNotificationShowing = VideoPlaybackNotificationManager.isShowing()
        if (!isPip && !isNotificationShowing) return

        setUserPause(true)
        refreshActions()
        syncCoverPlayState()
        if (isNotificationShowing) {
            showBackgroundNotification(isPlaying = false)
        }
        onPlaybackCompleteClose()
    }

    /**
     * Reverts an applied enter UI much like onExitPictureInPictureUi, but it keeps the
     * notification and skips the completion flag and top-bar restore. The notification is shown
     * whenever the player is in a playback state.
     */
    fun onPictureInPictureEnterFailed() {
        if (isPipUiApplied) {
            skipNextConfigurationReceiverRebind = true
            releaseMediaSession()
            videoView()?.let { video ->
                originalReceiverGroup()?.let {
                    video.setReceiverGroup(it)
                    syncPlayerStateToReceivers(video, it)
                }
            }
            onApplyExitUi()
            isPipUiApplied = false
        }
        if (videoView()?.isInPlaybackState() == true) {
            showBackgroundNotification(isPlaying())
        }
    }

    /**
     * The notification is updated only if already showing; this path never creates it.
     */
    fun onPlaybackStateChanged() {
        refreshActions()
        if (VideoPlaybackNotificationManager.isShowing()) {
            showBackgroundNotification(isPlaying())
        }
        syncCoverPlayState()
    }

    fun syncCoverPlayState() {
        val video = videoView() ?: return
        val group = originalReceiverGroup() ?: return
        syncPlayerStateToReceivers(video, group)
    }

    /**
     * Returns the existing session or builds one and stores it. The session's pause refreshes the
     * notification to paused rather than rebuilding PiP actions.
     */
    private fun ensureMediaSession(): CoursePipMediaSession {
        return mediaSession ?: CoursePipMediaSession(hostContext(), pipTag(), object : CoursePipMediaSession.Controller {
            override fun title(): String? = this@CourseVideoPipController.title()
            override fun isPlaying(): Boolean = this@CourseVideoPipController.isPlaying()
            // Reports 0 when there is no video view.
            override fun currentPositionMs(): Long = videoView()?.currentPosition?.toLong() ?: 0L
            override fun play() {
                playOrReplayFromCurrentState()
            }

            override fun pause() {
                setUserPause(true)
                videoView()?.pause()
                VideoPlaybackNotificationManager.refresh(false)
            }

            override fun onPipActionsNeedUpdate() {
                refreshActions()
            }
        }).also { mediaSession = it }
    }

    /**
     * The actions are refreshed after start so the PiP params reflect the live session.
     */
    private fun startMediaSession() {
        ensureMediaSession().start()
        refreshActions()
    }

    private fun releaseMediaSession() {
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * May run twice for one entry, from tryEnterPictureInPicture and from the mode-change
     * callback. onApplyEnterUi runs only the first time, while covers, session and notification
     * are redone each time.
     */
    private fun onEnterPictureInPictureUi() {
        if (!isPipUiApplied) {
            isPipUiApplied = true
            onApplyEnterUi()
        }
        hidePlayerCoversForPictureInPicture()
        startMediaSession()
        showBackgroundNotification(isPlaying())
    }

    private fun onExitPictureInPictureUi() {
        if (!isPipUiApplied) return
        // The original group is about to be set again, so the flag lets the host skip its own
        // rebind after the configuration change.
        skipNextConfigurationReceiverRebind = true
        releaseMediaSession()
        hideBackgroundNotification()
        // The completion flag is written into the group value before the group is reattached and
        // its covers are status-synced.
        videoView()?.let { video ->
            originalReceiverGroup()?.let { group ->
                syncCompletionCoverState(video, group)
                video.setReceiverGroup(group)
                syncPlayerStateToReceivers(video, group)
                restoreControllerTopBar(group)
            }
        }
        onApplyExitUi()
        isPipUiApplied = false
    }

    private fun playOrReplayFromCurrentState() {
        setUserPause(false)
        val video = videoView() ?: return
        // Completed, stopped and idle states, or isInPlaybackState() returning false, restart from position 0. Every other state
        // resumes from where it is.
        if (shouldReplayFromStart(video)) {
            video.rePlay(0)
            onReplayFromStart()
        } else {
            // Playback is started explicitly if resume leaves the player not playing.
            video.resume()
            if (!video.isPlaying()) {
                video.start()
            }
        }
        refreshActions()
        if (VideoPlaybackNotificationManager.isShowing()) {
            VideoPlaybackNotificationManager.refresh(true)
        }
        syncCoverPlayState()
    }

    private fun shouldReplayFromStart(video: BaseVideoView): Boolean {
        return video.state == AVPlayer.STATE_PLAYBACK_COMPLETE ||
            video.state == AVPlayer.STATE_STOPPED ||
            video.state == AVPlayer.STATE_IDLE ||
            !video.isInPlaybackState()
    }

    /**
     * Binding before show ensures the manager calls back into this controller.
     */
    private fun showBackgroundNotification(isPlaying: Boolean) {
        VideoPlaybackNotificationManager.bind(notificationController)
        VideoPlaybackNotificationManager.show(
            title(),
            coverUrl(),
            isPlaying,
        )
    }

    private fun hideBackgroundNotification() {
        VideoPlaybackNotificationManager.unbind(notificationController)
    }

    /**
     * Acts only when the group value enables the top bar and the controller cover is a
     * ControllerCover; a vertical cover is left unchanged.
     */
    private fun restoreControllerTopBar(group: ReceiverGroup) {
        val groupValue = group.getGroupValue()
        if (groupValue?.getBoolean("controller_top_enable", false) != true) return
        val cover = group.getReceiver<com.kk.taurus.playerbase.receiver.IReceiver>("controller_cover") ?: return
        when (cover) {
            is ControllerCover -> cover.showFullScreenView()
        }
    }

    private fun hidePlayerCoversForPictureInPicture() {
        // An empty group detaches every cover from the player while it is in PiP.
        videoView()?.setReceiverGroup(ReceiverGroup())
    }

    /**
     * Sends the resolved state as a status-change event to every receiver. For error, idle,
     * stopped and completed states it also sends the loading cover private code -99011 with an
     * empty bundle. It then updates the play buttons and the progress.
     */
    private fun syncPlayerStateToReceivers(video: BaseVideoView, group: ReceiverGroup) {
        val state = resolveCoverPlayerState(video)
        val eventBundle = Bundle().apply { putInt("int_data", state) }
        group.forEach { receiver ->
            receiver.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, eventBundle)
        }
        if (state == AVPlayer.STATE_ERROR ||
            state == AVPlayer.STATE_IDLE ||
            state == AVPlayer.STATE_STOPPED ||
            state == AVPlayer.STATE_PLAYBACK_COMPLETE
        ) {
            group.getReceiver<com.kk.taurus.playerbase.receiver.IReceiver>("loading_cover")?.onPlayerEvent(
                -99011,
                Bundle(),
            )
        }
        // The play button is selected for every resolved state except started and error.
        applyPlayButtonSelected(
            group,
            state == AVPlayer.STATE_PAUSED ||
                state == AVPlayer.STATE_PLAYBACK_COMPLETE ||
                state == AVPlayer.STATE_STOPPED ||
                state == AVPlayer.STATE_IDLE,
        )
        syncProgressToController(video, group)
    }

    private fun syncProgressToController(video: BaseVideoView, group: ReceiverGroup) {
        val duration = video.getDuration()
        // A duration of zero or less skips the update. When complete the position is reported as the
        // full duration. Otherwise it is clamped: with a duration of 120000 ms, a position of
        // 125000 is sent as 120000.
        if (duration <= 0) return
        val currentMs = if (video.getState() == AVPlayer.STATE_PLAYBACK_COMPLETE) {
            duration
        } else {
            video.getCurrentPosition().coerceIn(0, duration)
        }
        val data = Bundle().apply {
            putInt("int_arg1", currentMs)
            putInt("int_arg2", duration)
        }
        // Position and duration go to the controller cover as int_arg1 and int_arg2 of event -201.
        group.getReceiver<com.kk.taurus.playerbase.receiver.IReceiver>("controller_cover")?.onPrivateEvent(
            -201,
            data,
        )
    }

    /**
     * complete_show is written only when the complete cover is one of the two known complete-cover
     * types; it is true exactly when playback has completed.
     */
    private fun syncCompletionCoverState(video: BaseVideoView, group: ReceiverGroup) {
        val completeCover = group.getReceiver<com.kk.taurus.playerbase.receiver.IReceiver>("complete_cover")
        if (completeCover is CompleteCover || completeCover is VerticalVideoCompleteCover) {
            group.getGroupValue()?.putBoolean(
                "complete_show",
                video.getState() == AVPlayer.STATE_PLAYBACK_COMPLETE,
            )
        }
    }

    // Error, idle, stopped and completed states pass through; any other state becomes started or paused depending on whether the video plays.
    private fun resolveCoverPlayerState(video: BaseVideoView): Int {
        val state = video.getState()
        return when {
            state == AVPlayer.STATE_ERROR -> state
            state == AVPlayer.STATE_IDLE -> state
            state == AVPlayer.STATE_STOPPED -> state
            state == AVPlayer.STATE_PLAYBACK_COMPLETE -> state
            video.isPlaying() -> AVPlayer.STATE_STARTED
            else -> AVPlayer.STATE_PAUSED
        }
    }

    /**
     * Only ControllerCover and ControllerVerticalCover are handled. Any other cover type, or a
     * null binding, leaves the buttons unchanged.
     */
    private fun applyPlayButtonSelected(group: ReceiverGroup, selected: Boolean) {
        val cover = group.getReceiver<com.kk.taurus.playerbase.receiver.IReceiver>("controller_cover") ?: return
        when (cover) {
            is ControllerCover -> {
                cover.binding?.playButton?.isSelected = selected
                cover.binding?.secondPlayButton?.isSelected = selected
            }
            is ControllerVerticalCover -> {
                cover.binding?.playButton?.isSelected = selected
                cover.binding?.secondPlayButton?.isSelected = selected
            }
        }
    }
}
