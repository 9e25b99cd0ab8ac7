/*
 * Renders a RecyclerView list with an optional tip row first, then one row per node, then a single
 * footer row that appears only when nodes exist. submit replaces the nodes and resets the
 * selection, and redraws the whole list. selectedIndex moves the highlight by redrawing only the
 * old and new rows, while setTipEnabled toggles the header and redraws everything. Node indices
 * and adapter positions differ by tipCount, and nodeToAdapter, the bind path and the click path
 * all apply that offset. A click reports the node and its node index through the constructor
 * callback and does not change the selection itself.
 */
package com.hp.torderio.ui.aiguide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hp.torderio.model.aiguide.AiGuideItem

import res.ColorIds
import res.DefaultImageRes
import res.LayoutIds
import res.ViewIds

/**
 * 答案列表适配器：
 * - 头部视图：Tip
 * - 普通行：节点（时间 / 标题 / 摘要）
 * - 底部：Footer
 */
class AiGuideNodeAdapter(
    private val onNodeClick: (AiGuideItem, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 当前数据（只含节点；Tip/Footer 由类型控制渲染） */
    val nodes = mutableListOf<AiGuideItem>()

    /** 节点选中索引（0-based），-1 表示未选中 */
    private var currentIndex = -1

    /** 控制头部 Tip 是否展示 */
    private var showHeaderTip: Boolean = true

    /** Tip 占用一行 */
    private val tipCount: Int
        get() = if (showHeaderTip) 1 else 0

    /** 仅当存在节点时才显示 Footer */
    private val footerCount: Int
        get() = if (nodes.isNotEmpty()) 1 else 0

    /**
     * These are the view-type codes that getItemViewType returns and onCreateViewHolder switches
     * on; any code other than tip or footer inflates a node row.
     */
    companion object {
        private const val TYPE_TIP = 0
        private const val TYPE_NODE = 1
        private const val TYPE_FOOTER = 2
    }

    /**
     * 控制 Tip 是否展示
     */
    fun setTipEnabled(enabled: Boolean) {
        // An unchanged value returns early, so setting the same state again costs no redraw.
        if (enabled == showHeaderTip) return
        showHeaderTip = enabled
        // Showing or hiding the header shifts every adapter position by one, so the whole list is
        // redrawn instead of a single row.
        notifyDataSetChanged()
    }

    fun getTipEnabled(): Boolean = showHeaderTip

    /** 提交数据（替换现有节点） */
    fun submit(list: List<AiGuideItem>, selectFirst: Boolean = true) {
        // The items are copied into the adapter's own list, so adding to or removing from the
        // caller's list later does not change the rows.
        nodes.clear()
        nodes.addAll(list)
        // selectFirst=true 且列表有内容时默认选中第一个
        currentIndex = if (selectFirst && list.isNotEmpty()) 0 else -1
        // A full redraw is used because the row count, the footer's presence and the selection can
        // all change in one call.
        notifyDataSetChanged()
    }

    /**
     * For example, three nodes with the tip shown give 3 + 1 + 1 = 5 rows, while an empty list
     * with the tip shown gives only 1 row, because the footer is dropped.
     */
    override fun getItemCount(): Int = nodes.size + tipCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val count = nodes.size
        return when {
            // The tip check comes first, so position 0 is always the header while it is enabled.
            showHeaderTip && position == 0 -> TYPE_TIP
            // For example, with the tip shown and 3 nodes, position 4 is at least 1 + 3 and
            // becomes the footer, while positions 1 to 3 are nodes.
            position >= tipCount + count -> TYPE_FOOTER
            else -> TYPE_NODE
        }
    }

    /** nodes 索引 -> 适配器位置（是否含 Tip） */
    fun nodeToAdapter(nodeIndex: Int): Int = nodeIndex + tipCount

    // 对外：获取/设置选中索引（0-based；-1 表示未选中）
    var selectedIndex: Int
        get() = currentIndex
        set(value) {
            // Assigning the index that is already selected triggers no redraw.
            if (value == currentIndex) return
            val old = currentIndex
            currentIndex = value
            // Only indices inside nodes are redrawn, so -1 or an out-of-range value updates the
            // field without any notify. With the tip shown, moving from node 0 to node 2 redraws
            // adapter positions 1 and 3.
            if (old in 0 until nodes.size) notifyItemChanged(nodeToAdapter(old))
            if (value in 0 until nodes.size) notifyItemChanged(nodeToAdapter(value))
        }

    /**
     * 节点 VH
     */
    class NodeVH(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Each child view is looked up once when the holder is created, so bind only sets text,
         * colours and visibility.
         */
        private val root: ConstraintLayout = v.findViewById(ViewIds.root)
        private val accent: View = v.findViewById(ViewIds.accent)
        private val tvTime: TextView = v.findViewById(ViewIds.tvTime)
        private val tvTitle: TextView = v.findViewById(ViewIds.tvTitle)
        private val tvSummary: TextView = v.findViewById(ViewIds.tvSummary)
        private val ivPlay: ImageView = v.findViewById(ViewIds.ivPlay)

        /**
         * A null time, title or summary shows as empty text. Each style the selected branch sets
         * is reset in the other branch, because a recycled holder keeps whatever the previous bind
         * left.
         */
        fun bind(it: AiGuideItem, selected: Boolean) {
            tvTime.text = it.time ?: ""
            tvTitle.text = it.title ?: ""
            tvSummary.text = it.content ?: ""

            if (selected) {
                root.setBackgroundResource(DefaultImageRes.SELECTED_NODE_BG)
                accent.visibility = View.VISIBLE
                tvTime.setBackgroundResource(DefaultImageRes.SELECTED_TIME_BG)
                tvTime.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorIds.TITLE_SELECTED
                    )
                )
                ivPlay.visibility = View.VISIBLE
            } else {
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        android.R.color.transparent
                    )
                )
                accent.visibility = View.GONE
                tvTime.setBackgroundResource(DefaultImageRes.NORMAL_TIME_BG)
                tvTime.setTextColor(0xFF545859.toInt())
                tvTitle.setTextColor(0xFF101820.toInt())
                ivPlay.visibility = View.GONE
            }
        }
    }

    /** 头部 Tip */
    private class TipVH(v: View) : RecyclerView.ViewHolder(v)

    /** 底部 Footer */
    private class FooterVH(v: View) : RecyclerView.ViewHolder(v)

    /**
     * The holder class returned here is what onBindViewHolder checks, so tip and footer holders
     * are never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TIP -> {
                val v = inflater.inflate(LayoutIds.TIP, parent, false)
                TipVH(v)
            }

            TYPE_FOOTER -> {
                val v = inflater.inflate(LayoutIds.FOOTER, parent, false)
                FooterVH(v)
            }

            else -> {
                val v = inflater.inflate(LayoutIds.NODE, parent, false)
                NodeVH(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tip and footer rows have static layouts and have nothing to bind.
        if (holder !is NodeVH) return
        val count = nodes.size
        val nodeIndex = position - tipCount
        // Out-of-range positions are skipped, so a bind that races a data change cannot index past
        // nodes.
        if (nodeIndex !in 0 until count) return
        val node = nodes[nodeIndex]
        holder.bind(node, selected = (nodeIndex == selectedIndex))
        // The listener reads the holder's position at click time instead of capturing position,
        // because rows can move after binding without being rebound. NO_POSITION means the row's
        // position is currently unknown to the adapter, so the click is ignored.
        holder.itemView.setOnClickListener {
            val idx = holder.adapterPosition
            if (idx == RecyclerView.NO_POSITION) return@setOnClickListener
            val ni = idx - tipCount
            if (ni !in 0 until nodes.size) return@setOnClickListener
            onNodeClick(nodes[ni], ni)
        }
    }
}
