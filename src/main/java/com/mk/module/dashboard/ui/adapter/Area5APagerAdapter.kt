/*
 * Splits a flat list of Area1Bean items into pages of two and shows them in a horizontal
 * RecyclerView as a looping pager. With two or more pages it reports LOOP_ITEM_COUNT items and
 * maps each adapter position back to a page with a modulo, so the pager can start mid-range and
 * scroll either way. initialLoopPosition gives that starting position. Each bind sizes the page to
 * pageWidth and fills the left and right cards with image, lock overlay, count badge and click
 * handling.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R

/**
 * 区域5A：
 * - 外层为 RecyclerView 横向 Pager
 * - 每页内部使用两张并排的 ConstraintLayout 卡片
 */
class Area5APagerAdapter(
    private val context: Context,
    private var pageWidth: Int,
    private var cardWidth: Int,
    private var cardHeight: Int
) : RecyclerView.Adapter<Area5APagerAdapter.PageHolder>() {

    /**
     * Each entry holds one or two beans, and only the last page can hold one.
     */
    private val pages = ArrayList<List<ECollegeDashBoardNewListResponse.DataBean.Area1Bean>>()

    fun setData(
        items: List<ECollegeDashBoardNewListResponse.DataBean.Area1Bean>,
        pageWidth: Int,
        cardWidth: Int,
        cardHeight: Int
    ) {
        this.pageWidth = pageWidth
        this.cardWidth = cardWidth
        this.cardHeight = cardHeight
        pages.clear()
        for (i in items.indices step 2) {
            // Five items give pages [0,1], [2,3] and [4], and toList copies each slice, so a page
            // does not read through to the caller's list.
            val pageData = items.subList(i, minOf(i + 2, items.size)).toList()
            pages.add(pageData)
        }
        notifyDataSetChanged()
    }

    fun pageCount(): Int = pages.size

    fun realPosition(position: Int): Int {
        val size = pages.size
        if (size <= 0) return 0
        // With 3 pages, position 998 maps to page 2 (998 % 3), and an empty adapter returns 0
        // instead of taking a modulo by zero.
        return position % size
    }

    fun initialLoopPosition(): Int {
        val size = pages.size
        if (size <= 1) return 0
        val base = LOOP_ITEM_COUNT / 2
        // Rounds the middle of the loop down to a multiple of the page count so the start shows
        // page 0: with 3 pages, 500 minus 500 % 3 gives 498, and 498 % 3 is 0.
        return base - (base % size)
    }

    /**
     * A single page is not looped, so it has nowhere to scroll; zero pages show nothing.
     */
    override fun getItemCount(): Int = when {
        pages.isEmpty() -> 0
        pages.size == 1 -> 1
        else -> LOOP_ITEM_COUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.dashboard_area5a_page, parent, false)
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val lp = holder.itemView.layoutParams
        // Reuses the holder's params when they are RecyclerView ones and builds new ones
        // otherwise. Width and the 5 dp side margins are forced on every bind because setData can
        // change pageWidth.
        val params = lp as? RecyclerView.LayoutParams
            ?: RecyclerView.LayoutParams(pageWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
        params.width = pageWidth
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT
        params.marginStart = ScreenUtils3.dpToPx(5f)
        params.marginEnd = ScreenUtils3.dpToPx(5f)
        holder.itemView.layoutParams = params

        val pageData = pages[realPosition(position)]
        // getOrNull gives null for the missing right card on a one-item page, and bindCard hides
        // that card.
        bindCard(holder.cardLeft, pageData.getOrNull(0))
        bindCard(holder.cardRight, pageData.getOrNull(1))
    }

    private fun bindCard(cardView: View, bean: ECollegeDashBoardNewListResponse.DataBean.Area1Bean?) {
        if (bean == null) {
            cardView.visibility = View.GONE
            return
        }
        cardView.visibility = View.VISIBLE

        // 左右卡片 width 由本方法按 cardWidth 覆盖
        val lp = cardView.layoutParams
        // Params are reassigned only when the width differs, which avoids a layout request on
        // every bind.
        if (lp != null && lp.width != cardWidth) {
            lp.width = cardWidth
            cardView.layoutParams = lp
        }

        val cardConstraintLayout = cardView as ConstraintLayout
        val img = cardView.findViewById<ImageView>(R.id.img)
        val imgLock = cardView.findViewById<ImageView>(R.id.img_lock)
        val imgLockIcon = cardView.findViewById<ImageView>(R.id.img_lock_icon)
        val publishBadge = cardView.findViewById<View>(R.id.publish_badge)
        val tvCount = cardView.findViewById<TextView>(R.id.tv_publish_count)

        PdfDownloader.loadImageWithPlaceholder(cardConstraintLayout, img, bean.getImage_url(), cardWidth, cardHeight, R.mipmap.area5_5a_placeholder)

        // A non-empty lock tip shows the lock overlay sized to the whole card.
        if (!TextUtils.isEmpty(bean.getLock_tips())) {
            imgLock.visibility = View.VISIBLE
            imgLockIcon.visibility = View.VISIBLE
            val imgLp = imgLock.getLayoutParams()
            if (imgLp != null) {
                imgLp.width = cardWidth
            }
            if (imgLp != null) {
                imgLp.height = cardHeight
            }
            imgLock.setLayoutParams(imgLp)
        } else {
            imgLock.visibility = View.GONE
            imgLockIcon.visibility = View.GONE
        }

        val count = bean.getLibrary_category_publish_count()
        // Counts above 99 show as 99, and counts of 10 or more use the capsule background while 1
        // to 9 use the circle. For example, 7 gets a circle, and 42 and 150 get capsules reading
        // 42 and 99.
        if (count > 0) {
            publishBadge.visibility = View.VISIBLE
            val displayText = if (count > 99) "99" else count.toString()
            tvCount.text = displayText
            tvCount.setBackgroundResource(
                if (count > 9) R.drawable.bg_dashboard_material_count_capsule
                else R.drawable.bg_dashboard_material_count_circle
            )
        } else {
            publishBadge.visibility = View.GONE
        }

        // A locked card shows its tip as a toast and does not navigate. Otherwise the click is
        // logged with the bean id, and the schema URI, if present, is dispatched.
        val jumpClickListener = View.OnClickListener {
            if (!TextUtils.isEmpty(bean.getLock_tips())) {
                ToastUtils.showToast(context, arrayOf(bean.getLock_tips()))
            } else {
                MKCBehaviorLogService.trackLegacyEvent(null, BehaviorTypes.USER_BEHAVIORS_CLICK, "AREA5A", bean.getId().toString())
                val schemaUri = bean.getSchema_uri()
                schemaUri?.let { MKCPageDispatchManager.dealNav(it) }
            }
        }
        img.setOnClickListener(jumpClickListener)
        publishBadge.setOnClickListener(jumpClickListener)
    }

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardLeft: View = itemView.findViewById(R.id.card_left)
        val cardRight: View = itemView.findViewById(R.id.card_right)
    }

    companion object {
        private const val LOOP_ITEM_COUNT = 1000
    }
}
