/*
 * Runs the foreground service that draws the background-playback notification from the extras
 * VideoPlaybackNotificationManager sends. Each start command either tears down on ACTION_STOP or
 * rebuilds the whole notification from title, playing flag and optional cover, then posts it again
 * under the fixed NOTIFICATION_ID, so repeated starts update one notification rather than adding
 * more. Button taps become broadcasts limited to this package, which the manager's receiver
 * handles before it starts this service again with the new state. onCreate creates the channel
 * before any onStartCommand builds a notification against CHANNEL_ID.
 */
package com.torderio.elearning.ui.play

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.torderio.elearning.R

/**
 * Foreground service that shows an Android notification for background video
 * playback.
 */
class VideoPlaybackNotificationService : Service() {

    /**
     * The extra keys and action strings are shared with VideoPlaybackNotificationManager, which
     * writes the extras and registers its receiver for the two button actions.
     */
    companion object {
        const val NOTIFICATION_ID = 2026
        const val CHANNEL_ID = "mk_video_playback_channel"

        const val EXTRA_PLAY_TITLE = "extra_video_play_title"
        const val EXTRA_COVER_BITMAP = "extra_video_cover_bitmap"
        const val EXTRA_IS_PLAYING = "extra_video_is_playing"
        const val ACTION_PLAY_PAUSE = "com.torderio.elearning.action.VIDEO_PLAY_PAUSE"
        const val ACTION_CLOSE = "com.torderio.elearning.action.VIDEO_CLOSE"

        /** Removes the notification and stops the service. */
        const val ACTION_STOP = "com.torderio.elearning.action.STOP_VIDEO_PLAYBACK"
    }

    /**
     * Set in onCreate, so it is non-null for every later callback.
     */
    private var notificationManager: NotificationManager? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
    }

    /**
     * Removes the notification even when the service is destroyed without an ACTION_STOP intent.
     */
    override fun onDestroy() {
        notificationManager?.cancel(NOTIFICATION_ID)
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop path returns early, so no notification is built and startForeground is not
        // called again.
        if (intent?.action == ACTION_STOP) {
            notificationManager?.cancel(NOTIFICATION_ID)
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }

        val title = intent?.getStringExtra(EXTRA_PLAY_TITLE)
        // On a START_STICKY restart the intent is null, so this yields false, the title is null
        // and there is no cover; the notification then shows the fallback title, the play icon and
        // the default cover.
        val isPlaying = intent?.getBooleanExtra(EXTRA_IS_PLAYING, false) == true
        val coverBitmap = intent?.getParcelableExtra<Bitmap>(EXTRA_COVER_BITMAP)

        val notification = buildNotification(title, isPlaying, coverBitmap)
        // From Q, the media-playback type is passed together with the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent case above.
        return START_STICKY
    }

    private fun buildNotification(
        title: String?,
        isPlaying: Boolean,
        coverBitmap: Bitmap?
    ): Notification {
        val remoteViews = RemoteViews(packageName, R.layout.notification_play_audio)

        // If the package has no launch intent, an empty Intent is used, so the PendingIntent is
        // still built.
        val openIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent()
        openIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request codes NOTIFICATION_ID, +1 and +2 keep the three PendingIntents separate.
        // FLAG_UPDATE_CURRENT makes a rebuild reuse each one in place.
        val contentPendingIntent = PendingIntent.getActivity(
            this, NOTIFICATION_ID, openIntent, pendingFlags()
        )

        // setPackage keeps the broadcast inside this app, where the manager's non-exported
        // receiver picks it up.
        val closeIntent = Intent(ACTION_CLOSE).setPackage(packageName)
        val closePendingIntent = PendingIntent.getBroadcast(
            this, NOTIFICATION_ID + 1, closeIntent, pendingFlags()
        )

        val playPauseIntent = Intent(ACTION_PLAY_PAUSE).setPackage(packageName)
        val playPausePendingIntent = PendingIntent.getBroadcast(
            this, NOTIFICATION_ID + 2, playPauseIntent, pendingFlags()
        )

        remoteViews.setOnClickPendingIntent(R.id.iv_close, closePendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.iv_play, playPausePendingIntent)
        remoteViews.setTextViewText(
            R.id.tv_title,
            if (TextUtils.isEmpty(title)) getString(R.string.bmr_cancel) else title
        )
        remoteViews.setImageViewResource(
            R.id.iv_play, if (isPlaying) R.drawable.ic_notification_pause else R.drawable.ic_notification_play
        )
        // A recycled bitmap cannot be drawn, so it falls back to ic_video_bg just like a missing
        // cover.
        if (coverBitmap != null && !coverBitmap.isRecycled) {
            remoteViews.setImageViewBitmap(R.id.iv_cover, coverBitmap)
        } else {
            remoteViews.setImageViewResource(R.id.iv_cover, R.drawable.ic_video_bg)
        }

        // The same RemoteViews serves as both the collapsed and the expanded layout.
        // setOnlyAlertOnce keeps each play/pause update from alerting again.
        val notification = androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentIntent(contentPendingIntent)
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .setSound(null)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX)
            .build()
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification
    }

    /**
     * Channels exist only from O; there, re-creating a channel that already exists with this ID
     * does not add a second one.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.notify_video_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = getString(R.string.notify_video_channel_desc)
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents on recent Android versions, and these intents
     * carry no data that needs to be filled in later.
     */
    private fun pendingFlags(): Int {
        return PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }
}
