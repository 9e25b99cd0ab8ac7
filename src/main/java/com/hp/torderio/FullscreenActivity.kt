package com.hp.torderio

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.hp.torderio.databinding.ActivityFullscreenBinding

/**
 * An example full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 */
class FullscreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFullscreenBinding

    /**
     * All show and hide steps post to this one handler, so a pending runnable can be cancelled
     * with removeCallbacks before another is queued.
     */
    private val handler = Handler()
    private val hideRunnable = Runnable { hideSystemUi() }

    private val showRunnable = Runnable { showSystemUi() }

    /**
     * Touch listener to use for in-layout UI controls to delay hiding the
     * system UI. This is to prevent the jarring behavior of controls going away
     * while interacting with activity UI.
     */
    private val touchListener = View.OnTouchListener { view, motionEvent ->
        if (AUTO_HIDE) {
            // Each touch pushes the hide back to 3000 ms after the latest interaction. Returning
            // false lets the view still handle the touch itself.
            scheduleHide(AUTO_HIDE_DELAY_MILLIS)
        }
        false
    }

    private val delayedHideRunnable = Runnable { hide() }

    /**
     * Whether the UI controls are currently shown.
     */
    private var visible: Boolean = false


    /**
     * Tapping the content toggles between the two states; visible records whether the controls are
     * currently shown.
     */
    private fun toggle() {
        if (visible) {
            hide()
        } else {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFullscreenBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Starts as shown, so a tap before the delayed initial hide calls hide().
        visible = true

        // Set up the user interaction to manually show or hide the system UI.
        binding.fullscreenContent.setOnClickListener { toggle() }

        // Upon interacting with UI controls, delay any scheduled hide()
        // operations to prevent the jarring behavior of controls going away
        // while interacting with the UI.
        binding.dummyButton.setOnTouchListener(touchListener)
    }

    /**
     * The initial hide runs 100 ms after creation, through the same runnable that touches on the
     * button postpone.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Trigger the initial hide() shortly after the activity has been
        // created.
        scheduleHide(100)
    }


    /**
     * The controls go first and the system bars follow 300 ms later. Cancelling showRunnable keeps
     * an earlier pending show from bringing the controls back after this hide.
     */
    private fun hide() {
        // Hide UI first
        supportActionBar?.hide()
        binding.fullscreenContentControls.visibility = View.GONE
        visible = false

        // Schedule a runnable to remove the status and navigation bar after a delay
        handler.removeCallbacks(showRunnable)
        handler.postDelayed(hideRunnable, UI_ANIMATION_DELAY.toLong())
    }

    private fun hideSystemUi() {
        // Hide the system bars.
        @Suppress("DEPRECATION")
        binding.fullscreenContent.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    // IMMERSIVE_STICKY lets a swipe reveal the bars briefly; they hide again
                    // without these flags being cleared.
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * This mirrors hide(): the bars return at once and the controls 300 ms later. Cancelling
     * hideRunnable stops a pending bar hide from undoing this show.
     */
    private fun show() {
        // Show the system bars.
        @Suppress("DEPRECATION")
        binding.fullscreenContent.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        visible = true

        // Schedule a runnable to display UI elements after a delay
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(showRunnable, UI_ANIMATION_DELAY.toLong())
    }

    private fun showSystemUi() {
        // Show the system bar
        supportActionBar?.show()
        binding.fullscreenContentControls.visibility = View.VISIBLE
    }

    /**
     * Schedules a call to hide() in delay milliseconds, canceling any
     * previously scheduled calls.
     */
    private fun scheduleHide(delayMillis: Int) {
        // Removing first keeps at most one hide pending, so a new call replaces the earlier delay
        // instead of adding to it.
        handler.removeCallbacks(delayedHideRunnable)
        handler.postDelayed(delayedHideRunnable, delayMillis.toLong())
    }

    companion object {
        /**
         * Whether or not the system UI should be auto-hidden after
         * [AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private const val AUTO_HIDE = true

        /**
         * If [AUTO_HIDE] is set, the number of milliseconds to wait after
         * user interaction before hiding the system UI.
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Delay between updating the UI controls and changing the
         * status and navigation bar.
         */
        private const val UI_ANIMATION_DELAY = 300
    }
}
