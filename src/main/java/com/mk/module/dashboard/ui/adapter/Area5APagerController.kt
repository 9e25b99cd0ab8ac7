/*
 * Turns the Area5A RecyclerView into a snapping horizontal pager and reports which real page is
 * shown. onDataReset toggles swiping only when the layout manager installed by ensureSetup is
 * present; it then jumps to the adapter's loop start and reports the page after layout.
 * onPageSelected fires only when the snapped page differs from the last one reported.
 * Auto-scrolling is delegated to an Area5AAutoScroller that shares the same snap helper.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.utils.ScreenUtils3

/**
 * Area5A 控制层：
 * - RecyclerView Pager
 * - 提供当前真实 page 索引
 * - 提供自动轮播（PagerSnapHelper）
 */
class Area5APagerController(
    private val recyclerView: RecyclerView,
    private val adapter: Area5APagerAdapter
) {

    var onPageSelected: ((Int) -> Unit)? = null
    private val snapHelper = PagerSnapHelper()
    private val autoScroller: Area5AAutoScroller
    private var snapAttached = false
    private var scrollListenerAdded = false
    /**
     * -1 matches no real page, so the first report after creation or reset always fires.
     */
    private var lastSelectedPage = -1

    init {
        autoScroller = Area5AAutoScroller(recyclerView, adapter, snapHelper)
    }

    /**
     * The flags make repeated calls attach the snap helper and the scroll listener only once.
     */
    fun ensureSetup() {
        recyclerView.clipChildren = true
        recyclerView.clipToPadding = true
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        if (recyclerView.layoutManager !is Area5LayoutManager) {
            recyclerView.layoutManager = Area5LayoutManager(recyclerView.context)
        }
        if (!snapAttached) {
            snapHelper.attachToRecyclerView(recyclerView)
            snapAttached = true
        }
        if (!scrollListenerAdded) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    // Reports only after a scroll settles, so positions seen mid-fling are never
                    // sent.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyPageSelected()
                    }
                }
            })
            scrollListenerAdded = true
        }
    }

    fun onDataReset() {
        (recyclerView.layoutManager as? Area5LayoutManager)?.userScrollEnabled = adapter.pageCount() > 1
        val initialPosition = adapter.initialLoopPosition()
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            initialPosition,
            -ScreenUtils3.dpToPx(5f)
        ) ?: recyclerView.scrollToPosition(initialPosition)
        lastSelectedPage = -1
        // Posted so the page is read after the layout pass triggered by the jump.
        recyclerView.post { notifyPageSelected() }
    }

    fun startAutoScroll() {
        autoScroller.start()
    }

    fun stopAutoScroll() {
        autoScroller.stop()
    }

    fun currentRealPage(): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0
        val snapView = snapHelper.findSnapView(layoutManager)
        // Prefers the snapped view and falls back to the first visible item; NO_POSITION yields
        // page 0.
        val rawPosition = snapView?.let(layoutManager::getPosition) ?: layoutManager.findFirstVisibleItemPosition()
        return if (rawPosition == RecyclerView.NO_POSITION) 0 else adapter.realPosition(rawPosition)
    }

    private fun notifyPageSelected() {
        val page = currentRealPage()
        if (page != lastSelectedPage) {
            lastSelectedPage = page
            onPageSelected?.invoke(page)
        }
    }

    /**
     * 仅在页数>1 时允许手动滚动，页数不大于1 时禁用滑动。
     */
    private class Area5LayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
        /**
         * Set by onDataReset and checked by canScrollHorizontally, so turning it off blocks
         * scrolling without changing the orientation.
         */
        var userScrollEnabled = true
        override fun canScrollHorizontally(): Boolean = userScrollEnabled && super.canScrollHorizontally()
    }
}
