package com.mk.module.dashboard.ui.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardEventBannerItemBinding
import com.mk.module.dashboard.databinding.DashboardQuickAccessAreaViewBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.guide.HomeGuideAnchorRegistry
import com.mk.module.dashboard.ui.widget.DashboardAreaHeaderBinder
import com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView
import com.mk.widget.refresh.MaterialRefreshLayout
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

class DashBoardEcollegeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract class BaseHolder(
        var view: View
    ) : RecyclerView.ViewHolder(view) {
        abstract fun fillData(index: Int, data: DashboardItemData)
    }

    class EventBannerHolder(
        view: View
    ) : BaseHolder(view) {
        var mBinding: DashboardEventBannerItemBinding? = DataBindingUtil.bind(view)
        override fun fillData(index: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            // If the list is not an ArrayList, the cast yields null and nothing in the banner is
            // bound.
            val clockInfoList = data.list as? ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?>
            if (clockInfoList != null && clockInfoList.size >= 1) {
                // A position reuses the banner index it was first given
                if (BaseApplication.localeCache[index] != null) {
                    BaseApplication.resumeCount = BaseApplication.localeCache[index] as Int
                }
                // resumeCount is used as an index without a bound check here, so it must stay
                // below clockInfoList's size.
                val clockInfo = clockInfoList[BaseApplication.resumeCount]
                BaseApplication.localeCache[index] = BaseApplication.resumeCount
                BaseApplication.resumeCount++

                val screenWidth = Resources.getSystem().displayMetrics.widthPixels - ScreenUtils3.dpToPx(15f) * 2
                // The banner keeps a 345:50 width-to-height ratio. For example, a 1080 px screen
                // at density 3 gives 1080 - 2 × 45 = 990 px of width and a height of 990 × 50 /
                // 345 ≈ 143 px.
                val height = (screenWidth * 50.0 / 345.0).toInt()

                PdfDownloader.imageHelper.loadImageWithPlaceholder(
                    mBinding?.conClock,
                    mBinding?.img,
                    clockInfo?.image_url,
                    screenWidth,
                    height,
                    R.mipmap.area6_placeholder
                )
                // A non-empty lock_tips marks the banner as locked. The lock overlay is sized to
                // match the image.
                if (!TextUtils.isEmpty(clockInfo?.lock_tips)) {
                    mBinding?.imgLock?.visibility = View.VISIBLE
                    mBinding?.imgLockIcon?.visibility = View.VISIBLE
                    PdfDownloader.imageHelper.setViewSize(
                        mBinding?.conClock,
                        mBinding?.imgLock,
                        screenWidth,
                        height
                    )
                } else {
                    mBinding?.imgLock?.visibility = View.GONE
                    mBinding?.imgLockIcon?.visibility = View.GONE
                }

                mBinding?.conClock?.setOnClickListener {
                    // A locked banner shows its tips and never navigates or logs a click. A null
                    // schema_uri makes the click do nothing.
                    if (!TextUtils.isEmpty(clockInfo?.lock_tips)) {
                        ToastUtils.showToast(
                            it.context,
                            clockInfo?.lock_tips
                        )
                    } else {
                        val url = clockInfo?.schema_uri
                        if (url != null) {
                            MKCBehaviorLogService.trackLegacyEvent(
                                type = BehaviorTypes.USER_BEHAVIORS_CLICK,
                                eventName = "AREA6",
                                eventValue = clockInfo?.id.toString()
                            )
                            MKCPageDispatchManager.dealNav(url)
                        }
                    }
                }

                if (clockInfo?.config?.isShow_button == true) {
                    mBinding?.tvShowBtn?.visibility = View.VISIBLE
                    val paramsTemp = mBinding?.tvShowBtn?.layoutParams
                    paramsTemp?.width =
                        ((height - (ScreenUtils3.dpToPx(8f) * 2)) * 2.66).toInt()
                    paramsTemp?.height = height - (ScreenUtils3.dpToPx(8f) * 2)
                    mBinding?.tvShowBtn?.layoutParams = paramsTemp

                    Glide.with(mBinding?.tvShowBtn!!.context).asBitmap()
                        .load(clockInfo?.config?.button_image)
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(
                              resource: Bitmap,
                              transition: Transition<in Bitmap?>?
                            ) {
                                mBinding?.tvShowBtn?.setImageBitmap(resource)
                            }
                        })
                } else {
                    mBinding?.tvShowBtn?.visibility = View.GONE
                }

                mBinding?.tvShowBtn?.setOnClickListener {
                    // This applies the same lock rule as the banner click, but opens button_url
                    // through NavUtils.
                    if (!TextUtils.isEmpty(clockInfo?.lock_tips)) {
                        ToastUtils.showToast(
                            it.context,
                            clockInfo?.lock_tips
                        )
                    } else {
                        val url = clockInfo?.config?.button_url
                        if (url != null) {
                            MKCBehaviorLogService.trackLegacyEvent(
                                type = BehaviorTypes.USER_BEHAVIORS_CLICK,
                                eventName = "AREA6_button",
                                eventValue = clockInfo?.id.toString()
                            )
                            NavUtils.openUrl(url)
                        }
                    }
                }
            }
        }
    }

    class QuickAccessItemHolder(
        view: View,
        private var parentView: MaterialRefreshLayout?,
        binding: DashboardQuickAccessAreaViewBinding
    ) : BaseHolder(view) {
        private var mBinding: DashboardQuickAccessAreaViewBinding? = binding
        private var mAdapter: QuickAccessAdapter? = QuickAccessAdapter(view.context)
        private var scrollListener: RecyclerView.OnScrollListener? = null

        private fun updateScrollIndicator(recyclerView: RecyclerView) {
            val indicatorTrack = mBinding?.scrollIndicator ?: return
            val indicatorThumb = mBinding?.scrollIndicatorThumb ?: return
            val scrollRange = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
            val scrollOffset = recyclerView.computeHorizontalScrollOffset()
            val trackWidth = indicatorTrack.width
            val thumbWidth = indicatorThumb.width
            // Before layout, widths are 0, so the update is retried after the next layout pass
            // instead of dividing by a zero range.
            if (trackWidth <= 0 || thumbWidth <= 0) {
                indicatorTrack.post { updateScrollIndicator(recyclerView) }
                return
            }

            // The thumb moves in proportion to the scroll position. For example, with a track of
            // 100, a thumb of 30 and an offset of 150 out of a range of 300, it moves 0.5 × 70 =
            // 35 px. The result is clamped to 0..70.
            val translationRange = max(trackWidth - thumbWidth, 0).toFloat()
            val progress = if (scrollRange > 0) {
                scrollOffset.toFloat() / scrollRange.toFloat()
            } else {
                0f
            }
            indicatorThumb.translationX = min(max(progress * translationRange, 0f), translationRange)
        }

        override fun fillData(index: Int, data: DashboardItemData) {
            val clockInfoList = data.list as? List<*>
            mBinding?.quickAccessList?.apply {
                layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mAdapter
                itemAnimator = DefaultItemAnimator()
                setNestParent(parentView)
                // A reused holder would otherwise stack a listener for every bind.
                scrollListener?.let { removeOnScrollListener(it) }

                // The list is cleared first, so a rebind never keeps the previous row's items.
                mAdapter?.list?.clear()
                clockInfoList?.let { data ->
                    mAdapter?.list?.addAll(data as Collection<ECollegeDashBoardNewListResponse.DataBean.MyToolsBean>)
                }

                val bindList = {
                    mAdapter?.updateItemWidth(width)
                    mAdapter?.notifyDataSetChanged()
                    Unit
                }

                // Item width depends on the list's measured width, which is 0 before layout, so
                // binding waits for a post when needed.
                if (width > 0) {
                    bindList()
                } else {
                    post { bindList() }
                }

                // The indicator appears only for more than four tools. Otherwise no scroll
                // listener is attached.
                val needsScroll = (clockInfoList?.size ?: 0) > 4
                mBinding?.scrollIndicator?.visibility = if (needsScroll) View.VISIBLE else View.GONE
                mBinding?.tvMore?.visibility = View.VISIBLE
                mBinding?.tvMore?.setOnClickListener {
                    MKCBehaviorLogService.trackLegacyEvent(
                        type = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        eventName = "HomepageMyToolsMoreClick"
                    )
                    val pageUrl = AppConfig.getToolsEndpoint()?.homepage_my_tools_page_url
                    // A null or empty tools page URL makes the click only log the event.
                    if (pageUrl != null && pageUrl.isNotEmpty()) {
                        MKCPageDispatchManager.dealNav(pageUrl)
                    }
                }

                if (needsScroll) {
                    scrollListener = object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            updateScrollIndicator(recyclerView)
                        }
                    }
                    addOnScrollListener(scrollListener!!)
                    post { updateScrollIndicator(this) }
                }
                HomeGuideAnchorRegistry.registerMyTools(mBinding?.consRoot)
            }
        }
    }

}
