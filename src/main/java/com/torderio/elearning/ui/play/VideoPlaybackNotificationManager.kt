package com.torderio.elearning.ui.play

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.BaseApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows and hides the background video playback notification, and routes
 * its play/pause and close action taps back to the bound controller.
 */
object VideoPlaybackNotificationManager {
    private const val TAG = "VideoPlaybackNotify"

    /**
     * Async steps (Glide callbacks, posted runnables) recheck this flag before touching the
     * service, so a result that arrives after hide() never brings the notification back.
     */
    private val showing = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var controller: Controller? = null
    private var currentCoverUrl: String? = null
    private var coverBitmap: Bitmap? = null
    private var currentTitle: String? = null
    private var receiverRegistered = false

    /**
     * Registered once on the application context and never unregistered, so it outlives
     * bind/unbind. When no controller is bound, a play/pause tap does nothing.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                VideoPlaybackNotificationService.ACTION_PLAY_PAUSE -> {
                    val c = controller ?: return
                    if (c.isPlaying()) c.pause() else c.play()
                    // isPlaying() is read again after toggling, so the icon shows the controller's
                    // actual state rather than the requested one.
                    c.onPlaybackStateChanged()
                    refresh(c.isPlaying())
                }
                VideoPlaybackNotificationService.ACTION_CLOSE -> {
                    // The controller hears about the close before the notification is dismissed.
                    controller?.onNotificationClose()
                    hide()
                }
            }
        }
    }

    private fun loadCoverAsync(coverUrl: String?) {
        if (coverUrl.isNullOrBlank()) return
        val app = BaseApplication.instance ?: return
        try {
            Glide.with(app.applicationContext)
                .asBitmap()
                .load(coverUrl)
                .override(150, 150)
                .centerCrop()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // A late cover for a hidden notification is dropped so it cannot restart
                        // the service.
                        if (!showing.get()) return
                        // Ignore results for a cover that is no longer the current one
                        if (coverUrl != currentCoverUrl) return
                        coverBitmap = resource
                        // showing is checked again inside the post because hide() may run between
                        // the callback and the posted block.
                        mainHandler.post {
                            if (showing.get()) {
                                startOrUpdateService(controller?.isPlaying() == true)
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // The notification is shown without a cover
        }
    }

    private fun registerReceiverIfNeeded() {
        if (receiverRegistered) return
        val app = BaseApplication.instance ?: return
        val filter = IntentFilter().apply {
            addAction(VideoPlaybackNotificationService.ACTION_PLAY_PAUSE)
            addAction(VideoPlaybackNotificationService.ACTION_CLOSE)
        }
        // Not exported, so only broadcasts from this app's package reach it. The notification's
        // PendingIntents target this package.
        app.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
    }

    private fun startOrUpdateService(isPlaying: Boolean) {
        val app = BaseApplication.instance ?: return
        if (!showing.get()) return
        val intent = Intent(app, VideoPlaybackNotificationService::class.java).apply {
            putExtra(VideoPlaybackNotificationService.EXTRA_PLAY_TITLE, currentTitle)
            putExtra(VideoPlaybackNotificationService.EXTRA_IS_PLAYING, isPlaying)
            // A recycled bitmap cannot be parcelled or drawn, so it is left out and the service
            // shows its default cover.
            val bitmap = coverBitmap?.takeIf { !it.isRecycled }
            if (bitmap != null) {
                putExtra(VideoPlaybackNotificationService.EXTRA_COVER_BITMAP, bitmap)
            }
        }
        try {
            // From API 26 a foreground start is needed. onStartCommand calls startForeground for
            // every non-stop intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                app.startForegroundService(intent)
            } else {
                app.startService(intent)
            }
        } catch (e: Exception) {
            // The service may not be startable in the current app state
        }
    }

    private fun stopService() {
        val app = BaseApplication.instance ?: return
        try {
            val intent = Intent(app, VideoPlaybackNotificationService::class.java).apply {
                action = VideoPlaybackNotificationService.ACTION_STOP
            }
            // A plain start is used because the stop path calls stopSelf without startForeground.
            app.startService(intent)
        } catch (e: Exception) {
            // The service may not be startable in the current app state
        }
    }

    /** Bind a controller so notification actions route back to it. */
    fun bind(controller: Controller) {
        this.controller = controller
        registerReceiverIfNeeded()
    }

    /** Dismiss the notification immediately. */
    fun hide() {
        // Cleared before stopping, so in-flight cover loads and posted updates see false and do
        // not restart the service.
        showing.set(false)
        stopService()
        coverBitmap = null
        // With the URL cleared, the next show() always reloads the cover.
        currentCoverUrl = null
    }

    fun isShowing(): Boolean = showing.get()

    /** Update the notification's play/pause state while it is showing. */
    fun refresh(isPlaying: Boolean) {
        if (!showing.get()) return
        startOrUpdateService(isPlaying)
    }

    /**
     * Show the notification for the current video. The cover is reloaded
     * unless the same cover is already loaded and usable.
     */
    fun show(title: String?, coverUrl: String?, isPlaying: Boolean) {
        currentTitle = title
        showing.set(true)
        registerReceiverIfNeeded()
        // Example: show("A", "u1") and then show("B", "u1") reuses the loaded bitmap. A different
        // URL or a recycled bitmap triggers a reload.
        val sameCover = coverUrl == currentCoverUrl && coverBitmap?.isRecycled == false
        currentCoverUrl = coverUrl
        if (!sameCover) {
            coverBitmap = null
            loadCoverAsync(coverUrl)
        }
        // The service starts at once, without a cover if none is ready. A finished load updates it
        // again.
        startOrUpdateService(isPlaying)
    }

    /** Detach a controller; hides the notification if it was the bound one. */
    fun unbind(controller: Controller) {
        // Identity check, so an old controller unbinding after a new one has bound does not hide
        // the new one's notification.
        if (this.controller === controller) {
            hide()
            this.controller = null
        }
    }

    /** What the player must expose for the notification. */
    interface Controller {
        fun title(): String?
        fun coverUrl(): String?
        fun isPlaying(): Boolean
        fun play()
        fun pause()
        fun onNotificationClose()
        fun onPlaybackStateChanged()
    }
}
