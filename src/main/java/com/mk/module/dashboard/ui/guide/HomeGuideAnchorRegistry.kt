/*
 * Keeps a process-wide map from string keys to weakly held views and pixel padding, so a guide
 * overlay can find the screen rectangle to cut a hole in. Callers register views under area, item
 * or my-tools keys, and resolveEntry picks the item entry before the area entry. resolveHoleRect
 * then unions the views' global visible rectangles and applies the padding. Collected or detached
 * views are dropped only when read, and clear empties the shared map.
 */
package com.mk.module.dashboard.ui.guide

import android.graphics.Rect
import android.view.View
import com.hp.torderio.utils.ScreenUtils3
import java.lang.ref.WeakReference

/**
 * 遮罩透视：按 [register] 写入**单个**卡片（或指定视图），[unionGlobalVisibleRect] 对多个 view 取并集。
 *
 * 常用 key：
 * - 仅一个 View：[areaKey] / [itemKey] + 解析时用 `get(key)`。
 * - 多个 View 同时透视：[register] 传入整组 key 的视图数组，`getViews(key)` 再自行取并集。
 * - [registerArea]：把主视图与附加视图注册到同一个 area 下。
 */
object HomeGuideAnchorRegistry {
    const val AREA5_HOLE_PAD_V_DP = 11f

    const val KEY_MY_TOOLS = "my_tools"

    /**
     * Padding is in pixels and is applied outward by resolveHoleRect. The views list is never
     * empty, because register removes the key instead of storing an empty entry.
     */
    private data class AnchorEntry(
        val views: List<WeakReference<View>>,
        val padTopPx: Int = 0,
        val padBottomPx: Int = 0,
        val padLeftPx: Int = 0,
        val padRightPx: Int = 0
    )

    private val anchors = HashMap<String, AnchorEntry>()

    fun clear() {
        anchors.clear()
    }

    fun areaKey(areaId: Int): String = "area:$areaId"

    fun itemKey(areaId: Int, businessType: Int): String = "area:$areaId:item:$businessType"

    /**
     * 注册锚点：多个 [views] 会合并为同一次遮罩透视；全部为 null 时移除该 key。也可多 key 注册多次。
     */
    fun register(
        key: String,
        vararg views: View?,
        padTopPx: Int = 0,
        padBottomPx: Int = 0,
        padLeftPx: Int = 0,
        padRightPx: Int = 0
    ) {
        // Null views are dropped. Registering the same key again replaces the whole previous
        // entry, padding included.
        val alive = views.filterNotNull()
        if (alive.isEmpty()) {
            anchors.remove(key)
            return
        }
        anchors[key] = AnchorEntry(
            views = alive.map { WeakReference(it) },
            padTopPx = padTopPx,
            padBottomPx = padBottomPx,
            padLeftPx = padLeftPx,
            padRightPx = padRightPx
        )
    }

    /** item 级；多个 View 并集透视请用 [register] 传多个 view。 */
    fun registerItem(areaId: Int, businessType: Int, view: View?) {
        register(itemKey(areaId, businessType), view)
    }

    /**
     * area 级：主视图 + 附加视图并成一个透视。
     * @param padDp 大于 0 时在 [unionGlobalVisibleRect] 的上下两边外扩 [padDp] dp
     */
    fun registerArea(areaId: Int, view: View?, vararg extraViews: View?, padDp: Float = 0f) {
        // -1 表示“我的工具”区域
        if (areaId <= 0 && areaId != -1) return
        // Only the top and bottom edges get the converted padding, and left and right stay 0. A
        // padDp of 0 or less skips conversion entirely.
        val padPx = if (padDp > 0f) ScreenUtils3.dpToPx(padDp) else 0
        register(
            key = areaKey(areaId),
            views = *arrayOf(view, *extraViews),
            padTopPx = padPx,
            padBottomPx = padPx,
            padLeftPx = 0,
            padRightPx = 0
        )
    }

    fun registerMyTools(view: View?) {
        register(KEY_MY_TOOLS, view)
    }

    private fun resolveEntry(
        areaId: Int,
        businessType: Int?
    ): AnchorEntry? {
        // Area -1 reads the KEY_MY_TOOLS entry first and falls back to the entry stored under
        // areaKey(-1) by registerArea.
        if (areaId == -1) return anchors[KEY_MY_TOOLS] ?: anchors[areaKey(areaId)]
        // For other areas, a registered item entry wins when businessType is given. Otherwise the
        // area entry is used, so an unregistered item falls back to highlighting its whole area.
        if (businessType != null) {
            anchors[itemKey(areaId, businessType)]?.let { return it }
        }
        return anchors[areaKey(areaId)]
    }

    /**
     * Liveness is checked on every read. Collected references and views not attached to a window
     * are skipped, so a stale entry yields an empty list.
     */
    private fun aliveViews(entry: AnchorEntry): List<View> {
        return entry.views
            .mapNotNull { it.get() }
            .filter { it.isAttachedToWindow }
    }

    /** 取 key 对应列表第一个存活视图。 */
    fun get(key: String): View? = getViews(key).firstOrNull()

    fun getViews(key: String): List<View> {
        val entry = anchors[key] ?: return emptyList()
        return aliveViews(entry)
    }

    fun resolve(areaId: Int, businessType: Int?): View? {
        return resolveViews(areaId, businessType).firstOrNull()
    }

    fun resolveViews(areaId: Int, businessType: Int?): List<View> {
        val entry = resolveEntry(areaId, businessType) ?: return emptyList()
        return aliveViews(entry)
    }

    fun resolveHoleRect(areaId: Int, businessType: Int?): Rect? {
        val entry = resolveEntry(areaId, businessType) ?: return null
        val union = unionGlobalVisibleRect(aliveViews(entry)) ?: return null
        // Each edge moves outward by its pad. Example: a union spanning top 200 to bottom 300 with
        // a 30px pad becomes 170 to 330.
        union.top -= entry.padTopPx
        union.bottom += entry.padBottomPx
        union.left -= entry.padLeftPx
        union.right += entry.padRightPx
        return if (union.width() > 0 && union.height() > 0) union else null
    }

    /**
     * 各视图可见矩形的并集（含不相交矩形），供挖孔使用。
     * 在滚动容器内，列表在 scroll 内裁剪时，[getGlobalVisibleRect] 会随裁剪而变化。
     */
    fun unionGlobalVisibleRect(views: List<View>): Rect? {
        if (views.isEmpty()) return null
        val tmp = Rect()
        var union: Rect? = null
        for (v in views) {
            // Views that are fully clipped or off-screen report false or zero size and are
            // skipped. Rect.union also covers the gap between disjoint rects, so (0,0,10,10) and
            // (20,0,30,10) give (0,0,30,10).
            if (v.getGlobalVisibleRect(tmp) && tmp.width() > 0 && tmp.height() > 0) {
                if (union == null) union = Rect(tmp) else union.union(tmp)
            }
        }
        // The result is null when no view contributed a non-empty visible rectangle.
        return if (union == null || union.width() <= 0 || union.height() <= 0) null else union
    }
}
