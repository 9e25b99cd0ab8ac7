/*
 * Floating audiobook mini-player built as a PopupWindow over the current activity. Its buttons
 * forward to AudioBookManager, and the manager refreshes it through syncViewState and
 * toggleContinue. Collapsed state lives only in view visibility: the content layout is hidden and
 * secondImageView is shown. Each user tap or expansion restarts a 10-second timer that collapses
 * the player again. Window changes are posted to the UI thread of BaseApplication's current
 * activity, so they do nothing when there is no such activity.
 */
package com.torderio.elearning.audiobook

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.ScreenUtils2
import com.torderio.elearning.R
import com.torderio.elearning.databinding.DialogAudioBookBinding

import q.rorbin.badgeview.DisplayUtil

class AudioBookDialog(
    val context: Activity,
    val collapse: Boolean = false
) : PopupWindow() {

    val binding = DialogAudioBookBinding.inflate(LayoutInflater.from(context))

    init {
        initWindow()
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWindow() {
        this.contentView = binding.root
        this.width = WindowManager.LayoutParams.WRAP_CONTENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Not focusable and not outside-touchable, so touches beyond the popup still reach the
        // activity below.
        this.isFocusable = false
        this.isOutsideTouchable = false
        // Dragging only moves the window vertically; it stays pinned to the left edge
        binding.dragLayout.moveListener = { x, y ->
            this.update(DisplayUtil.dp2px(context, 0f), y.toInt(), -1, -1, true)
        }
    }

    /**
     * Collapsed state is read from secondImageView visibility, which toggleCollapse keeps opposite
     * to the content layout.
     */
    fun isCollapsed() = binding.secondImageView.visibility == View.VISIBLE

    /**
     * A single Runnable instance, so collapseWithDelay can remove a pending post before adding a
     * new one.
     */
    val collapseCallback = Runnable {
        toggleCollapse(true)
    }

    private fun initView() {
        binding.firstImageView.setOnClickListener {
            // Passing true makes the manager also send the player-closed event.
            AudioBookManager.stop(true)
            dismiss()
        }
        binding.fourthImageView.setOnClickListener {
            if (AudioBookManager.isPlaying()) {
                AudioBookManager.pause()
            } else {
                AudioBookManager.resume()
            }
            collapseWithDelay()
        }
        binding.secondTextView.setFadingEdgeLength(0)
        binding.secondTextView.setOnClickListener {
            // Topmost fragment of the current activity; when there is none, the tap does nothing.
            val page = BaseApplication.getInstance().currentActivity?.supportFragmentManager?.fragments?.lastOrNull()
            if (page != null) {
                // Already on the audiobook page: only ask that page to jump to the current item
                // instead of navigating again.
                if (page is BasePage && page.getPageId() == "audiobook") {
                    AudioBookManager.notifyPlayerJump()
                    return@setOnClickListener
                }
                // Hides and dismisses the mini-player before navigating to the playlist's own
                // page.
                AudioBookManager.togglePlayer(true)
                MKCPageDispatchManager.dealNav(AudioBookManager.playList.localPageUrl)
            }
        }
        binding.firstTextView.setOnClickListener {
            binding.secondTextView.callOnClick()
        }
        binding.secondTextView.isSelected = true
        binding.secondImageView.setOnClickListener {
            toggleCollapse()
        }

        // Collapsing right after inflation lets a replacement dialog keep the previous one's
        // state.
        if (collapse) {
            toggleCollapse(true)
        }
    }

    override fun dismiss() {
        // Dismissal is posted to the current activity's UI thread, so it can be called from any
        // thread.
        BaseApplication.instance.currentActivity?.runOnUiThread {
            super.dismiss()
        }
    }

    fun show() {
        BaseApplication.instance.currentActivity?.let { activity ->
            if (activity.isFinishing) {
                return
            }
            activity.runOnUiThread {
                // Pinned to the left edge, 200 dp above the bottom: on a 2000 px screen at density
                // 3, y = 2000 - 600 = 1400.
                showAtLocation(
                    activity.window.decorView,
                    Gravity.TOP or Gravity.LEFT,
                    DisplayUtil.dp2px(context, 0f),
                    ScreenUtils2.getScreenHeight(activity) - DisplayUtil.dp2px(context, 200f)
                )
                collapseWithDelay()
            }
        }
    }

    fun syncViewState() {
        BaseApplication.instance.currentActivity?.runOnUiThread {
            binding.fourthImageView.setImageResource(if (AudioBookManager.playList.playing) R.drawable.ic_play else R.drawable.ic_pause)
            val list = AudioBookManager.playList
            binding.firstTextView.text = list.currentTimeString
            list.currentChapter?.let { chapter ->
                if (binding.secondTextView.text != chapter.title) {
                    binding.secondTextView.text = chapter.title
                }
            }
        }
    }

    fun toggleCollapse() {
        toggleCollapse(!isCollapsed())
    }

    fun collapseWithDelay() {
        // Removing first means repeated calls restart the 10 s countdown instead of stacking
        // collapses.
        binding.secondImageView.removeCallbacks(collapseCallback)
        binding.secondImageView.postDelayed(collapseCallback, 10000)
    }

    fun toggleContinue(show: Boolean) {
        BaseApplication.instance.currentActivity?.runOnUiThread {
            // INVISIBLE keeps the button's space, so the layout does not shift.
            binding.thirdImageView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    fun toggleCollapse(collapse: Boolean) {
        // Requests for the state the player is already in are ignored, so collapseCallback firing
        // on an already-collapsed player is harmless.
        if (collapse && binding.secondImageView.visibility == View.VISIBLE) {
            return
        }
        if (!collapse && binding.secondImageView.visibility != View.VISIBLE) {
            return
        }

        if (collapse) {
            binding.contentLayout.visibility = View.GONE
            binding.secondImageView.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.secondImageView.visibility = View.GONE
            // Collapsing does not cancel a pending timer; the early return above turns its later
            // run into a no-op.
            collapseWithDelay()
        }
    }
}
