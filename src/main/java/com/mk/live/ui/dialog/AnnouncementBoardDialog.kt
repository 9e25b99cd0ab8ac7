/*
 * Shows a full-window dialog listing announcements in a scrollable list sorted by announcement
 * time, with the list height clamped by screen orientation. show creates the dialog and binding,
 * then wires the list, the click handlers and the data in that order, because each of those steps
 * reads the binding and does nothing while it is null. The list limits are set later, in a task
 * posted after the content view is attached. The adapter lives as long as this object, so setData
 * can refresh an open dialog, while the dialog and binding are replaced on every show call.
 */
package com.mk.live.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mk.live.R
import com.mk.live.adapter.AnnouncementAdapter
import com.mk.live.databinding.DialogAnnouncementBoardBinding
import com.hp.torderio.utils.DensityUtils as DensityUtil
import mk.mkimlibrary.entity.MKIMNewMessage

class AnnouncementBoardDialog(private val context: Context) {

    private var dialog: AlertDialog? = null
    private var binding: DialogAnnouncementBoardBinding? = null
    private val adapter = AnnouncementAdapter()

    companion object {
        private const val MAX_HEIGHT_LANDSCAPE = 295f // 横屏最大高度295dp
        private const val MAX_HEIGHT_PORTRAIT = 390f // 竖屏最大高度390dp
        private const val MIN_HEIGHT = 182f       // 最小高度182dp
        // Height in dp of the dialog content outside the list; subtracting it from the overall
        // limits gives the list's own limits.
        private const val FIXED_HEIGHT = 119f     // recyclerView以外部分的固定高度
    }

    fun show(messages: List<MKIMNewMessage.AnnouncementBean>?) {
        val builder : AlertDialog.Builder =  AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_announcement_board, null)
        dialog = builder.create()
        dialog?.show()
        dialog?.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent);


        // Filling the whole window lets the root container receive taps around the content and
        // dismiss the dialog.
        dialog?.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog?.window?.setGravity(android.view.Gravity.CENTER)

        // Must run before setupRecyclerView and setupClickListeners, which skip their work while
        // the binding is null.
        binding = DataBindingUtil.bind(view)

        dialog?.setContentView(view)

        setupRecyclerView()
        setupClickListeners()
        setData(messages)

        // 在dialog显示后调整高度
        binding?.dialogContent?.post {
            // Runs on a later main-thread pass, once the content view is attached to the window.
            adjustDialogHeight()
        }
    }

    /**
     * 调整dialog高度，根据屏幕方向计算recyclerView的最大高度和最小高度
     */
    private fun adjustDialogHeight() {
        // The orientation is read when the posted task runs, not when show was called.
        val configuration = context.resources.configuration
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val maxHeightDp = if (isLandscape) MAX_HEIGHT_LANDSCAPE else MAX_HEIGHT_PORTRAIT

        // 将dp转换为px
        val maxHeightPx = DensityUtil.dp2px(context, maxHeightDp)
        val minHeightPx = DensityUtil.dp2px(context, MIN_HEIGHT)
        val fixedHeightPx = DensityUtil.dp2px(context, FIXED_HEIGHT)

        // 计算recyclerView可用的最大高度和最小高度
        val recyclerViewMaxHeight = maxHeightPx - fixedHeightPx
        // Example: in portrait the list may grow to 390 − 119 = 271 dp and keeps at least 182 −
        // 119 = 63 dp; in landscape the maximum is 295 − 119 = 176 dp.
        val recyclerViewMinHeight = minHeightPx - fixedHeightPx

        binding?.rvAnnouncements?.let { recyclerView ->
            (recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.matchConstraintMaxHeight = recyclerViewMaxHeight
                layoutParams.matchConstraintMinHeight = recyclerViewMinHeight
                // A height of 0 means match-constraint, which is what lets the min and max limits
                // apply; if the params are not ConstraintLayout params nothing changes.
                layoutParams.height = 0
                recyclerView.layoutParams = layoutParams
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.rvAnnouncements?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            recyclerView.isVerticalScrollBarEnabled = true
            recyclerView.isScrollbarFadingEnabled = false
            recyclerView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_INSET
        }
    }

    private fun setupClickListeners() {
        binding?.let { b ->
            b.btnClose.setOnClickListener {
                dismiss()
            }

            // 点击dialog外部区域关闭
            b.rootContainer.setOnClickListener {
                dismiss()
            }

            // 防止点击内容区域时关闭dialog
            b.dialogContent.setOnClickListener {
                // 不做任何处理，防止事件传递到父容器
            }
        }
    }

    fun setData(messages: List<MKIMNewMessage.AnnouncementBean>?) {
        // Sorts ascending by announce_time into a new list; a null list stays null and goes to the
        // adapter as is.
        val sortedMessages = messages?.sortedBy { it.announce_time }
        adapter.setData(sortedMessages)
    }

    fun dismiss() {
        // Does nothing if show has never been called.
        dialog?.dismiss()
    }
}
