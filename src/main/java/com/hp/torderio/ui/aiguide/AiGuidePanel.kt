/*
 * Shows guide nodes in a RecyclerView, highlights the node that matches the playback position, and
 * scrolls that node to the top of the list while following is on. The playback callbacks
 * (onProgress, onSeekFinished, onInitialPosition, onReplay, onPlaybackComplete) turn a millisecond
 * position into a node index through AiGuideMatcher. They store that index in lastIndex and in the
 * adapter's selection, then scroll only when panelVisible is true and followController allows
 * auto-scroll. Touch drags past the slop, the list's dragging state and generic scroll events all
 * call markUserScrolled, which hands the change to followController. Tapping a node seeks the
 * player through seekHandler unless the injected interceptor claims the tap.
 */
package com.hp.torderio.ui.aiguide

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.basemodule.databinding.LayoutAiGuidePanelBinding
import com.hp.torderio.model.aiguide.AiGuideItem
import kotlin.math.abs
import res.LayoutIds
import res.StringIds
import res.ViewIds

/**
 * AI 导览面板组件。
 * 负责导览内容的展示、滚动跟随和 seek 交互。
 *
 * 滚动触发方式：
 *   1. 手指在列表上滑动（onInterceptTouchEvent ACTION_MOVE）
 *   2. 开始拖动列表（onScrollStateChanged → SCROLL_STATE_DRAGGING）
 *   3. 鼠标/触控板滚动事件（setOnGenericMotionListener ACTION_SCROLL）
 */
class AiGuidePanel(
    context: Context,
    private val seekHandler: (positionMs: Long) -> Unit,
) {
    /**
     * Single source of the follow decision: shouldAutoScroll, isFollowing and markUserScrolled all
     * read it.
     */
    private val followController = AiGuideFollowController()
    /**
     * Vertical distance in pixels a finger must travel before a touch counts as a scroll.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Per-gesture Y position, reset on each ACTION_DOWN.
     */
    private var touchDownY = 0f
    /**
     * Set once a gesture passes the slop, so ACTION_MOVE calls markUserScrolled at most once per
     * gesture.
     */
    private var touchFollowInterrupted = false
    /**
     * Node index, not adapter position, of the selected node; -1 means nothing is selected.
     * Deferred scroll callbacks compare against it to drop requests that have gone stale.
     */
    private var lastIndex = -1
    /**
     * Null until the footer tip is first shown; once inflated it stays in the footer and is only
     * hidden.
     */
    private var fixedTipView: View? = null

    private val binding = LayoutAiGuidePanelBinding.inflate(LayoutInflater.from(context))
    /**
     * While false, the selection is still tracked but no scrolling happens; onPanelVisible catches
     * up later.
     */
    private var panelVisible: Boolean = true

    /**
     * Kept so that a new tap cancels the previous toast instead of stacking toasts.
     */
    private var seekToast: Toast? = null

    private fun showSeekToast(context: Context, time: String) {
        seekToast?.cancel()
        val applicationContext = context.applicationContext
        val toastView =
            LayoutInflater.from(applicationContext).inflate(LayoutIds.seekToast, null).apply {
                findViewById<android.widget.TextView>(ViewIds.seekToastText).text = applicationContext.getString(StringIds.seekToast, time)
            }
        // The offset comes from the screen width, not the height: with a width of 1080 px, 1080 *
        // 0.65 = 702, and 702 / 2 gives 351 px below the top.
        val yOffset = (applicationContext.resources.displayMetrics.widthPixels * 0.65f).toInt() / 2
        seekToast =
            Toast(applicationContext).apply {
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, yOffset)
                view = toastView
                show()
            }
    }

    /**
     * Order on tap: onNodeClick is always notified first, even when the interceptor then claims
     * the tap. item.second is in seconds, so 75 becomes 75000 ms. Otherwise the player seeks, the
     * toast shows item.time (or an empty string), and onProgress moves the highlight at once
     * instead of waiting for the next player tick.
     */
    private val adapter =
        AiGuideNodeAdapter { item, _ ->
            onNodeClick?.invoke(item)
            val timeMs = item.second * 1000L
            if (nodeClickInterceptor?.invoke(timeMs) == true) return@AiGuideNodeAdapter
            seekHandler(timeMs)
            showSeekToast(context, item.time.orEmpty())
            onProgress(timeMs)
        }

    val root: View = binding.root

    /** 外层注入：节点点击拦截器，返回 true 时不再执行 seek */
    var nodeClickInterceptor: ((Long) -> Boolean)? = null

    /** 外层注入：节点点击回调 */
    var onNodeClick: ((AiGuideItem) -> Unit)? = null

    /**
     * Wires the list to its adapter and attaches three independent detectors that each end
     * following.
     */
    init {
        // 配置 RecyclerView
        binding.rvAiGuide.layoutManager = LinearLayoutManager(context)
        binding.rvAiGuide.adapter = adapter

        // 用户开始拖动列表时关闭跟随
        binding.rvAiGuide.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only DRAGGING comes from the user; programmatic smooth scrolls move through
            // SETTLING, so they do not switch following off.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    markUserScrolled()
                }
            }
        })

        // 手指触摸滑动监听：在 onInterceptTouchEvent 层面拦截，不消费事件
        binding.rvAiGuide.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownY = e.y
                        touchFollowInterrupted = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Example: with a slop of 24 px and a down event at y=100, a move to y=130
                        // gives 30 >= 24, so following stops.
                        if (!touchFollowInterrupted && abs(e.y - touchDownY) >= touchSlop) {
                            touchFollowInterrupted = true
                            markUserScrolled()
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Catches a gesture whose moves never reached the slop but whose end point
                        // is past it; the flag is cleared for the next gesture.
                        if (!touchFollowInterrupted && abs(e.y - touchDownY) >= touchSlop) {
                            markUserScrolled()
                        }
                        touchFollowInterrupted = false
                    }
                }
                return false // 不消费事件，不影响正常滚动
            }
        })

        // 鼠标滚轮和触控板滚动事件
        binding.rvAiGuide.setOnGenericMotionListener { _, event ->
            if (event.actionMasked == android.view.MotionEvent.ACTION_SCROLL) {
                markUserScrolled()
            }
            false // 不消费事件
        }

        // Lets items draw into the bottom padding that setListBottomPadding adds.
        binding.rvAiGuide.clipToPadding = false
    }

    @JvmOverloads
    fun bindNodes(nodes: List<AiGuideItem>?, animate: Boolean = true) {
        // A null list is treated as empty; lastIndex takes whatever selection the adapter keeps
        // after submit.
        adapter.submit(nodes ?: emptyList())
        lastIndex = adapter.selectedIndex
    }

    fun clearNodes() {
        adapter.submit(emptyList())
        // Reset to -1 so that onPanelVisible does not try to scroll to a stale node.
        lastIndex = -1
    }

    fun onPanelVisible(visible: Boolean) {
        panelVisible = visible
        if (visible && lastIndex >= 0 && shouldAutoScroll()) {
            // Posted so the jump runs after the layout pass that the visibility change triggers.
            binding.rvAiGuide.post {
                scrollToIndex(lastIndex, smooth = false)
            }
        }
    }

    fun restoreFollowingState(following: Boolean) {
        // Only false has an effect; passing true does not turn following back on.
        if (!following) {
            markUserScrolled()
        }
    }

    fun setHeaderView(view: View?) {
        // Header presence drives the tip: with a header the footer tip shows and the adapter's own
        // tip is disabled; without one, the reverse.
        binding.headerContainer.removeAllViews()
        if (view == null) {
            binding.headerContainer.visibility = View.GONE
            setFixedTipVisible(visible = false)
        } else {
            binding.headerContainer.visibility = View.VISIBLE
            binding.headerContainer.addView(
                view,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
            setFixedTipVisible(visible = true)
        }
    }

    /**
     * 设置导览节点是否可见。
     * - true：显示导览列表，头部区域按内容高度显示
     * - false：隐藏导览列表，头部区域占满全部空间
     */
    fun setNodesVisible(visible: Boolean) {
        binding.rvAiGuide.visibility = if (visible) View.VISIBLE else View.GONE

        // These casts give null when the parent does not use LinearLayout params; the weights are
        // then left alone and only visibility changes.
        val listLp = binding.rvAiGuide.layoutParams as? android.widget.LinearLayout.LayoutParams
        val headerLp = binding.headerContainer.layoutParams as? android.widget.LinearLayout.LayoutParams

        if (visible) {
            // Height 0 with weight 1 makes the list fill the space left under the header; in the
            // hidden case the header takes that weight instead.
            listLp?.height = 0
            listLp?.weight = 1f
            headerLp?.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            headerLp?.weight = 0f
        } else {
            listLp?.height = 0
            listLp?.weight = 0f
            headerLp?.height = 0
            headerLp?.weight = 1f
        }

        // Assigning the params back requests a new layout so the new weights take effect.
        if (listLp != null) binding.rvAiGuide.layoutParams = listLp
        if (headerLp != null) binding.headerContainer.layoutParams = headerLp

        // 填充视图的尺寸也需要同步调整
        val filler = binding.headerContainer.getChildAt(0)
        if (filler != null) {
            val fillerLp = filler.layoutParams as? android.widget.FrameLayout.LayoutParams
            if (fillerLp != null) {
                fillerLp.height = if (visible) android.view.ViewGroup.LayoutParams.WRAP_CONTENT else android.view.ViewGroup.LayoutParams.MATCH_PARENT
                filler.layoutParams = fillerLp
            }
        }
    }

    fun setTipText(text: CharSequence) {
        // If the tip has not been inflated yet, this shows the footer and disables the adapter tip
        // as a side effect. An already inflated but hidden tip only gets its text updated.
        val tipView = fixedTipView ?: run {
            setFixedTipVisible(visible = true)
            fixedTipView ?: return
        }
        tipView.findViewById<TextView>(ViewIds.tipText)?.text = text
    }

    fun onPlaybackComplete() {
        // Selects the last node directly rather than through the matcher; an empty list leaves
        // everything untouched.
        val lastNodeIndex = adapter.nodes.lastIndex
        if (lastNodeIndex < 0) return
        lastIndex = lastNodeIndex
        adapter.selectedIndex = lastNodeIndex
        if (panelVisible && shouldAutoScroll()) locateIndexAfterLayout(lastNodeIndex)
    }

    fun onProgress(currentMs: Long) {
        val nodes = adapter.nodes
        if (nodes.isEmpty()) return
        // Example: 65400 ms becomes 65 s; ticks that stay inside the same node change nothing, so
        // scrolling happens only on node changes.
        val sec = (currentMs / 1000L).toInt()
        val idx = AiGuideMatcher.matchIndex(sec, nodes)
        if (idx < 0) return
        if (idx != lastIndex) {
            lastIndex = idx
            adapter.selectedIndex = idx
            val reason = "onProgress: index=$idx, panelVisible=$panelVisible, followState=${followController.state}"
            if (panelVisible && shouldAutoScroll()) scrollToIndex(idx, smooth = true)
        }
    }

    fun onReplay() {
        if (adapter.nodes.isEmpty()) return
        lastIndex = 0
        adapter.selectedIndex = 0
        if (panelVisible && shouldAutoScroll()) scrollToIndex(0, smooth = true)
    }

    @JvmOverloads
    fun onSeekFinished(positionMs: Long, forceScroll: Boolean = false) {
        val previousLastIndex = lastIndex
        val nodes = adapter.nodes
        if (nodes.isEmpty()) return
        val ms = positionMs
        val sec = (ms / 1000L).toInt()
        val idx = AiGuideMatcher.matchIndex(sec, nodes)
        val reason = "onSeekFinished: positionMs=$positionMs, before=$previousLastIndex, index=$idx, forceScroll=$forceScroll, panelVisible=$panelVisible, followState=${followController.state}"
        if (idx < 0) return

        if (idx != lastIndex) {
            lastIndex = idx
            adapter.selectedIndex = idx
        }

        if (panelVisible && shouldAutoScroll()) {
            if (forceScroll) {
                locateIndexAfterLayout(idx)
            } else if (binding.rvAiGuide.height <= 0) {
                binding.rvAiGuide.post {
                    scrollToIndex(idx, smooth = false)
                }
            } else if (!isIndexVisible(idx)) {
                scrollToIndex(idx, smooth = false)
            }
        }
    }

    /**
     * Sets the selection even when the index is unchanged. When the panel is hidden, the scroll is
     * left to onPanelVisible.
     */
    fun onInitialPosition(positionMs: Long) {
        val nodes = adapter.nodes
        if (nodes.isEmpty()) return
        val sec = (positionMs / 1000L).toInt()
        val idx = AiGuideMatcher.matchIndex(sec, nodes)
        if (idx < 0) return
        lastIndex = idx
        adapter.selectedIndex = idx
        if (!panelVisible) return
        locateIndexAfterLayout(idx)
    }

    fun resetFollowingForNewContent() {
        followController.resetForNewContent()
    }

    fun restoreSelection(index: Int) {
        // Out-of-range indices are ignored; this restores only the highlight and never scrolls.
        if (index < 0 || index >= adapter.nodes.size) return
        lastIndex = index
        adapter.selectedIndex = index
    }

    val selectedIndex: Int get() = lastIndex

    val isFollowing: Boolean get() = followController.shouldAutoScroll()

    /**
     * Partially visible rows count as visible. Node 0 maps straight to adapter position 0; every
     * other node goes through nodeToAdapter.
     */
    private fun isIndexVisible(index: Int): Boolean {
        if (index < 0 || index >= adapter.nodes.size) return false
        val adapterPos = if (index == 0) 0 else adapter.nodeToAdapter(index)
        val layoutManager = binding.rvAiGuide.layoutManager as? LinearLayoutManager ?: return false
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return adapterPos in first..last
    }

    /**
     * Waits for the root to lay out, then the list, then posts the jump; each listener removes
     * itself, so it fires only once. The runnable re-checks visibility, the index and following,
     * because any of them may change while it waits. One more check on the next animation frame
     * repeats the jump if the row is still off screen.
     */
    private fun locateIndexAfterLayout(index: Int) {
        val requestLocate = Runnable {
            if (!panelVisible || index != lastIndex || !shouldAutoScroll()) return@Runnable
            scrollToIndex(index, smooth = false)
            binding.rvAiGuide.postOnAnimation {
                if (panelVisible && index == lastIndex && shouldAutoScroll() && !isIndexVisible(index)) {
                    scrollToIndex(index, smooth = false)
                }
            }
        }

        val requestAfterRecyclerLayout = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                view.removeOnLayoutChangeListener(this)
                binding.rvAiGuide.post { requestLocate.run() }
            }
        }

        fun requestAfterViewLayout() {
            val recycler = binding.rvAiGuide
            // Already laid out with no layout pending: no listener is needed, a post is enough.
            if (ViewCompat.isLaidOut(recycler) && !recycler.isLayoutRequested) {
                recycler.post { requestLocate.run() }
            } else {
                recycler.addOnLayoutChangeListener(requestAfterRecyclerLayout)
            }
        }

        val root = this.root
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            requestAfterViewLayout()
        } else {
            val requestAfterRootLayout = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    requestAfterViewLayout()
                }
            }
            root.addOnLayoutChangeListener(requestAfterRootLayout)
        }
    }

    fun setListBottomPadding(bottomPadding: Int) {
        // Negative values are clamped to 0, and an unchanged value returns early to avoid a
        // needless relayout.
        val target = bottomPadding.coerceAtLeast(0)
        val recycler = binding.rvAiGuide
        if (recycler.paddingBottom == target) return
        recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, target)
        recycler.clipToPadding = false
    }

    private fun setFixedTipVisible(visible: Boolean) {
        // The footer tip and the adapter tip are kept mutually exclusive by passing the inverse
        // flag.
        if (visible && fixedTipView == null) {
            fixedTipView = LayoutInflater.from(binding.root.context).inflate(LayoutIds.fixedTip, binding.footerContainer, false)
            binding.footerContainer.addView(fixedTipView)
        }
        binding.footerContainer.visibility = if (visible) View.VISIBLE else View.GONE
        adapter.setTipEnabled(!visible)
    }

    /**
     * Quietly ignores out-of-range indices and does nothing when following is off. A list with
     * zero height retries after a post, but only if the index is still the current selection; the
     * retry may post again. Both branches align the target row with the top: SNAP_TO_START for
     * smooth scrolls, offset 0 for jumps.
     */
    internal fun scrollToIndex(index: Int, smooth: Boolean) {
        if (index < 0 || index >= adapter.nodes.size) return
        if (!shouldAutoScroll()) return
        val adapterPos = if (index == 0) 0 else adapter.nodeToAdapter(index)
        val recycler = binding.rvAiGuide
        val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return
        val reason = "scrollToIndex: index=$index, adapterPos=$adapterPos, smooth=$smooth, rvHeight=${recycler.height}, childCount=${recycler.childCount}, scrollState=${recycler.scrollState}, canScrollDown=${recycler.canScrollVertically(1)}, canScrollUp=${recycler.canScrollVertically(-1)}"
        if (recycler.height <= 0) {
            recycler.post {
                if (recycler.height > 0 && index == lastIndex) scrollToIndex(index, smooth)
            }
            return
        }
        if (smooth) {
            layoutManager.startSmoothScroll(object : LinearSmoothScroller(recycler.context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }.also { it.targetPosition = adapterPos })
        } else {
            layoutManager.scrollToPositionWithOffset(adapterPos, 0)
        }
    }

    private fun shouldAutoScroll(): Boolean = followController.shouldAutoScroll()

    /** 用户主动滚动时关闭自动跟随 */
    fun markUserScrolled() {
        // Forwards only while following is on, so a burst of scroll events calls onUserScroll
        // once.
        if (!followController.shouldAutoScroll()) return
        followController.onUserScroll()
    }
}
