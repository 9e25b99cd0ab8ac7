package com.mk.module.dashboard.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.utils.ScreenUtils3
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea5PairItemBinding
import com.mk.module.dashboard.databinding.DashboardArea5aItemBinding
import com.mk.module.dashboard.databinding.DashboardArea5bItemBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.guide.DashBoardGuideFlags
import com.mk.module.dashboard.ui.guide.HomeGuideAnchorRegistry
import com.mk.module.dashboard.ui.widget.DashboardAreaHeaderBinder

/**
 * 首页列表适配器
 * - 注册 HomeGuideAnchorRegistry：分区 Area 5A / 5B 把内容 View 注册为 anchor
 */
class DashBoardEcollegeListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ==================== ViewHolder 基类 ====================

    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view

        /**
         * Called on every bind of a possibly recycled holder, so each implementation must reset
         * all state it touches.
         */
        abstract fun fillData(position: Int, data: DashboardItemData)
    }

    // ==================== Area 5A ItemView：Banner 轮播 ====================

    class Area5AItemHolder(view: View) : BaseHolder(view) {
        private var mBinding = DataBindingUtil.bind<DashboardArea5aItemBinding>(view)
        private var pagerAdapter: Area5APagerAdapter? = null
        private var pagerController: Area5APagerController? = null

        override fun fillData(position: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            val rawList = data.list
            val list = rawList as? List<*>
            // A missing, empty or non-list payload hides the content and stops auto-scroll, so a
            // recycled holder never keeps paging stale data.
            if (list.isNullOrEmpty()) {
                mBinding?.areaContent?.visibility = View.GONE
                stopAutoScroll()
                return
            }
            mBinding?.areaContent?.visibility = View.VISIBLE

            val contentWidth = dashboardContentWidth()
            val cardWidth = area5PairColumnWidth(contentWidth)
            val cardImageWidth = area5ACardWidth(cardWidth)
            var cardImageHeight = area5ACardHeight(cardImageWidth)

            mBinding?.areaContent?.apply {
                // The content is pinned to the column width and to the start edge; a bias of 0
                // keeps it left when narrower than its constraints.
                val params = layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    params.width = cardWidth
                    params.horizontalBias = 0f
                    layoutParams = params
                }

                // The pager adapter and controller are built once per holder and reused on rebind;
                // later binds pass fresh sizes through setData.
                if (pagerAdapter == null) {
                    pagerAdapter = Area5APagerAdapter(
                        view.context,
                        cardWidth,
                        cardImageWidth,
                        cardImageHeight
                    )
                    adapter = pagerAdapter
                    pagerController = Area5APagerController(this, pagerAdapter!!)
                }

                // The order matters: setup, then the data swap with the current sizes, then the
                // reset, so the controller resets against the new pages.
                pagerController?.ensureSetup()
                pagerAdapter?.setData(list, cardWidth, cardImageWidth, cardImageHeight)
                pagerController?.onDataReset()

                // Banner 页码指示器
                val pageCount = pagerAdapter?.pageCount() ?: 0
                // The indicator appears only for two or more pages. INVISIBLE keeps its layout
                // space, and the page callback is cleared so an earlier binding cannot update
                // dots.
                if (pageCount > 1) {
                    mBinding?.pageIndicator?.visibility = View.VISIBLE
                    buildPageIndicator(pageCount)
                    pagerController?.setOnPageSelected { realPosition ->
                        updatePageIndicator(realPosition)
                    }
                    updatePageIndicator(pagerController?.currentRealPage() ?: 0)
                } else {
                    mBinding?.pageIndicator?.visibility = View.INVISIBLE
                    pagerController?.setOnPageSelected(null)
                }

                // The pause flag is read on every bind, so a rebind while paused stops scrolling
                // instead of starting it.
                if (!DashBoardGuideFlags.autoScrollPaused) {
                    pagerController?.startAutoScroll()
                } else {
                    stopAutoScroll()
                }

                HomeGuideAnchorRegistry.registerArea(
                    data.areaId,
                    mBinding?.areaContent,
                    arrayOf<View>(view.findViewById(R.id.area_header)),
                    11f,
                )
            }
        }

        /**
         * Dots are rebuilt from scratch on each call, all inactive, with a 4 dp gap before every
         * dot but the first.
         */
        private fun buildPageIndicator(pageCount: Int) {
            val container = mBinding?.pageIndicator ?: return
            container.removeAllViews()
            val dotSize = ScreenUtils3.dpToPx(3f)
            val dotGap = ScreenUtils3.dpToPx(4f)
            for (i in 0 until pageCount) {
                val dot = View(view.context)
                val lp = LinearLayout.LayoutParams(dotSize, dotSize)
                if (i > 0) lp.marginStart = dotGap
                dot.layoutParams = lp
                dot.setBackgroundResource(R.drawable.bg_area5a_page_dot_inactive)
                container.addView(dot)
            }
        }

        /**
         * The selected dot is drawn 16x3 dp and the others 3x3 dp; an index outside the dot range
         * leaves every dot inactive.
         */
        private fun updatePageIndicator(selectedIndex: Int) {
            val container = mBinding?.pageIndicator ?: return
            val inactiveSize = ScreenUtils3.dpToPx(3f)
            val activeWidth = ScreenUtils3.dpToPx(16f)
            val activeHeight = ScreenUtils3.dpToPx(3f)
            for (i in 0 until container.childCount) {
                val dot = container.getChildAt(i)
                val lp = dot.layoutParams as? LinearLayout.LayoutParams ?: continue
                if (i == selectedIndex) {
                    lp.width = activeWidth
                    lp.height = activeHeight
                    dot.setBackgroundResource(R.drawable.bg_area5a_page_dot)
                } else {
                    lp.width = inactiveSize
                    lp.height = inactiveSize
                    dot.setBackgroundResource(R.drawable.bg_area5a_page_dot_inactive)
                }
                // Reassigning layoutParams makes the changed size take effect.
                dot.layoutParams = lp
            }
        }

        fun stopAutoScroll() {
            pagerController?.stopAutoScroll()
        }
    }

    // ==================== Area 5B ItemView：上下两张锁定卡片 ====================

    class Area5BItemHolder(view: View) : BaseHolder(view) {
        /**
         * The binding is null when the view has no data-binding layout; every use below is
         * null-safe.
         */
        private var mBinding = DataBindingUtil.bind<DashboardArea5bItemBinding>(view)

        override fun fillData(position: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            val rawList = data.list
            val list = rawList as? List<*>
            if (list.isNullOrEmpty()) {
                mBinding?.areaContent?.visibility = View.GONE
                return
            }
            mBinding?.areaContent?.visibility = View.VISIBLE

            val cardWidth = area5PairColumnWidth(dashboardContentWidth())
            val cardHeight = area5BBannerHeight(cardWidth)

            mBinding?.areaContent?.apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    params.width = cardWidth
                    params.horizontalBias = 0f
                    layoutParams = params
                }
            }

            // Items must be Area1Bean; the cast throws otherwise.
            bindArea5BSlot(
                mBinding?.topSlot,
                mBinding?.imgTop,
                mBinding?.imgTopLock,
                mBinding?.imgTopLockIcon,
                list[0] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean,
                cardWidth,
                cardHeight
            )
            HomeGuideAnchorRegistry.registerItem(
                data.areaId,
                (list[0] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean).id,
                mBinding?.topSlot,
            )

            // At most two items are shown; items past index 1 are ignored.
            if (list.size > 1) {
                mBinding?.bottomSlot?.visibility = View.VISIBLE
                mBinding?.bottomCard?.visibility = View.VISIBLE
                bindArea5BSlot(
                    mBinding?.bottomSlot,
                    mBinding?.imgBottom,
                    mBinding?.imgBottomLock,
                    mBinding?.imgBottomLockIcon,
                    list[1] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean,
                    cardWidth,
                    cardHeight
                )
                HomeGuideAnchorRegistry.registerItem(
                    data.areaId,
                    (list[1] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean).id,
                    mBinding?.bottomSlot,
                )
            } else {
                // With one item, both the slot and its card are hidden so no empty frame remains.
                mBinding?.bottomSlot?.visibility = View.GONE
                mBinding?.bottomCard?.visibility = View.GONE
            }

            // The header is registered with the area's content view.
            HomeGuideAnchorRegistry.registerArea(
                data.areaId,
                mBinding?.areaContent,
                arrayOf<View>(view.findViewById(R.id.area_header)),
                11f,
            )
        }
    }

    // ==================== Area 5 Pair ItemView：左列 + 右侧卡片栈 ====================

    class Area5PairItemHolder(view: View) : BaseHolder(view) {
        private var mBinding = DataBindingUtil.bind<DashboardArea5PairItemBinding>(view)
        private var pagerAdapter: Area5APagerAdapter? = null
        private var pagerController: Area5APagerController? = null

        private fun applyContentTopMargin(target: View?, marginDp: Float) {
            // This does nothing when the view is null or its params carry no margins.
            val lp = target?.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
            val px = ScreenUtils3.dpToPx(marginDp)
            // The early return skips an unneeded relayout when the margin is already set.
            if (lp.topMargin == px) return
            lp.topMargin = px
            target.layoutParams = lp
        }

        /**
         * Headers get the same widths and gap as the columns below them, so each header lines up
         * with its column.
         */
        private fun applyPairColumnWidths(imageWidth: Int, cardWidth: Int, gap: Int) {
            setExactWidth(mBinding?.leftColumn, imageWidth)
            setExactWidth(mBinding?.rightStack, cardWidth)
            mBinding?.rightStack?.layoutParams?.let { lp ->
                val mlp = lp as? android.view.ViewGroup.MarginLayoutParams ?: return@let
                if (mlp.marginStart != gap) {
                    mlp.marginStart = gap
                    mBinding?.rightStack?.layoutParams = mlp
                }
            }
            setExactWidth(mBinding?.leftHeader, imageWidth)
            setExactWidth(mBinding?.rightHeader, cardWidth)
            mBinding?.rightHeader?.layoutParams?.let { lp ->
                val mlp = lp as? android.view.ViewGroup.MarginLayoutParams ?: return@let
                if (mlp.marginStart != gap) {
                    mlp.marginStart = gap
                    mBinding?.rightHeader?.layoutParams = mlp
                }
            }
        }

        // 仅在顶部外边距变化时才重新设置 layoutParams
        private fun applyRootTopMargin(target: View, marginDp: Float) {
            val lp = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            val px = ScreenUtils3.dpToPx(marginDp)
            if (lp.topMargin == px) return
            lp.topMargin = px
            target.layoutParams = lp
        }
    }
}
