/*
 * Singleton that drives audiobook playback through MessageManager and keeps PlayList, the
 * mini-player dialog and the host's session listeners in step. start installs a playlist as
 * current, saves it and plays it with one shared VoiceCallback. That callback's events then update
 * the playing flag and elapsed time, persist them through PlayList.save, refresh the dialog and
 * emit named events via SessionValueService. Each start passes its saved position and paused state
 * through resumeToSeekTo and pauseAfterResume, which onResume consumes once. resume and seekTo
 * drop calls that arrive within 500 ms of the last accepted one.
 */
package com.torderio.elearning.audiobook

import android.annotation.SuppressLint

import com.hp.torderio.BaseApplication
import com.hp.torderio.service.SessionValueService
import com.hp.torderio.voice.NotifycationUIManager

import app.voice.MessageManager
import app.voice.VoiceCallback
import app.voice.VoiceTask

import org.json.JSONObject

object AudioBookManager {

    /**
     * Starts on the playlist flagged current, else on the first stored one.
     */
    var playList = PlayList.data.firstOrNull { it.isCurrent } ?: PlayList.data.first()

    @SuppressLint("StaticFieldLeak")
    var playDialog: AudioBookDialog? = null
    /**
     * Timestamps of the last accepted seekTo and resume calls, used for their 500 ms debounce.
     */
    var seekTime = 0L
    var resumeTime = 0L
    /**
     * Set by start and consumed in onResume: the position to seek to, and whether to pause right
     * after playback begins.
     */
    var resumeToSeekTo = 0
    var pauseAfterResume = false
    /**
     * Set when the last chapter finishes, so the paused replay that follows does not show the
     * continue button.
     */
    var disableContinue = false
    /**
     * Created once and passed to every play call, so all tasks report into the current playList.
     */
    val voiceListener: VoiceCallback by lazy{
        object : VoiceCallback() {
            override fun onStop(voiceTask: VoiceTask?) {
                playList.playing = false
                PlayList.save()
                playDialog?.dismiss()
                notifyPlayerStatusChange()
                NotifycationUIManager.enabled = false
                syncRemoteUI()
            }

            override fun onCompleted(voiceTask: VoiceTask?) {
                nextChapter()
            }

            override fun onPause(voiceTask: VoiceTask?) {
                playList.playing = false
                PlayList.save()
                notifyPlayerStatusChange()
                playDialog?.syncViewState()
                syncRemoteUI()
            }

            override fun onProgressChange(voiceTask: VoiceTask?) {
                // Position 0 from a real task is skipped so it does not overwrite the stored
                // elapsed time; a null task records 0.
                if (voiceTask != null && voiceTask.position == 0) {
                    return
                }
                playList.setCurrentTimeElapsed(voiceTask?.position ?: 0)
                PlayList.save()
                playDialog?.syncViewState()
                notifyPlayerTimeChange()
            }

            override fun onResume(voiceTask: VoiceTask?) {
                playList.playing = true
                playDialog?.syncViewState()
                // A freshly started track first jumps to the saved position
                if (resumeToSeekTo > 0) {
                    // seekTo is itself debounced, so this seek is dropped if another seek was
                    // accepted less than 500 ms earlier.
                    seekTo(resumeToSeekTo)
                    resumeToSeekTo = 0
                    // Returning here skips the status event, save and remote sync below.
                    if (!pauseAfterResume) {
                        return
                    }
                }
                // A track started in paused state is paused right after it begins
                if (pauseAfterResume) {
                    pauseAfterResume = false
                    // For example, start with elapsed 30000 and playing false sets resumeToSeekTo
                    // to 30000 and pauseAfterResume to true, so the first onResume seeks to 30000
                    // and then pauses here.
                    MessageManager.getInstance().pause()
                    if (!disableContinue) {
                        playDialog?.toggleContinue(true)
                    }
                    disableContinue = false
                    return
                }
                playDialog?.toggleContinue(false)
                notifyPlayerStatusChange()
                PlayList.save()
                syncRemoteUI()
            }

            override fun onStart(voiceTask: VoiceTask?) {
                super.onStart(voiceTask)
                // The old dialog is dismissed, but its collapsed state is still read below for the
                // replacement; when the list is hidden, the dismissed reference is kept.
                playDialog?.dismiss()
                if (!playList.hidden) {
                    playDialog = AudioBookDialog(BaseApplication.getInstance().currentActivity, playDialog?.isCollapsed() ?: false)
                    playDialog?.show()
                }
                NotifycationUIManager.enabled = true
            }
        }
    }

    private fun notifyPlayerClosed() {
        // Only this notifier checks that a listener is registered.
        if (SessionValueService.getInstance().getValueChange() != null) {
            SessionValueService.getInstance()
                .getValueChange().onValueChange("onAudioPlayerClosed", true)
        }
    }

    private fun syncRemoteUI() {
        MessageManager.getInstance().setPlaying(playList.playing)
    }

    fun nextChapter() {
        // With 5 chapters, current 3 advances to 4; at current 4, 4 + 1 = 5 is not below 5, so the
        // same list restarts paused.
        if (playList.current + 1 < playList.chapters.size) {
            // The copy, not playList, is changed and handed to start, which makes it the current
            // list.
            playList.copy().let {
                it.current += 1
                it.playing = true
                if (it.isCurrentEnd) {
                    it.setCurrentTimeElapsed(0)
                }
                start(it)
            }
            notifyPlayerChapterChange()
            return
        } else {
            // The replay starts with playing false, so onResume pauses it, and this flag keeps the
            // continue button hidden.
            disableContinue = true
            playList.copy().let {
                it.playing = false
                start(it)
            }
            return
        }
    }

    fun notifyPlayerChapterChange() {
        SessionValueService.getInstance().getValueChange().onValueChange(
            "onAudioPlayerNewItemPlayed",
            JSONObject()
                .put("bookId", playList.book)
                .put("current", playList.current)
        )
    }

    fun notifyPlayerJump() {
        SessionValueService.getInstance().getValueChange().onValueChange(
            "onAudioPlayerJumpDetail",
            JSONObject()
                .put("bookId", playList.book)
                .put("current", playList.current)
        )
    }

    fun notifyPlayerStatusChange() {
        SessionValueService.getInstance().getValueChange().onValueChange(
            "onAudioPlayerStatusChange",
            JSONObject()
                .put("playing", playList.playing)
        )
    }

    fun notifyPlayerTimeChange() {
        // Time events are sent only while playing.
        if (!playList.playing) {
            return
        }
        val time = playList.currentTimeElapsed
        SessionValueService.getInstance().getValueChange().onValueChange(
            "onAudioPlayerTimeChange",
            JSONObject()
                .put("time", time)
        )
    }

    fun isPlaying(): Boolean {
        return playList.playing
    }

    fun pause() {
        MessageManager.getInstance().pause()
    }

    fun resume() {
        // Ignore repeated calls within 500 ms
        if (System.currentTimeMillis() - resumeTime < 500) {
            return
        }
        resumeTime = System.currentTimeMillis()

        // After the last chapter has ended, playback restarts from the first one
        if (playList.isCurrentEnd && playList.current >= playList.chapters.size - 1) {
            // Goes through start rather than the player's resume, so the chapter event below fires
            // too.
            playList.copy().let {
                it.current = 0
                it.playing = true
                it.setCurrentTimeElapsed(0)
                start(it)
            }
            notifyPlayerChapterChange()
            return
        }
        MessageManager.getInstance().resume()
    }

    fun seekTo(time: Int) {
        // Ignore repeated calls within 500 ms
        if (System.currentTimeMillis() - seekTime < 500) {
            return
        }
        seekTime = System.currentTimeMillis()
        // The new position is stored and saved before the player is asked to seek.
        playList.setCurrentTimeElapsed(time)
        PlayList.save()
        MessageManager.getInstance().seekTo(time)
    }

    fun setSpeedRate(speed: Float) {
        playList.speed = speed
        PlayList.save()
        MessageManager.getInstance().setSpeed(speed)
    }

    fun start(list: PlayList) {
        MessageManager.getInstance().reset()
        // An empty chapter list is filled from the stored playlist at index list.book.
        list.chapters = if (list.chapters.isEmpty()) {
            PlayList.data.get(list.book).chapters
        } else {
            list.chapters
        }
        this.playList = list
        playList.isCurrent = true
        // The loop clears flags only on stored entries, and the new list then replaces slot
        // list.book, so a list not yet stored keeps isCurrent and its playing flag.
        for (item in PlayList.data) {
            item.isCurrent = false
            item.playing = false
        }

        PlayList.data[list.book] = list
        PlayList.save()

        val item = playList
        // These tell onResume where to seek and whether to pause once the new task starts.
        resumeToSeekTo = item.currentTimeElapsed
        pauseAfterResume = !item.playing
        // Also saves the playlist and sets the player's speed before play.
        setSpeedRate(item.speed)
        MessageManager.getInstance().play(item.toVoiceTask(), voiceListener)
        syncRemoteUI()
    }

    fun stop(playerClosedByHide: Boolean = false) {
        playList.playing = false
        PlayList.save()
        MessageManager.getInstance().stop()

        // With true, stop also sends the onAudioPlayerClosed event.
        if (playerClosedByHide) {
            notifyPlayerClosed()
        }
    }

    fun togglePlayer(hidden: Boolean) {
        playList.hidden = hidden
        PlayList.save()

        // Hiding drops the dialog, so onStart does not recreate it while hidden; showing builds a
        // fresh expanded dialog and fills its labels.
        if (playList.hidden) {
            playDialog?.dismiss()
            playDialog = null
        } else {
            playDialog?.dismiss()
            playDialog = AudioBookDialog(BaseApplication.getInstance().currentActivity)
            playDialog?.show()
            playDialog?.syncViewState()
        }
    }
}
