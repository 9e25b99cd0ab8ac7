/*
 * Hosts the AI guide panel of a series page and switches between three modes: a lesson picker, a
 * playing guide tied to the bound video's nodes, or an idle view showing the one lesson's nodes.
 * Callers push data through setAiGuideLessons, bindForLesson, setSeekHandler and setOnLessonClick,
 * and forward player events. Those events reach the panel only in the playing guide mode.
 * resolveMode decides the mode and applyUiMode renders it, creating the panel and its lesson
 * header lazily once a view exists. After each forwarded playback event and on view teardown, the
 * selected node index and following flag are copied out of the panel, so a rebuilt panel or
 * recreated view can restore them.
 */
package com.torderio.elearning.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.aiguide.AiGuideItem
import com.hp.torderio.ui.aiguide.AiGuidePanel
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.model.course.CoursesSeriesResponse
import com.torderio.elearning.model.course.CoursesSeriesResponse.DataBean.LessonsBean
import com.torderio.elearning.ui.aiguide.AiGuideLessonCardAdapter

/** 系列页 AiGuide 面板宿主：在选课、播放引导、单课待机三种模式间切换，由外部调用 [bindForLesson] / [setAiGuideLessons] 驱动。 */
class SeriesAiGuideFragment : Fragment() {

    /** 系列课列表（空 = 无课态），由 [setAiGuideLessons] 灌入。 */
    private var aiGuideLessons: List<CoursesSeriesResponse.DataBean.LessonsBean> = emptyList()

    /**
     * The fragment's root FrameLayout while a view exists; it is null before onCreateView and
     * after onDestroyView, and while null ensurePanel does nothing.
     */
    private var container: FrameLayout? = null

    /** 面板内部宿主，懒创建于 [ensurePanel]，[onDestroyView] 销毁。 */
    private var panel: AiGuidePanel? = null

    /**
     * Created by ensureSeriesHeader only for a non-empty lesson list, and dropped on every panel
     * rebuild and view teardown.
     */
    private var headerRv: RecyclerView? = null
    private var headerAdapter: AiGuideLessonCardAdapter? = null

    /**
     * Takes milliseconds; the panel's lambda and seekToFirstNode read it at call time, so seeks do
     * nothing until setSeekHandler runs.
     */
    private var seekHandler: ((Long) -> Unit)? = null

    /** 课程点击回调（表头卡片点击 / 兜底节点点击）。 */
    private var lessonClickHandler: ((CoursesSeriesResponse.DataBean.LessonsBean, Long) -> Unit)? = null

    /** 播放引导态下选中的课 id；其它模式为 null。 */
    private var selectedLessonId: String? = null

    /** 兜底态当前命中课；非 null 表示正在走兜底渲染与节点点击。 */
    private var fallbackLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null

    /** 正在播放 / 当前选中的那门系列课，模式判定只认它；兜底课（[fallbackLesson]）不影响模式。 */
    private var boundLesson: CoursesSeriesResponse.DataBean.LessonsBean? = null

    /** 面板创建前收到的可见性，待 [onCreateView] 补发。 */
    private var pendingVisible: Boolean? = null

    /** 已保存的选中节点下标。 */
    private var lastNodeIndex: Int = -1

    /** 最近一次绑定节点的课 id。 */
    private var lastGuideLessonId: String? = null

    /** 已保存的面板跟随状态。 */
    private var savedFollowing: Boolean = true

    /** 当前是否已开始播放视频，由 [bindForLesson] 设置。 */
    private var videoStarted: Boolean = false

    /**
     * The last mode passed to applyUiMode; the playback forwarders check it before passing events
     * on.
     */
    private var currentMode: UiMode = UiMode.PICK_LESSON

    private enum class UiMode { PLAYING_GUIDE, PICK_LESSON, SINGLE_IDLE }

    // ── 渲染核心（绑定 / 排版 / 表头） ───────────────────────

    /**
     * 根据 [state] 重绑面板（节点 / 排版 / tip） + 表头选中态；state 由外部显式定好，这里只渲染。
     * force=true 时无条件重建节点；否则仅在模式切换 / 换课时重建（播放引导态恢复已保存的选中索引）。
     */
    private fun applyUiMode(
        state: UiMode,
        lesson: LessonsBean?,
        force: Boolean
    ) {
        val prevState = currentMode
        // The mode is recorded before the panel and context checks, so the forwarders follow it
        // even with no view; onCreateView later renders it with force.
        currentMode = state
        val modeChanged = state != prevState
        ensurePanel()
        ensureSeriesHeader()
        val p = panel ?: return
        val ctx = context ?: return
        when (state) {
            UiMode.PLAYING_GUIDE -> {
                p.setTipText(ctx.getString(StringIds.aiGuideNodesTip))
                p.setNodesVisible(true)
                setHeaderOrientation(horizontal = true)
                val newId = lesson?.id
                // selectedLessonId is nulled by the other two modes, so re-entering the guide from
                // them counts as a new lesson and resets the saved index. A forced render with an
                // unchanged id, as after view recreation or setSeekHandler's rebuild, restores the
                // index instead.
                val sameLesson = (newId == selectedLessonId)
                selectedLessonId = newId
                fallbackLesson = null
                lastGuideLessonId = newId

                boundNodes = lesson?.ai_guide_list ?: emptyList()
                // Example: repeated bindForLesson(a, true) calls meet none of these conditions, so
                // the nodes stay bound with their highlight; switching to lesson b passes true,
                // which resets the index and following flag.
                if (force || modeChanged || !sameLesson) {
                    bindNodesPreservingState(p, !sameLesson)
                }
                // The header scrolls only when the mode or lesson changed, not on each repeated
                // bind.
                syncHeaderSelection(selectedLessonId, modeChanged || !sameLesson)
            }
            else -> when (state) {
                UiMode.PICK_LESSON -> {
                    p.setTipText(ctx.getString(StringIds.aiGuidePickLessonTip))
                    p.setNodesVisible(false)
                    setHeaderOrientation(horizontal = false)
                    // Picking mode keeps no lesson or nodes, and lastNodeIndex -1 means the next
                    // guide bind has no saved index.
                    selectedLessonId = null
                    fallbackLesson = null
                    boundNodes = emptyList()
                    lastNodeIndex = -1
                    // Panel nodes are cleared only on entry or a forced render, so repeated
                    // lesson-list updates in this mode leave the panel alone.
                    if (force || modeChanged) p.clearNodes()
                    syncHeaderSelection(null, false)
                }
                else -> { // SINGLE_IDLE
                    p.setTipText(ctx.getString(StringIds.aiGuideNodesTip))
                    p.setNodesVisible(true)
                    setHeaderOrientation(horizontal = true)
                    // resolveMode chooses this mode for a one-lesson list, so the first lesson is
                    // the one shown.
                    val idleLesson = aiGuideLessons.firstOrNull()
                    val newIdleId = idleLesson?.id
                    // The check also needs selectedLessonId to be null, so arriving from the guide
                    // mode rebinds even for the same lesson id.
                    val sameIdleLesson = (newIdleId == lastGuideLessonId && selectedLessonId == null)
                    selectedLessonId = null
                    // A non-null fallback lesson turns node clicks into lesson clicks through
                    // nodeClickInterceptor and makes the playback forwarders drop events.
                    fallbackLesson = idleLesson
                    lastGuideLessonId = newIdleId
                    boundNodes = idleLesson?.ai_guide_list ?: emptyList()
                    if (force || modeChanged || !sameIdleLesson) {
                        p.bindNodes(boundNodes, false)
                        lastNodeIndex = -1
                    }
                    syncHeaderSelection(null, false)
                }
            }
        }
    }

    /**
     * 同课切回时按已保存的下标恢复选中与跟随态；
     * force（换课）则重置选中与跟随后重绑节点。
     */
    private fun bindNodesPreservingState(
        p: AiGuidePanel,
        force: Boolean
    ) {
        // Here force means a different lesson.
        if (force) {
            lastNodeIndex = -1
            savedFollowing = true
            p.resetFollowingForNewContent()
            p.bindNodes(boundNodes)
            return
        }
        // takeIf drops an index outside the node list, e.g. 5 with three nodes, or -1; the panel
        // then picks its own selection, which is saved.
        val saved = lastNodeIndex.takeIf { it in boundNodes.indices }
        if (saved != null) {
            p.bindNodes(boundNodes, false)
            p.restoreSelection(saved)
        } else {
            p.bindNodes(boundNodes)
            lastNodeIndex = p.selectedIndex
        }
        // Runs only on the same-lesson paths, because the force path has already reset following
        // to true.
        p.restoreFollowingState(savedFollowing)
    }

    // ── 面板生命周期（懒创建 / 表头 / 重建） ──────────────

    /** 懒创建面板宿主：建 [AiGuidePanel] 填满容器（供 onCreateView 与 [setSeekHandler] 后重建复用）。无 context / 容器时直接 return。 */
    private fun ensurePanel() {
        val ctx = context ?: return
        val c = container ?: return
        if (panel != null) return
        // The lambda reads seekHandler on each call instead of capturing its current value.
        val built = AiGuidePanel(ctx) { tMs -> seekHandler?.invoke(tMs) }
        panel = built
        // 兜底态：节点点击转为点击兜底课，并带上节点时间。
        built.nodeClickInterceptor = { tMs ->
            val fl = fallbackLesson
            if (fl == null) false
            else {
                lessonClickHandler?.invoke(fl, tMs)
                true
            }
        }
        // Removes any earlier panel root, such as the one left after rebuildPanelKeepState drops
        // its reference, so only the new root remains.
        c.removeAllViews()
        c.addView(built.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /** 懒建系列课 chip 表头：建好并作为 [AiGuidePanel.headerView] 注入面板主体（list 为空表示无课）。 */
    private fun ensureSeriesHeader() {
        val ctx = context ?: return
        val p = panel ?: return
        // An empty list removes and forgets the header, so a later non-empty list inflates a new
        // one.
        if (aiGuideLessons.isEmpty()) {
            p.setHeaderView(null)
            headerRv = null
            headerAdapter = null
            return
        }
        if (headerRv == null) {
            // Inflated without a parent because the panel places it through setHeaderView.
            val rv = LayoutInflater.from(ctx).inflate(LayoutResourceIds.aiGuideSeriesHeader, null, false) as RecyclerView
            headerRv = rv
            // Header card clicks pass -1L as the time, while fallback node clicks pass the node's
            // time.
            headerAdapter = AiGuideLessonCardAdapter { lesson, _ -> lessonClickHandler?.invoke(lesson, -1L) }
            // Starts horizontal; setHeaderOrientation then sets the orientation for each mode.
            headerRv?.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            headerRv?.adapter = headerAdapter
            headerAdapter?.submit(aiGuideLessons)
            p.setHeaderView(headerRv)
        } else {
            // 同一个 RecyclerView 复用，按 aiGuideLessons 重 submit 即可。
            headerAdapter?.submit(aiGuideLessons)
        }
    }

    /** 重建面板（保留模式 + 选中 + 跟随）：先备份旧面板状态、销毁、重建、回写。 */
    private fun rebuildPanelKeepState() {
        // Does nothing without a view; onCreateView builds the panel later.
        if (panel == null || container == null) return
        // The state is saved before the old panel is dropped; with force=true and an unchanged
        // lesson id, applyUiMode restores it through bindNodesPreservingState.
        rememberPanelState()
        panel = null
        // These are cleared so ensureSeriesHeader inflates a header for the new panel instead of
        // reusing the one attached to the old panel.
        headerRv = null
        headerAdapter = null
        ensurePanel()
        ensureSeriesHeader()
        applyUiMode(currentMode, boundLesson, force = true)
    }

    /** 备份当前面板的选中节点 index + 跟随态，供后续重建恢复使用。 */
    private fun rememberPanelState() {
        panel?.let {
            lastNodeIndex = it.selectedIndex
            savedFollowing = it.isFollowing
        }
    }

    /**
     * 模式判定：已开播的视频课带 iG 节点且属于系列课 → PLAYING_GUIDE；
     * 否则单课 → SINGLE_IDLE，多课 / 无课 → PICK_LESSON。
     */
    private fun resolveMode(
        lesson: LessonsBean?,
        isPlaying: Boolean
    ): UiMode {
        // Examples: no lessons gives PICK_LESSON even while playing. Three lessons with the
        // playing video lesson among them gives PLAYING_GUIDE. The same lesson missing from the
        // list gives PICK_LESSON, and one lesson with nothing started gives SINGLE_IDLE.
        val total = aiGuideLessons.size
        if (total <= 0) return UiMode.PICK_LESSON
        // lesson_type must equal "VIDEO" exactly and the node list must be non-empty; anything
        // else falls to the size rule.
        if (isPlaying && lesson?.lesson_type == "VIDEO" && !lesson.ai_guide_list.isNullOrEmpty()) {
            if (aiGuideLessons.any { it.id == lesson.id }) return UiMode.PLAYING_GUIDE
            return if (total == 1) UiMode.SINGLE_IDLE else UiMode.PICK_LESSON
        }
        return if (total == 1) UiMode.SINGLE_IDLE else UiMode.PICK_LESSON
    }

    /** 表头排版切换：更新 RecyclerView 的 LayoutManager orientation。VERTICAL=选课态竖滑；HORIZONTAL=播放 / 待机横滑。 */
    private fun setHeaderOrientation(horizontal: Boolean) {
        val ctx = context ?: return
        val rv = headerRv ?: return
        val orientation = if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
        // The layout manager is replaced only when the orientation differs, so repeated calls in
        // one mode keep the current one.
        if (rv.layoutManager !is LinearLayoutManager || (rv.layoutManager as LinearLayoutManager).orientation != orientation) {
            rv.layoutManager = LinearLayoutManager(ctx, orientation, false)
        }
        // 选课态（竖排）卡片满宽；播放 / 待机态不满宽。
        headerAdapter?.setFullWidth(!horizontal)
    }

    /** 表头选中视觉刷新；scroll=true 时再让 RV 滚动到选中项。 */
    private fun syncHeaderSelection(lessonId: String?, scroll: Boolean) {
        headerAdapter?.setSelectedLessonId(lessonId)
        if (!scroll) return
        // An id not found gives a negative position, and then no scroll happens.
        val pos = headerAdapter?.indexOfLessonId(lessonId) ?: -1
        if (pos >= 0) headerRv?.smoothScrollToPosition(pos)
    }

    // ── 表头回调 ───────────

    /** 课程点击回调：表头卡片与兜底节点点击都会走这里。 */
    fun setOnLessonClick(handler: (CoursesSeriesResponse.DataBean.LessonsBean, Long) -> Unit) {
        this.lessonClickHandler = handler
    }

    // ── Lifecycle ─────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back by the system from saved state, the tab lacks the lessons and handlers the
        // series page's pager hands it; the pager adds a new tab in its place once the series is loaded.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the layout's root to be a FrameLayout.
        val root = inflater.inflate(LayoutResourceIds.fragmentSeriesAiGuide, container, false) as FrameLayout
        this.container = root
        // Lessons, the bound lesson and the playing flag set before any view existed stay in
        // fields, so this render shows them. force=true also restores a saved node index when the
        // lesson id is unchanged.
        ensurePanel()
        ensureSeriesHeader()
        // 按当前课与播放态渲染初始模式。
        applyUiMode(resolveMode(boundLesson, videoStarted), boundLesson, force = true)
        // 补发面板创建前收到的可见性。
        pendingVisible?.let { panel?.onPanelVisible(it); pendingVisible = null }
        return root
    }

    override fun onDestroyView() {
        // Copies the same state as rememberPanelState. selectedLessonId, boundLesson and
        // currentMode are kept, so the next onCreateView can restore them.
        panel?.let {
            lastNodeIndex = it.selectedIndex
            savedFollowing = it.isFollowing
        }
        container?.removeAllViews()
        panel = null
        headerRv = null
        headerAdapter = null
        // A null container makes ensurePanel and rebuildPanelKeepState return early until a new
        // view exists.
        container = null
        super.onDestroyView()
    }

    // ── 外部播放状态灌入入口（透传给 panel） ─

    /** 播放进度：仅播放引导态且无兜底课时透传给 [AiGuidePanel.onProgress]，并备份面板状态。 */
    fun onProgress(tMs: Long) {
        // Events are dropped in the picking and idle modes and whenever a fallback lesson is set.
        if (fallbackLesson != null || currentMode != UiMode.PLAYING_GUIDE) return
        panel?.onProgress(tMs)
        // Saving after each forwarded event keeps lastNodeIndex and savedFollowing in step with
        // the panel for later rebuilds.
        rememberPanelState()
    }

    /** 面板可见性：转发给 [AiGuidePanel.onPanelVisible]；面板未创建时暂存。 */
    fun onPanelVisible(visible: Boolean) {
        val p = panel
        if (p == null) {
            // Only the latest value is held; onCreateView replays it once and clears it.
            pendingVisible = visible
            return
        }
        p.onPanelVisible(visible)
    }

    /** 播放完毕：透传给 [AiGuidePanel.onPlaybackComplete]。 */
    fun onPlaybackComplete() {
        if (fallbackLesson != null || currentMode != UiMode.PLAYING_GUIDE) return
        panel?.onPlaybackComplete()
        rememberPanelState()
    }

    /** 重播：透传给 [AiGuidePanel.onReplay]。 */
    fun onReplay() {
        if (fallbackLesson != null || currentMode != UiMode.PLAYING_GUIDE) return
        panel?.onReplay()
        rememberPanelState()
    }

    /** seek 完成：透传给 [AiGuidePanel.onSeekFinished]。 */
    fun onSeekFinished(tMs: Long) {
        if (fallbackLesson != null || currentMode != UiMode.PLAYING_GUIDE) return
        panel?.onSeekFinished(tMs)
        rememberPanelState()
    }

    /** 初始位置同步：透传给 [AiGuidePanel.onInitialPosition]。 */
    fun onInitialPosition(tMs: Long) {
        if (fallbackLesson != null || currentMode != UiMode.PLAYING_GUIDE) return
        panel?.onInitialPosition(tMs)
        rememberPanelState()
    }

    /** 回到第一个节点：重置面板高亮并 seek 到首节点时间（秒 → 毫秒）。 */
    fun seekToFirstNode() {
        // This method has no mode check: it works in any mode with bound nodes and returns when
        // none are bound.
        val node = boundNodes.firstOrNull() ?: return
        panel?.onReplay()
        rememberPanelState()
        // The node's second value is taken as seconds, so 12 becomes 12000.
        seekHandler?.invoke(node.second * 1000L)
    }

    // ── 表头数据 ──────────

    /** 系列课数据灌入（[aiGuideLessons]）：刷新表头 + 按当前 videoStarted 重算模式。 */
    fun setAiGuideLessons(lessons: List<LessonsBean>) {
        aiGuideLessons = lessons
        ensureSeriesHeader()
        headerAdapter?.submit(lessons)
        // With force=false the panel rebinds only on a mode or lesson change. For example, a list
        // growing from one lesson to two while nothing is started moves idle to PICK_LESSON.
        applyUiMode(resolveMode(boundLesson, videoStarted), boundLesson, force = false)
    }

    /** 设置 seek 回调：交给面板节点点击；设置后重建面板并恢复面板状态。 */
    fun setSeekHandler(handler: (Long) -> Unit) {
        this.seekHandler = handler
        // Without a view this returns at once, and the panel built later reads seekHandler when it
        // fires.
        rebuildPanelKeepState()
    }

    // ── 节点数据 ──

    /**
     * 绑定上下文课并按 [resolveMode] 重算模式。
     * isPlaying=true 表示上下文课已开始播放。
     */
    @JvmOverloads
    fun bindForLesson(
        lesson: LessonsBean?,
        isPlaying: Boolean = false
    ) {
        // Both values are stored so that onCreateView and setAiGuideLessons can recompute the mode
        // later.
        boundLesson = lesson
        videoStarted = isPlaying
        applyUiMode(resolveMode(lesson, isPlaying), lesson, force = false)
    }

    /** 把节点直接灌为节点集合并绑定到面板。 */
    fun bindNodes(nodes: List<AiGuideItem>?) {
        // Replaces the nodes without changing the mode, the selected lesson or the fallback
        // lesson; with no panel, only boundNodes changes.
        val list = nodes ?: emptyList()
        boundNodes = list
        panel?.bindNodes(list)
        // 记录 lastNodeIndex 供同课恢复用。
        lastNodeIndex = panel?.selectedIndex ?: lastNodeIndex
    }

    /** 清空节点：重置选中课 / 兜底课 / 节点下标 / 跟随态，并清空面板节点与表头选中。 */
    fun clearNodes() {
        // currentMode and boundLesson stay unchanged, but with selectedLessonId cleared, the next
        // guide render counts as a new lesson.
        boundNodes = emptyList()
        selectedLessonId = null
        fallbackLesson = null
        lastNodeIndex = -1
        savedFollowing = true
        panel?.clearNodes()
        syncHeaderSelection(null, scroll = false)
    }

    /**
     * The nodes currently in use, read by seekToFirstNode and bindNodesPreservingState and
     * replaced on each render.
     */
    private var boundNodes: List<AiGuideItem> = emptyList()

    companion object {
        // Takes no arguments; lessons, handlers and the bound lesson arrive through the setters
        // after creation.
        fun newInstance(): SeriesAiGuideFragment = SeriesAiGuideFragment()
    }
}
