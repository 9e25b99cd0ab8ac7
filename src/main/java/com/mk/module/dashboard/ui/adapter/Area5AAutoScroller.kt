/*
 * Drives automatic paging of the Area5A carousel on the main thread. start schedules a repeating
 * tick every INTERVAL_MS, and each tick smooth-scrolls one item forward. The scroller takes its
 * distance from the shared PagerSnapHelper and uses a fixed duration. The running flag and
 * removeCallbacks in stop together end the loop, and the tick stops itself once the adapter has
 * one page or none.
 */
package com.mk.module.dashboard.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mk.module.dashboard.ui.guide.DashBoardGuideFlags

/**
 * Area5A 自动轮播：独立负责 [Handler] 节奏与
 * [RecyclerView.SmoothScroller] 自定义动画时长，
 * 不接触 Adapter 数据刷新逻辑。
 */
class Area5AAutoScroller(
    private val recyclerView: RecyclerView,
    private val adapter: Area5APagerAdapter,
    private val snapHelper: PagerSnapHelper
) {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    /**
     * Reposts itself after every pass, including the no-position case, so the cycle continues
     * until stop clears running.
     */
    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (adapter.pageCount() <= 1) {
                stop()
                return
            }

            val manager = recyclerView.layoutManager as? LinearLayoutManager
            val currentPos = manager?.findFirstVisibleItemPosition() ?: 0
            // No item is laid out yet, so this pass only schedules a retry.
            if (currentPos == RecyclerView.NO_POSITION) {
                handler.postDelayed(this, INTERVAL_MS)
                return
            }

            val scroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
                    val layoutManager = layoutManager ?: return 0
                    // Asks the snap helper how far the target is from its snapped place and
                    // negates that, so the animation ends where a manual fling would snap.
                    val snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, view)
                    return -(snapDistances?.get(0) ?: 0)
                }

                override fun calculateTimeForScrolling(dx: Int): Int {
                    // Every page step lasts PAGE_SCROLL_DURATION_MS, whatever the pixel distance.
                    return PAGE_SCROLL_DURATION_MS
                }
            }
            // This targets the item just after the first visible one. The loop starts in the
            // middle of the range, so there are hundreds of items on either side.
            scroller.targetPosition = currentPos + 1
            manager?.startSmoothScroll(scroller)

            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun start() {
        // Clearing first means repeated start calls never leave two ticks queued.
        stop()
        if (DashBoardGuideFlags.autoScrollPaused) return
        if (adapter.pageCount() <= 1) return
        running = true
        handler.postDelayed(tick, INTERVAL_MS)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    companion object {
        const val INTERVAL_MS = 4000L
        const val PAGE_SCROLL_DURATION_MS = 500
    }
}
