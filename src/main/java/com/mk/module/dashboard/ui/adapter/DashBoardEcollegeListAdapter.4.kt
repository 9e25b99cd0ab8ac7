package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea5PairItemBinding
import com.mk.module.dashboard.databinding.DashboardBannerItemBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.guide.DashBoardGuideFlags
import com.mk.module.dashboard.ui.guide.HomeGuideAnchorRegistry
import com.mk.module.dashboard.ui.widget.banner.holder.Holder

class DashBoardEcollegeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BannerItemHolder(var mBinding: DashboardBannerItemBinding?, var list: List<ECollegeDashBoardNewListResponse.DataBean.BannersBean>, var size: Int) : Holder<ECollegeDashBoardNewListResponse.DataBean.BannersBean> {
        var view: ImageView? = null
        var viewBg: ImageView? = null
        var id: Int? = 0
        override fun createView(context: Context?): View {
            val holderView = LayoutInflater.from(context).inflate(R.layout.ecollege_banner_item, null, false)
            view = holderView.findViewById(R.id.img)
            viewBg = holderView.findViewById(R.id.img_lock)
            val layoutParams = view?.layoutParams
            val height = dashboardBannerHeight()
            layoutParams?.height = height
            view?.layoutParams = layoutParams
            // Reassigning the layout params makes the new height take effect.
            viewBg?.layoutParams?.height = height
            viewBg?.layoutParams = viewBg?.layoutParams
            return holderView
        }

        override fun UpdateUI(context: Context?, position: Int, data: ECollegeDashBoardNewListResponse.DataBean.BannersBean?) {
            view?.let {
                id = data?.id
                GlideUtil.loadWithPlaceholder(
                    it.context,
                    it,
                    data?.image_url,
                    R.mipmap.banner_placeholder
                )
                // A non-empty lock_tips shows the lock overlay. The click handler checks the same
                // condition and shows the tip instead of navigating.
                if (!TextUtils.isEmpty(data?.lock_tips)) {
                    viewBg?.visibility = View.VISIBLE
                } else {
                    viewBg?.visibility = View.GONE
                }
                it.setOnClickListener { view ->
                    // Locked banners only show their tip; others open the schema stored in the tag
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else if (view.getTag(R.id.tv_tag) is String) {
                        // id is a holder field, so the logged value comes from the latest UpdateUI
                        // on this holder.
                        MKCBehaviorLogService.trackLegacyEvent(
                            behaviorType = BehaviorTypes.USER_BEHAVIORS_CLICK,
                            eventName = "click_banner",
                            eventValue = id.toString()
                        )
                        NavUtils.navigate(view.getTag(R.id.tv_tag) as String)
                    }
                }
                // The listener reads this tag when clicked, not when bound, so it always uses the
                // schema from the latest UpdateUI. A null schema_uri leaves no String tag, and the
                // click then does nothing.
                it.setTag(R.id.tv_tag, data?.schema_uri)
            }
        }
    }

    abstract class BaseHolder(var view: View) : RecyclerView.ViewHolder(view) {
        abstract fun fillData(position: Int, data: DashboardItemData)
    }

    class Area5PairItemHolder(view: View) : BaseHolder(view) {
        private var mBinding: DashboardArea5PairItemBinding? = null
        private var pagerAdapter: Area5APagerAdapter? = null
        private var pagerController: Area5APagerController? = null

        @Suppress("UNCHECKED_CAST")
        override fun fillData(position: Int, data: DashboardItemData) {
            bindPairHeaders(data)
            val leftItems = data.list as? List<*>
            val rightItems = data.spareList as? List<*>
            // With no left items, the whole area is hidden and auto-scroll is stopped so a
            // recycled holder does not keep paging. Right items are then not shown either.
            if (leftItems.isNullOrEmpty()) {
                mBinding?.areaContent?.visibility = View.GONE
                stopAutoScroll()
                return
            }
            mBinding?.areaContent?.visibility = View.VISIBLE
            val containerWidth = dashboardContentWidth()
            val gap = ScreenUtils3.dpToPx(10f)
            val leftWidth = area5PairColumnWidth(containerWidth)
            // Both columns share one width, so the left card and right banner sizes come from the
            // same value.
            val rightWidth = leftWidth
            applyPairColumnWidths(leftWidth, rightWidth, gap)
            val cardWidth = area5ACardWidth(leftWidth)
            val cardHeight = area5ACardHeight(cardWidth)
            val bannerHeight = area5BBannerHeight(rightWidth)
            mBinding?.leftPager?.let { pager ->
                if (pagerAdapter == null) {
                    pagerAdapter = Area5APagerAdapter(view.context, leftWidth, cardWidth, cardHeight)
                    pager.adapter = pagerAdapter
                    pagerController = Area5APagerController(pager, pagerAdapter!!)
                }
                pagerController?.ensureSetup()
                pagerAdapter?.setData(leftItems, leftWidth, cardWidth, cardHeight)
                pagerController?.onDataReset()
                if (!DashBoardGuideFlags.autoScrollPaused) {
                    pagerController?.startAutoScroll()
                } else {
                    stopAutoScroll()
                }
                val count = pagerAdapter?.pageCount() ?: 0
                // The indicator appears only with more than one page. INVISIBLE keeps its layout
                // space so the column height stays stable.
                if (count > 1) {
                    mBinding?.leftPageIndicator?.visibility = View.VISIBLE
                    buildPageIndicator(count)
                    pagerController?.setOnPageSelected { realPage ->
                        updatePageIndicator(realPage)
                    }
                    updatePageIndicator(pagerController?.currentRealPage() ?: 0)
                } else {
                    mBinding?.leftPageIndicator?.visibility = View.INVISIBLE
                    // Clear the callback so a listener from an earlier bind does not update a
                    // hidden indicator.
                    pagerController?.setOnPageSelected(null)
                }
                HomeGuideAnchorRegistry.registerArea(
                    data.areaId,
                    mBinding?.leftColumn,
                    headerView = mBinding?.leftHeader,
                    titleWeight = 11f
                )

                if (!rightItems.isNullOrEmpty()) {
                    mBinding?.rightStack?.visibility = View.VISIBLE
                    // Only the first two right items are bound, and any beyond that are ignored.
                    // Each item must be an Area1Bean, or the cast throws ClassCastException.
                    bindArea5BSlot(mBinding?.rightTopSlot, mBinding?.imgRightTop, mBinding?.imgRightTopLock, mBinding?.imgRightTopLockIcon, rightItems[0] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean, rightWidth, bannerHeight)
                    HomeGuideAnchorRegistry.registerItem(data.secondaryAreaId, (rightItems[0] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean).id, mBinding?.rightTopSlot)
                    if (rightItems.size > 1) {
                        mBinding?.rightBottomSlot?.visibility = View.VISIBLE
                        mBinding?.rightBottomCard?.visibility = View.VISIBLE
                        bindArea5BSlot(mBinding?.rightBottomSlot, mBinding?.imgRightBottom, mBinding?.imgRightBottomLock, mBinding?.imgRightBottomLockIcon, rightItems[1] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean, rightWidth, bannerHeight)
                        HomeGuideAnchorRegistry.registerItem(data.secondaryAreaId, (rightItems[1] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean).id, mBinding?.rightBottomSlot)
                    } else {
                        mBinding?.rightBottomSlot?.visibility = View.GONE
                        mBinding?.rightBottomCard?.visibility = View.GONE
                    }
                    HomeGuideAnchorRegistry.registerArea(
                        data.secondaryAreaId,
                        mBinding?.rightStack,
                        headerView = mBinding?.rightHeader,
                        titleWeight = 11f
                    )
                } else {
                    mBinding?.rightStack?.visibility = View.GONE
                }
            }
        }

        fun stopAutoScroll() {
            pagerController?.stopAutoScroll()
        }
    }

    class BannerHolder(view: View) : BaseHolder(view) {
        private var mBinding: DashboardBannerItemBinding? = null
        private var cacheKey: String? = null

        init {
            //绑定当前的view
            mBinding = DataBindingUtil.bind(view)
            val layoutParams = mBinding?.imageBannerPager?.layoutParams
            layoutParams?.height = dashboardBannerHeight()

            mBinding?.imageBannerPager?.layoutParams = layoutParams
            mBinding?.imageBannerPager?.viewPager?.pageMargin = ScreenUtils3.dpToPx(10f)
            mBinding?.imageBannerPager?.setPageIndicator(intArrayOf(R.drawable.index_banner_n, R.drawable.index_banner_h))
            // Banners do not loop. They turn every 5000 ms with a 500 ms scroll animation, and
            // turning starts once when the holder is created.
            mBinding?.imageBannerPager?.setCanLoop(false)
            mBinding?.imageBannerPager?.scrollDuration = 500
            mBinding?.imageBannerPager?.startTurning(5000)
        }

        fun getCacheKey(): String? = cacheKey

        fun setCacheKey(value: String?) {
            cacheKey = value
        }

        @Suppress("UNCHECKED_CAST")
        override fun fillData(position: Int, data: DashboardItemData) {
            val bannerShow = data.list as? List<ECollegeDashBoardNewListResponse.DataBean.BannersBean>
            // For example, URLs "a" and "b" give the key "a|b". A null image_url counts as an
            // empty string.
            val nextKey = bannerShow?.joinToString(separator = "|") { item -> item.image_url.orEmpty() }
            // Skip rebinding when the joined image URLs match the last bound set, so the pager is
            // not reset on every rebind. Lists that differ only in other fields give the same key
            // and are not refreshed. A null list gives a null key, which also matches the initial
            // null cacheKey, so setPages is not called in that case.
            if (nextKey == cacheKey) return

            mBinding?.imageBannerPager?.apply {
                setPages({ bannerShow?.let { BannerItemHolder(mBinding, it, it.size) } }, data.list)
            }

            // The key is stored only after setPages, so a later rebind with the same URLs is
            // skipped.
            cacheKey = nextKey
        }
    }

}
