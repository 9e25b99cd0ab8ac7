/*
 * Gives a course player a play/pause button in picture-in-picture mode and handles taps on it.
 * applyToPictureInPictureParams sets a 16:9 aspect ratio and one RemoteAction from
 * buildPlayPauseAction, whose broadcast intent carries this session's tag. playPauseReceiver is
 * registered by start and removed by release. It toggles playback through the Controller, then
 * asks the controller to refresh the actions. receiverRegistered makes repeated start or release
 * calls harmless.
 */
package com.torderio.elearning.ui.play

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi

class CoursePipMediaSession(
    private val hostContext: Context,
    private val tag: String,
    private val controller: Controller
) {
    interface Controller {
        fun currentPositionMs(): Long
        fun isPlaying(): Boolean
        fun play()
        fun pause()
        fun title(): String?
        fun onPipActionsNeedUpdate()
    }

    private var receiverRegistered = false

    private val playPauseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != ACTION_PLAY_PAUSE) return
            // All sessions share one action string, so the tag check keeps a session from reacting
            // to another session's button.
            if (intent.getStringExtra(EXTRA_TAG) != tag) return
            if (controller.isPlaying()) controller.pause() else controller.play()
            // The icon and title are fixed when the action is built, so the host must rebuild the
            // actions after each toggle.
            controller.onPipActionsNeedUpdate()
        }
    }

    fun start() {
        // Below API 26 nothing is registered, and release then returns early as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (receiverRegistered) return
        val f = IntentFilter(ACTION_PLAY_PAUSE)
        hostContext.registerReceiver(playPauseReceiver, f, Context.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun applyToPictureInPictureParams(builder: android.app.PictureInPictureParams.Builder): android.app.PictureInPictureParams.Builder {
        val playPause = buildPlayPauseAction()
        val coverRatio = android.util.Rational(16, 9)
        return builder
            .setAspectRatio(coverRatio)
            .setActions(listOf(playPause))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPlayPauseAction(): RemoteAction {
        val isPlaying = controller.isPlaying()
        val iconRes = if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        val title = if (isPlaying) "暂停" else "继续"

        val intent = Intent(ACTION_PLAY_PAUSE).apply {
            // 显式包名，避免隐式广播限制
            setPackage(hostContext.packageName)
            putExtra(EXTRA_TAG, tag)
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
        // requestCode and intent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val pendingIntent = PendingIntent.getBroadcast(
            hostContext,
            tag.hashCode(),  // 以 tag 区分不同会话的 requestCode
            intent,
            flags
        )

        return RemoteAction(
            Icon.createWithResource(hostContext, iconRes),
            title,
            title,
            pendingIntent
        )
    }

    fun release() {
        if (!receiverRegistered) return
        try {
            hostContext.unregisterReceiver(playPauseReceiver)
        } catch (_: IllegalArgumentException) {
            // 已经取消注册则忽略
        }
        receiverRegistered = false
    }

    companion object {
        private const val ACTION_PLAY_PAUSE = "com.torderio.elearning.action.PIP_PLAY_PAUSE"
        private const val EXTRA_TAG = "pip_tag"
    }
}
