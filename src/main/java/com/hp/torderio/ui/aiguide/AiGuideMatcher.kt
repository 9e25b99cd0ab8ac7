package com.hp.torderio.ui.aiguide

import com.hp.torderio.model.aiguide.AiGuideItem

/**
 * 将视频播放时间映射到“最后一个 second<=currentPos 的节点下标 idx”。
 * 前置条件：nodes 必须按 second 非递减排序。
 * 时间复杂度：O(n)。
 */
object AiGuideMatcher {
    /**
     * With seconds 0, 10, 20 and currentPos 15 the scan stops at 20 and returns 1; currentPos 25
     * returns 2.
     */
    fun matchIndex(currentPos: Int, nodes: List<AiGuideItem>): Int {
        if (nodes.isEmpty()) return -1
        // 若 currentPos 小于首节点时间（极端情况），返回 -1 让 UI 不高亮
        if (currentPos < nodes[0].second) return -1

        // 线性扫描：遍历到最后一个满足 second<=currentPos 的位置
        var idx = 0
        for (i in nodes.indices) {
            if (nodes[i].second <= currentPos) idx = i else break
        }
        return idx
    }
}
