/*
 * Runs a step-by-step guide overlay on top of the home RecyclerView. start keeps only steps whose
 * id has a bubble resource, blocks list touches and refresh, stops auto scroll and attaches a
 * HomeGuideOverlay; the overlay's primary and skip callbacks then move stepIndex. For each step
 * the anchor views come from HomeGuideAnchorRegistry, the list is scrolled until the bubble band
 * fits, and rendering happens in a later post so layout has settled. Steps with no anchor, rect or
 * render are skipped. Finishing or skipping sends one status report and then cleanup restores the
 * list and fires the callbacks.
 */
package com.mk.module.dashboard.ui.guide

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.model.dashboard.GuideStatusRequest
import com.hp.torderio.net.ECollegeApi2
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.utils.ScreenUtils3
import com.mk.module.dashboard.ui.adapter.DashBoardEcollegeListAdapter
import com.mk.widget.refresh.MaterialRefreshLayout
import java.lang.reflect.Method

/**
 * 首页新手指引。
 *
 * 1. 主动滚动：通过 HomeGuideAnchorRegistry 反查目标 View ->
 *    scrollToPositionWithOffset(pos, 24dp top offset) -> post 后再算 rect 显示。
 * 2. 上报：只上报 finished_step_ids（到过的 step）+
 *    finished_status + guide_version。
 */
class HomeGuideController(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val refreshLayout: MaterialRefreshLayout?,
) {

    /** 指引结束清场时回调。 */
    var onGuideFinished: (() -> Unit)? = null

    /** 指引完成或跳过并上报后回调。 */
    var onGuideCompleted: (() -> Unit)? = null

    /**
     * Non-null only between start and cleanup; the measuring and rendering helpers return early
     * without it.
     */
    private var overlay: HomeGuideOverlay? = null
    private var steps: List<ECollegeDashBoardNewListResponse.DataBean.GuideStepBean> = emptyList()
    private var guideVersion: Int = 0
    /**
     * Can reach steps.size; showCurrentStep treats that as the end of the guide.
     */
    private var stepIndex = 0
    /**
     * Checked by every posted callback, so work queued before cleanup does nothing once the guide
     * has ended.
     */
    private var guiding = false
    /**
     * Blocks a second report while a request is in flight; cleanup resets it.
     */
    private var reporting = false
    /**
     * Scroll-and-retry attempts for the current step only; reset whenever stepIndex moves and
     * capped at 2 by scrollToAnchorAndRetry.
     */
    private var anchorRetries = 0

    /** 已到达过的 step_id（用于上报 finished_step_ids，中途跳过的不含）。 */
    private val finishedStepIds = linkedSetOf<String>()

    /**
     * Kept so the exact listener added while guiding can be removed later.
     */
    private var touchBlocker: RecyclerView.OnItemTouchListener? = null

    /** 当前是否处于新手指引中。 */
    fun isGuiding(): Boolean = guiding

    /**
     * 启动指引。guide_info.is_pop == false、空 step 或全为无气泡资源的步骤直接忽略。
     */
    fun start(bean: ECollegeDashBoardNewListResponse.DataBean.GuideInfoBean?) {
        // A second start while a guide is running is ignored.
        if (guiding) return
        if (bean == null || !bean.isIs_pop) return
        val rawSteps = bean.guide_step ?: return
        if (rawSteps.isEmpty()) return
        // Example: steps with ids a, blank and b, where b has no bubble resource, leave only a; if
        // nothing is left the guide never starts.
        val resolved = rawSteps.filter {
            val id = it.step_id
            !id.isNullOrBlank() && HomeGuideOverlay.resolveBubbleRes(activity, id) != null
        }
        if (resolved.isEmpty()) return
        steps = ArrayList(resolved)
        guideVersion = bean.guide_version
        stepIndex = 0
        anchorRetries = 0
        finishedStepIds.clear()
        guiding = true
        // Shared flag for auto scroll; cleanup sets it back to false.
        DashBoardGuideFlags.autoScrollPaused = true
        // 停止 area 5 自动滚动并屏蔽 recyclerView 触摸。
        stopArea5AutoScroll()
        setListInteractionEnabled(false)

        val ov = HomeGuideOverlay(activity)
        ov.listener = object : HomeGuideOverlay.Listener {
            // Marks the step as visited before moving on, so the last step is included in the
            // report with status 1.
            override fun onPrimary() {
                markCurrentVisited()
                if (isLastStep()) {
                    reportAndDismiss(finishedStatus = 1)
                } else {
                    stepIndex += 1
                    anchorRetries = 0
                    showCurrentStep(skipCount = 0)
                }
            }

            // Skip reports status 2 with the steps reached so far, including the current one.
            override fun onSkip() {
                markCurrentVisited()
                reportAndDismiss(finishedStatus = 2)
            }
        }
        // Attached before the first step because measure and renderStep both go through the
        // overlay.
        ov.attach()
        overlay = ov
        showCurrentStep(skipCount = 0)
    }

    /** 指引被其它流程打断时清场，不上报。 */
    fun dismissWithoutReport() {
        // Does nothing when no guide is active; otherwise clears state and fires onGuideFinished
        // but not onGuideCompleted.
        if (!guiding && overlay == null) return
        cleanup(notifyFinished = true)
    }

    // ------------------------------------------------------------------------
    // 单步渲染
    // ------------------------------------------------------------------------

    private fun isLastStep(): Boolean = steps.isEmpty() || stepIndex >= steps.lastIndex

    /**
     * Linked set: a repeated id is ignored, and ids keep the order in which they were first
     * reached.
     */
    private fun markCurrentVisited() {
        val id = steps.getOrNull(stepIndex)?.step_id ?: return
        finishedStepIds.add(id)
    }

    /**
     * skipCount counts steps skipped in a row; above MAX_SKIP_EMPTY the guide ends without a
     * report.
     */
    private fun showCurrentStep(skipCount: Int) {
        if (!guiding) return
        if (stepIndex >= steps.size) {
            // Past the last step, a report is sent only if at least one step was reached;
            // otherwise the guide just ends.
            if (finishedStepIds.isNotEmpty()) reportAndDismiss(finishedStatus = 1) else cleanup(notifyFinished = true)
            return
        }
        if (skipCount > MAX_SKIP_EMPTY) {
            cleanup(notifyFinished = true)
            return
        }
        val step = steps[stepIndex]
        val stepId = step.step_id
        // Checked again here because advancing can land on any index.
        if (stepId.isNullOrBlank() || HomeGuideOverlay.resolveBubbleRes(
                activity,
                stepId
            ) == null
        ) {
            advanceSkipEmpty(skipCount)
            return
        }
        val views = HomeGuideAnchorRegistry.resolveViews(step.area_id, step.item_id)
        // With no anchor views, a scroll-and-retry is tried first; only if that is not possible is
        // the step skipped.
        if (views.isEmpty()) {
            if (scrollToAnchorAndRetry(step.area_id)) return
            advanceSkipEmpty(skipCount)
            return
        }
        ensureVisibleThenShow(views, step.area_id, step.item_id, stepId, skipCount)
    }

    /**
     * Recursion depth is bounded because showCurrentStep stops at steps.size or after
     * MAX_SKIP_EMPTY skips.
     */
    private fun advanceSkipEmpty(skipCount: Int) {
        stepIndex += 1
        anchorRetries = 0
        showCurrentStep(skipCount + 1)
    }

    /**
     * 若目标已在舒适区（气泡不被截断），直接渲染；
     * 否则先把目标滚入舒适区，post 后再渲染。
     */
    private fun ensureVisibleThenShow(
        views: List<View>,
        areaId: Int,
        itemId: Int?,
        stepId: String,
        skipCount: Int,
    ) {
        val anchor = views.first()
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        // Is -1 when the anchor is not under the list; then only the comfort-zone check below
        // applies.
        val position = findAdapterPosition(anchor)
        if (position >= 0 && lm != null) {
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // Off-screen target: scroll so it sits 24dp from the top, wait one post for layout,
            // adjust if the band still does not fit, then render in a second post after that
            // scrollBy.
            if (position !in first..last) {
                lm.scrollToPositionWithOffset(position, ScreenUtils3.dpToPx(24f))
                recyclerView.post {
                    if (!isComfortablyVisible(stepId, areaId, itemId, views)) {
                        scrollTargetIntoComfortZone(stepId, areaId, itemId, views)
                    }
                    recyclerView.post { layoutAndRender(areaId, itemId, views, stepId, skipCount) }
                }
                return
            }
        }
        if (!isComfortablyVisible(stepId, areaId, itemId, views)) {
            scrollTargetIntoComfortZone(stepId, areaId, itemId, views)
            recyclerView.post { layoutAndRender(areaId, itemId, views, stepId, skipCount) }
            return
        }
        recyclerView.post { layoutAndRender(areaId, itemId, views, stepId, skipCount) }
    }

    /**
     * 气泡带是否完整处于内容区内（含底部留白）；是则可以直接渲染，
     * 否则需要滚动到舒适区。
     */
    private fun isComfortablyVisible(
        stepId: String,
        areaId: Int,
        itemId: Int?,
        views: List<View>,
    ): Boolean {
        // Uses the registry's hole rect if one is set, otherwise the union of the views' visible
        // rects; with neither, the step counts as not visible.
        val rect = HomeGuideAnchorRegistry.resolveHoleRect(areaId, itemId)
            ?: HomeGuideAnchorRegistry.unionGlobalVisibleRect(views)
            ?: return false
        val ov = overlay ?: return false
        val p = ov.measure(stepId, rect) ?: return false
        // Example: contentBottom 2000, bandTop 1500, bandHeight 400 and a 160px margin give 2060 >
        // 2000, so the band does not fit.
        val margin = ScreenUtils3.dpToPx(64f)
        return p.bandTop >= 0 && (p.bandTop + p.bandHeight + margin) <= ov.contentBottom
    }

    /**
     * Walks up to the direct child of the home RecyclerView and returns its position
     * there, or NO_POSITION when the view is not inside it.
     */
    private fun findAdapterPosition(view: View): Int {
        var current: View? = view
        while (current != null) {
            val parent = current.parent
            // Identity check against this list, so views in nested RecyclerViews keep walking
            // upward.
            if (parent === recyclerView) return recyclerView.getChildAdapterPosition(current)
            current = parent as? View
        }
        return RecyclerView.NO_POSITION
    }

    private fun layoutAndRender(
        areaId: Int,
        itemId: Int?,
        views: List<View>,
        stepId: String,
        skipCount: Int,
    ) {
        // Runs from a post, so the guide may already have been cleared.
        if (!guiding) return
        // Scrolling may have detached some views; only the attached ones are used for the rect.
        val attached = views.filter { it.isAttachedToWindow }
        if (attached.isEmpty()) {
            advanceSkipEmpty(skipCount)
            return
        }
        val rect = HomeGuideAnchorRegistry.resolveHoleRect(areaId, itemId)
            ?: HomeGuideAnchorRegistry.unionGlobalVisibleRect(attached)
        if (rect == null) {
            advanceSkipEmpty(skipCount)
            return
        }
        // Marked before renderStep, so a step whose render returns false still appears in
        // finished_step_ids.
        markCurrentVisited()
        // Passes a 1-based step number and the total, for example 1 of 3.
        val rendered = overlay?.renderStep(
            rect,
            stepId,
            stepIndex + 1,
            steps.size,
            isLastStep(),
        ) ?: false
        if (!rendered) advanceSkipEmpty(skipCount)
    }

    /** 气泡带超出内容区时，滚动列表使气泡能完整显示。 */
    private fun scrollTargetIntoComfortZone(
        stepId: String,
        areaId: Int,
        itemId: Int?,
        views: List<View>,
    ) {
        val rect = HomeGuideAnchorRegistry.resolveHoleRect(areaId, itemId)
            ?: HomeGuideAnchorRegistry.unionGlobalVisibleRect(views)
            ?: return
        val ov = overlay ?: return
        val p = ov.measure(stepId, rect) ?: return
        val contentBottom = ov.contentBottom
        // A contentBottom of zero or less means the overlay has no usable height yet, so no scroll
        // is done.
        if (contentBottom <= 0) return
        val gap = ScreenUtils3.dpToPx(64f)
        val bubbleBottom = p.bandTop + p.bandHeight + gap
        val overflow = bubbleBottom - contentBottom
        val centerTop = ((contentBottom - (p.bandHeight + gap)) / 2).coerceAtLeast(0)
        // Example: contentBottom 2000, bandTop 1500, bandHeight 400, gap 160 give overflow 60 and
        // centerTop 720, so dy is 780 and the band top moves to 720. A band already above
        // centerTop with no overflow gets dy 0.
        var dy = maxOf(overflow, p.bandTop - centerTop)
        if (dy < 0) dy = 0
        // Caps dy at bandTop so the band is never pushed above the top edge.
        if (p.bandTop - dy < 0) dy = p.bandTop
        if (dy != 0) recyclerView.scrollBy(0, dy)
    }

    /**
     * 找不到 anchor 时，若已知 area 属于 list adapter，则滚到目标 item 顶再重试（最多 2 次）。
     * 返回 true 表示正在重试，调用方需要 return。
     */
    private fun scrollToAnchorAndRetry(areaId: Int): Boolean {
        if (anchorRetries >= 2) return false
        // Only this adapter can map an area id to a list position.
        val adapter = recyclerView.adapter as? DashBoardEcollegeListAdapter ?: return false
        val position = adapter.findGuideTargetPosition(areaId)
        if (position < 0) return false
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        anchorRetries += 1
        lm.scrollToPositionWithOffset(position, ScreenUtils3.dpToPx(24f))
        // Posted so the scrolled-to item is laid out and can register its anchor before the retry;
        // the retry starts again with skipCount 0.
        recyclerView.post {
            if (!guiding) return@post
            showCurrentStep(skipCount = 0)
        }
        return true
    }

    // ------------------------------------------------------------------------
    // 列表交互与自动滚动
    // ------------------------------------------------------------------------

    private fun setListInteractionEnabled(enabled: Boolean) {
        // Removes the old blocker first so repeated calls never stack listeners.
        val prevBlocker = touchBlocker
        if (prevBlocker != null) {
            recyclerView.removeOnItemTouchListener(prevBlocker)
        }
        touchBlocker = null
        if (!enabled) {
            val blocker = object : RecyclerView.SimpleOnItemTouchListener() {
                // Returning true sends every touch to this listener, which ignores it, so items
                // and scrolling never react.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return true
                }
            }
            touchBlocker = blocker
            recyclerView.addOnItemTouchListener(blocker)
        }
        try {
            // Picks the first public method with one of these names; if none exists nothing
            // changes, and if any exception is thrown the view's isEnabled is set instead.
            val method: Method? = if (refreshLayout != null) {
                MaterialRefreshLayout::class.java.methods.firstOrNull {
                    it.name == "setEnable" || it.name == "setEnabledRefresh" || it.name == "setRefreshEnable"
                }
            } else {
                null
            }
            method?.invoke(refreshLayout, enabled)
        } catch (_: Exception) {
            refreshLayout?.isEnabled = enabled
        }
    }

    /**
     * Calls stopAutoScroll through reflection on the ViewHolder of each child attached right now;
     * items bound later are not covered.
     */
    private fun stopArea5AutoScroll() {
        for (i in 0 until recyclerView.childCount) {
            val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            try {
                vh.javaClass.getMethod("stopAutoScroll").invoke(vh)
            } catch (_: Exception) {
                // 只做最佳努力：不是所有 ViewHolder 都有该方法。
            }
        }
    }

    /** 上报 finished_status（1=已完成 2=已跳过），然后清场。 */
    private fun reportAndDismiss(finishedStatus: Int) {
        // Taps that arrive while a report is running are ignored.
        if (reporting) return
        reporting = true

        val lifecycle = activity as? LifecycleOwner
        val body = GuideStatusRequest().apply {
            guide_version = guideVersion
            // toList copies the ids, so clearing the set in cleanup does not change the request
            // body.
            finished_step_ids = finishedStepIds.toList()
            finished_status = finishedStatus
        }
        // Without a LifecycleOwner no request is sent; both callbacks still fire.
        if (lifecycle == null) {
            cleanup(notifyFinished = true, notifyCompleted = true)
            return
        }
        request(
            ECollegeApi2.instance.updateGuideStatus(body),
            object : CObserver<BaseResponse<Any>>() {
                override fun onNext(t: BaseResponse<Any>) {
                    cleanup(notifyFinished = true, notifyCompleted = true)
                }

                // The error is only printed; success and failure both clean up and fire both
                // callbacks.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    cleanup(notifyFinished = true, notifyCompleted = true)
                }
            },
            lifecycle,
        )
    }

    private fun cleanup(notifyFinished: Boolean, notifyCompleted: Boolean = false) {
        // Flags are reset first so posted callbacks stop, then the overlay is removed, touch and
        // refresh are turned back on, and the list scrolls to the top.
        guiding = false
        reporting = false
        overlay?.detach()
        overlay = null
        DashBoardGuideFlags.autoScrollPaused = false
        setListInteractionEnabled(true)
        // 回到顶部。
        recyclerView.smoothScrollToPosition(0)
        steps = emptyList()
        finishedStepIds.clear()
        // onGuideFinished always runs before onGuideCompleted.
        if (notifyFinished) onGuideFinished?.invoke()
        if (notifyCompleted) onGuideCompleted?.invoke()
    }

    companion object {
        private const val TAG = "HomeGuideController"
        /**
         * Most steps that can be skipped in a row; skipCount starts again at 0 after each primary
         * tap or anchor retry.
         */
        private const val MAX_SKIP_EMPTY = 20
    }
}
