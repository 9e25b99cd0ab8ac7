package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.PdfDownloader
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea4ItemBinding
import com.mk.module.dashboard.databinding.DashboardQuickAccessAreaViewBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.guide.HomeGuideAnchorRegistry
import com.mk.module.dashboard.ui.widget.DashboardAreaHeaderBinder
import com.mk.widget.refresh.MaterialRefreshLayout
import kotlin.math.ceil

class DashBoardEcollegeListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    var mData = ArrayList<DashboardItemData>(0)
    
    /*
    Stops the auto scrolling of the area 5 holders when their views are recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Auto scrolling is stopped before the holder is reused, so it does not keep running for
        // rows that are no longer shown.
        if (holder is Area5AItemHolder) {
            holder.stopAutoScroll()
        } else if (holder is Area5PairItemHolder) {
            holder.stopAutoScroll()
        }
        super.onViewRecycled(holder)
    }

    // -1 targets the quick access item (type 17), any other value an area id.
    fun findGuideTargetPosition(targetAreaId: Int): Int {
        mData.forEachIndexed { index, item ->
            val matched = if (targetAreaId == -1) {
                item.type == 17
            } else {
                item.areaId == targetAreaId || item.secondaryAreaId == targetAreaId
            }
            if (matched) {
                return index
            }
        }
        return -1
    }
    
    
    abstract class BaseHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View

        init {
            this.view = v
        }

        abstract fun fillData(position: Int, data: DashboardItemData)
    }

    companion object {
        /**
         * Design units for the area 4 row: a 345-wide content area holding 178 by 84 cards.
         */
        private const val AREA4_DESIGN_CONTENT_W = 345.0
        private const val AREA4_RATIO_H = 84.0
        private const val AREA4_RATIO_W = 178.0
        private const val AREA5A_RATIO_H = 110.0
        private const val AREA5A_RATIO_W = 79.0
        private const val AREA5B_RATIO_H = 50.0
        private const val AREA5B_RATIO_W = 168.0
        private const val BANNER_RATIO_H = 129.0
        private const val BANNER_RATIO_W = 345.0
    }

    
    var parents: MaterialRefreshLayout? = null
    var more_topic_schema_url: String? = null
    val REQ_CODE_PREVIEW = 1
    
    
    override fun getItemCount(): Int {
        return mData!!.size
    }
    
    override fun getItemViewType(position: Int): Int {
        return mData!![position]!!.type
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only BaseHolder subclasses receive data. Any other holder is left unbound.
        when (holder) {
            is BaseHolder -> {
                holder.fillData(position, mData[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Inflated without a parent, so the layout_ attributes on the root view in the XML
                // are not applied.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.dashboard_banner_item, null, false)
                return BannerHolder(view)
            }
            13 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_event_banner_item, parent, false)
                return EventBannerHolder(view)
            }
            17 -> {
                val binding: DashboardQuickAccessAreaViewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.dashboard_quick_access_area_view, parent, false
                )
                return QuickAccessItemHolder(binding.getRoot(), this.parents, binding)
            }
            18 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_area4_item, parent, false)
                return Area4ItemHolder(view)
            }
            11 -> {
                val view1 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_community_area3_view, parent, false)
                return ClockInItemHolder(view1)
            }
            6 -> {
                val viewold = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_area2_old_item, parent, false)
                return CommunityArea2ItemHolder(viewold)
            }
            5 -> {
                val view3 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_area2_item, parent, false)
                return CommunityAreaItemHolder(view3)
            }
            10 -> {
                val view4 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_community_topic_area_view, parent, false)
                return CommunityTopicItemHolder(view4, this.parents, this.more_topic_schema_url)
            }
            9 -> {
                val view5 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_topic_area_view, parent, false)
                return TopicAreaItemHolder(view5, this.parents)
            }
            // Types 8 and 16 share the same layout and holder.
            8, 16 -> {
                val view6 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_special_area_item, parent, false)
                return SpecialAreaItemHolder(view6)
            }
            19 -> {
                val view8 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_area5a_item, parent, false)
                return Area5AItemHolder(view8)
            }
            20 -> {
                val view9 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_area5b_item, parent, false)
                return Area5BItemHolder(view9)
            }
            21 -> {
                val view10 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_area5_pair_item, parent, false)
                return Area5PairItemHolder(view10)
            }
            else -> {
                val view2 =
                    LayoutInflater.from(parent.context).inflate(R.layout.dashboard_banner_top_item, null, false)
                return BannerHolder(view2)
            }
        }
    }
    
    fun setMoreTopicSchemaUrl(url: String?) {
        this.more_topic_schema_url = url
    }

    fun setNestParent(parents: MaterialRefreshLayout?) {
        this.parents = parents
    }

    class Area4ItemHolder(view: View) : BaseHolder(view) {
        private var mBinding: DashboardArea4ItemBinding? = null
        
        init {
            mBinding = DataBindingUtil.bind<DashboardArea4ItemBinding>(view)
        }

        // Sizes and loads one card, shows or hides its lock overlay and wires the click handling.
        private fun bindArea4Card(
            slot: ConstraintLayout?,
            image: ImageView?,
            lockImage: ImageView?,
            lockIcon: ImageView?,
            bean: ECollegeDashBoardNewListResponse.DataBean.Area1Bean,
            width: Int,
            height: Int,
            placeholder: Int
        ) {
            // Without a slot, nothing is sized, loaded or wired for this card.
            val context: Context = slot?.getContext() ?: return
            val imageLayoutParams = image?.getLayoutParams()
            if (imageLayoutParams != null) {
                imageLayoutParams.width = width
                imageLayoutParams.height = height
                image.setLayoutParams(imageLayoutParams)
            }
            image?.setScaleType(ImageView.ScaleType.FIT_XY)
            if (image != null) {
                Glide.with(context)
                    .load(bean.image_url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(image)
            }

            // A card counts as locked whenever lock_tips is non-empty.
            val hasLock = !TextUtils.isEmpty(bean.lock_tips)
            if (hasLock) {
                lockImage?.setVisibility(View.VISIBLE)
                lockIcon?.setVisibility(View.VISIBLE)
                PdfDownloader.layoutLockOverlay(slot, lockImage, width, height)
                lockImage?.setBackgroundColor(Color.TRANSPARENT)
                lockImage?.setScaleType(ImageView.ScaleType.FIT_XY)
                lockImage?.setImageResource(R.mipmap.dashboard_area4_lock_bg)
            } else {
                lockImage?.setVisibility(View.GONE)
                lockIcon?.setVisibility(View.GONE)
                // Clearing the drawable keeps a recycled holder from still showing a lock image
                // left over from an earlier bind.
                lockImage?.setImageDrawable(null)
            }

            val clickListener = View.OnClickListener { v ->
                if (TextUtils.isEmpty(bean.lock_tips)) {
                    MKCBehaviorLogService.trackLegacyEvent(
                        type = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        area = "AREA4",
                        id = bean.id.toString()
                    )
                    bean.schema_uri?.let { uri ->
                        MKCPageDispatchManager.dealNav(uri)
                    }
                } else {
                    ToastUtils.showToast(v.context, bean.lock_tips)
                }
            }
            // The image and its slot share one listener, so a tap on either behaves the same.
            image?.setOnClickListener(clickListener)
            slot.setOnClickListener(clickListener)
        }

        override fun fillData(position: Int, data: DashboardItemData) {
            // The header is bound before the empty check, so it stays updated even when the
            // content is hidden.
            DashboardAreaHeaderBinder.bind(this.view, data)
            var areaList: List<*>? = data.list
            // A list that is not a MutableList is treated like an empty one and hides the whole
            // card row.
            if (areaList !is MutableList<*>) {
                areaList = null
            }
            if (areaList.isNullOrEmpty()) {
                mBinding?.areaContent?.setVisibility(View.GONE)
                return
            }
            mBinding?.areaContent?.setVisibility(View.VISIBLE)

            // Precondition: every list entry is an Area1Bean, or this cast throws.
            val bean = areaList[0] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean
            // A second entry is optional. Without it the right slot is hidden and only the left
            // card is shown.
            val bean2 = areaList.getOrNull(1) as ECollegeDashBoardNewListResponse.DataBean.Area1Bean?
            
            val contentWidth = dashboardContentWidth()
            // Card width scales the 178-unit design width against the 345-unit design content
            // width, and height keeps the 178:84 ratio, rounded up. With a content width of 1035
            // px this gives 1035 * 178 / 345 = 534 px wide and ceil(534 * 84 / 178) = 252 px high.
            val itemWidthPx = (contentWidth * AREA4_RATIO_W / AREA4_DESIGN_CONTENT_W).toInt()
            val itemHeightPx = ceil(itemWidthPx * AREA4_RATIO_H / AREA4_RATIO_W).toInt()
            
            val contentLayoutParams = mBinding?.areaContent?.getLayoutParams()
            // Layout params are set only when the height differs, so rebinding at the same size
            // does not request a new layout.
            if (contentLayoutParams != null && contentLayoutParams.height != itemHeightPx) {
                contentLayoutParams.height = itemHeightPx
                mBinding?.areaContent?.setLayoutParams(contentLayoutParams)
            }

            bindArea4Card(
                mBinding?.leftSlot,
                mBinding?.imgLeft,
                mBinding?.imgLeftLock,
                mBinding?.imgLeftLockIcon,
                bean,
                itemWidthPx,
                itemHeightPx,
                R.mipmap.dahboard_area4_left_placeholder
            )
            // Anchors are registered on every bind so the guide points at the views currently
            // showing these items.
            HomeGuideAnchorRegistry.registerItem(data.areaId, bean.id, mBinding?.imgLeft)

            if (bean2 != null) {
                mBinding?.rightSlot?.setVisibility(View.VISIBLE)
                bindArea4Card(
                    mBinding?.rightSlot,
                    mBinding?.imgRight,
                    mBinding?.imgRightLock,
                    mBinding?.imgRightLockIcon,
                    bean2,
                    itemWidthPx,
                    itemHeightPx,
                    R.mipmap.dahboard_area4_right_placeholder
                )
                mBinding?.rightSlot?.bringToFront()
                // The right item is registered only when its slot is visible.
                HomeGuideAnchorRegistry.registerItem(data.areaId, bean2.id, mBinding?.imgRight)
            } else {
                mBinding?.rightSlot?.setVisibility(View.GONE)
            }

            HomeGuideAnchorRegistry.registerArea(data.areaId, mBinding?.areaContent)
        }
    }

}
