/*
 * Turns a list of DashboardItemData into the rows of a RecyclerView dashboard, choosing one holder
 * class per item from the item's type value. onCreateViewHolder maps each type to a layout and a
 * BaseHolder subclass, and onBindViewHolder hands the item to that holder's fillData. fillData
 * reads data.list (and, for the pair row, spareList), sizes views from the screen width with the
 * companion helpers, loads images, shows or hides lock overlays, and sets clicks that either toast
 * lock_tips or log an event and navigate. setNestParent and setMoreTopicSchemaUrl must run before
 * rows are created, because their values are copied into holders at creation. Most holders also
 * register views with HomeGuideAnchorRegistry, and findGuideTargetPosition maps a guide target
 * back to an adapter position.
 */
package com.mk.module.dashboard.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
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
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse.DataBean.Area1Bean
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse.DataBean.ListBean
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea2ItemBinding
import com.mk.module.dashboard.databinding.DashboardArea2OldItemBinding
import com.mk.module.dashboard.databinding.DashboardArea4ItemBinding
import com.mk.module.dashboard.databinding.DashboardArea5PairItemBinding
import com.mk.module.dashboard.databinding.DashboardArea5aItemBinding
import com.mk.module.dashboard.databinding.DashboardArea5bItemBinding
import com.mk.module.dashboard.databinding.DashboardBannerItemBinding
import com.mk.module.dashboard.databinding.DashboardCommunityArea3ViewBinding
import com.mk.module.dashboard.databinding.DashboardCommunityTopicAreaViewBinding
import com.mk.module.dashboard.databinding.DashboardCourseBannerItemBinding
import com.mk.module.dashboard.databinding.DashboardEventBannerItemBinding
import com.mk.module.dashboard.databinding.DashboardQuickAccessAreaViewBinding
import com.mk.module.dashboard.databinding.DashboardSpecialAreaItemBinding
import com.mk.module.dashboard.databinding.DashboardTopicAreaViewBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.guide.DashBoardGuideFlags
import com.mk.module.dashboard.ui.guide.HomeGuideAnchorRegistry
import com.mk.module.dashboard.ui.widget.DashboardAreaHeaderBinder
import com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView
import com.mk.module.dashboard.ui.widget.banner.holder.Holder
import com.mk.widget.refresh.MaterialRefreshLayout
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Keeps no per-row state of its own beyond mData and the two values passed to holders. Each row's
 * state lives in its holder and is rebuilt on every bind.
 */
class DashBoardEcollegeListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Backing list for every row. getItemCount and getItemViewType read it directly, so whoever
     * replaces or edits it must also call a notify method. Each entry's type selects the holder in
     * onCreateViewHolder. An entry's list and spareList are cast by the holder for that type, so
     * the element classes must match what that holder expects.
     */
    var mData = ArrayList<DashboardItemData>(0)
    
    /*
    Stops the auto scrolling of the area 5 holders when their views are recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The pager controllers keep their auto-scroll running after a row leaves the screen
        // unless they are stopped here. A later fillData on the reused holder starts them again
        // through startAutoScroll, unless DashBoardGuideFlags.autoScrollPaused is set.
        if (holder is Area5AItemHolder) {
            holder.stopAutoScroll()
        } else if (holder is Area5PairItemHolder) {
            holder.stopAutoScroll()
        }
        super.onViewRecycled(holder)
    }

    // -1 targets the quick access item (type 17), any other value an area id.
    fun findGuideTargetPosition(targetAreaId: Int): Int {
        // Returns the first matching index, or -1 when nothing matches. A pair row (type 21)
        // matches on either of its two area ids. For example, if targetAreaId is 7 and the item at
        // index 3 has areaId 4 and secondaryAreaId 7, the result is 3.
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
    
    
    /**
     * Common base for every holder this adapter creates. The view field holds the same View as
     * itemView. fillData runs on every bind of a reused holder, so each override must set again
     * every visibility, size and listener that an earlier bind may have changed.
     */
    abstract class BaseHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View

        init {
            this.view = v
        }

        abstract fun fillData(position: Int, data: DashboardItemData)
    }

    companion object {
        /**
         * Area 4 cards are laid out at 178 by 84 design units inside a row 345 design units wide.
         * Area4ItemHolder scales these numbers to pixels from the real content width. The other
         * ratio pairs below match the literal numbers that the sizing helpers use.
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


        /** Content width: screen width minus 15dp on each side. */
        private fun dashboardContentWidth(): Int =
            Resources.getSystem().displayMetrics.widthPixels - ScreenUtils3.dpToPx(15f) * 2

        /** Dashboard banner height for the content width: ceil(contentWidth * 129 / 345). */
        private fun dashboardBannerHeight(): Int =
            ceil(dashboardContentWidth() * 129.0 / 345.0).toInt()

        /** Width of one area5 A card: (width - 10dp gutter) / 2. */
        private fun area5ACardWidth(screenW: Int): Int =
            (screenW - ScreenUtils3.dpToPx(10f)) / 2

        /** Image banner height for area5 A slot (width*110/79). */
        private fun area5ACardHeight(slotWidth: Int): Int =
            ceil(slotWidth.toDouble() * 110.0 / 79.0).toInt()

        /** Column width for the 2-column pair (W/2 - 5dp). */
        private fun area5PairColumnWidth(screenW: Int): Int =
            screenW / 2 - ScreenUtils3.dpToPx(5f)

        /** Area5 B: image height = ceil(localWidth * 50/168). */
        private fun area5BBannerHeight(localWidth: Int): Int =
            ceil(localWidth.toDouble() * 50.0 / 168.0).toInt()

        /**
         * Binds one area5 B slot: image, lock overlay and click handling.
         * The height defaults to area5BBannerHeight(localWidth).
         */
        fun bindArea5BSlot(
            rootLayout: ConstraintLayout?, imageView: ImageView?, lockIcon: ImageView?, lockMask: ImageView?,
            bean: ECollegeDashBoardNewListResponse.DataBean.Area1Bean, localWidth: Int, heightOverride: Int? = null
        ) {
            // When heightOverride is null, the height comes from area5BBannerHeight. For example,
            // localWidth 500 gives ceil(500 * 50 / 168) = ceil(148.8) = 149. The same width and
            // height are used both for the image request and for the lock overlay size.
            val slotHeight = heightOverride ?: area5BBannerHeight(localWidth)

            // The image is requested at the slot's pixel size, with the area5 B placeholder mipmap
            // passed as the fallback drawable.
            PdfDownloader.loadImageWithPlaceholder(
                rootLayout,
                imageView,
                bean.image_url,
                localWidth,
                slotHeight,
                R.mipmap.area5_5b_placeholder
            )

            // A non-empty lock_tips marks the slot as locked. Both lock views are shown, and
            // lockIcon is sized to the full slot. The else branch hides them again, which is
            // needed because a reused holder may have shown a locked bean before.
            if (!TextUtils.isEmpty(bean.lock_tips)) {
                lockIcon?.visibility = View.VISIBLE
                lockMask?.visibility = View.VISIBLE
                PdfDownloader.setViewSize(rootLayout, lockIcon, localWidth, slotHeight)
            } else {
                lockIcon?.visibility = View.GONE
                lockMask?.visibility = View.GONE
            }

            // A locked slot only shows its tips; otherwise the click is tracked and navigated
            val listener = View.OnClickListener { clicked ->
                if (!TextUtils.isEmpty(bean.lock_tips)) {
                    ToastUtils.showToast(clicked.context, bean.lock_tips)
                } else {
                    // The event uses module "AREA5B" and the bean id converted to a string.
                    // Navigation happens only when schema_uri is non-null, so an unlocked bean
                    // without a schema_uri is only logged. The bean is captured when the slot is
                    // bound, so a click always acts on the latest bind.
                    MKCBehaviorLogService.trackLegacyEvent(
                        behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        module = "AREA5B",
                        itemId = bean.id.toString()
                    )
                    bean.schema_uri?.let {
                        MKCPageDispatchManager.dealNav(it)
                    }
                }
            }
            // The same listener is set on both the image and the root, so a tap anywhere in the
            // slot behaves the same way. Each bind replaces both listeners, dropping the previous
            // bean.
            imageView?.setOnClickListener(listener)
            rootLayout?.setOnClickListener(listener)
        }
    }

    
    /**
     * Nested-scroll parent passed to the quick access, community topic and topic area holders
     * inside onCreateViewHolder. Holders keep the value they received, so setting it after rows
     * exist does not reach them.
     */
    var parents: MaterialRefreshLayout? = null
    /**
     * Copied into each CommunityTopicItemHolder when it is created. That holder passes it to its
     * adapter on every bind only when it is non-null.
     */
    var more_topic_schema_url: String? = null
    val REQ_CODE_PREVIEW = 1
    
    
    override fun getItemCount(): Int {
        return mData!!.size
    }
    
    override fun getItemViewType(position: Int): Int {
        // The item's type is used unchanged as the view type. Any value with no branch in
        // onCreateViewHolder falls through to a BannerHolder built on the banner top layout.
        return mData!![position]!!.type
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BaseHolder -> {
                // Every holder that onCreateViewHolder returns extends BaseHolder, so this branch
                // is taken for all rows. The holder gets the adapter position together with the
                // item at that position.
                holder.fillData(position, mData[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Type 0 and the fallback branch inflate without a parent. As a result, the
                // layout_ attributes on the layout root are ignored, and RecyclerView assigns
                // default layout params to the row. All other branches inflate against the parent.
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
                // Only type 17 is inflated through DataBindingUtil here, and the binding is handed
                // to the holder. The other holders bind their own view in init or as a field
                // initializer.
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
                // Both parents and more_topic_schema_url are read at this moment. Later calls to
                // setNestParent or setMoreTopicSchemaUrl affect only holders created after those
                // calls.
                return CommunityTopicItemHolder(view4, this.parents, this.more_topic_schema_url)
            }
            9 -> {
                val view5 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_topic_area_view, parent, false)
                return TopicAreaItemHolder(view5, this.parents)
            }
            8, 16 -> {
                // Types 8 and 16 share one layout and holder class. SpecialAreaItemHolder tells
                // them apart through data.type == 16, which it passes to its adapter as isArea3.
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
    
    /**
     * Call this before the adapter creates its rows. The value is copied into topic holders at
     * creation and is not pushed to holders that already exist.
     */
    fun setMoreTopicSchemaUrl(url: String?) {
        this.more_topic_schema_url = url
    }

    /**
     * Call this before the adapter creates its rows. Holders that already exist keep the parent
     * they were created with.
     */
    fun setNestParent(parents: MaterialRefreshLayout?) {
        this.parents = parents
    }

    /**
     * Shows one or two area 4 cards side by side from data.list. The first card is required and
     * the second is optional. Each card gets the same computed size, its own placeholder and a
     * guide anchor keyed by the area id and the bean id.
     */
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
            // Without a slot there is no context, so the whole card is left untouched. Because of
            // this early return, slot can be used without a null check later in the method.
            val context: Context = slot?.getContext() ?: return
            val imageLayoutParams = image?.getLayoutParams()
            // The image is forced to the computed card size, and FIT_XY then stretches the picture
            // to fill it exactly, whatever the source aspect ratio is.
            if (imageLayoutParams != null) {
                imageLayoutParams.width = width
                imageLayoutParams.height = height
                image.setLayoutParams(imageLayoutParams)
            }
            image?.setScaleType(ImageView.ScaleType.FIT_XY)
            if (image != null) {
                // The same mipmap serves as both placeholder and error image, so a failed load
                // leaves the card's placeholder in place.
                Glide.with(context)
                    .load(bean.image_url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(image)
            }

            // A locked card shows the lock background mipmap, stretched over the whole card,
            // together with the icon. An unlocked card hides both and clears the drawable, so a
            // reused view does not keep the lock art from an earlier bean.
            val hasLock = !TextUtils.isEmpty(bean.lock_tips)
            if (hasLock) {
                lockImage?.setVisibility(View.VISIBLE)
                lockIcon?.setVisibility(View.VISIBLE)
                PdfDownloader.setViewSize(slot, lockImage, width, height)
                lockImage?.setBackgroundColor(Color.TRANSPARENT)
                lockImage?.setScaleType(ImageView.ScaleType.FIT_XY)
                lockImage?.setImageResource(R.mipmap.dashboard_area4_lock_bg)
            } else {
                lockImage?.setVisibility(View.GONE)
                lockIcon?.setVisibility(View.GONE)
                lockImage?.setImageDrawable(null)
            }

            // A click on an unlocked card logs "AREA4" with the bean id and then navigates to
            // schema_uri when it is present. A click on a locked card only toasts lock_tips.
            val clickListener = View.OnClickListener { v ->
                if (TextUtils.isEmpty(bean.lock_tips)) {
                    MKCBehaviorLogService.trackLegacyEvent(
                        behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        module = "AREA4",
                        itemId = bean.id.toString()
                    )
                    bean.schema_uri?.let { uri ->
                        MKCPageDispatchManager.dealNav(uri)
                    }
                } else {
                    ToastUtils.showToast(v.context, bean.lock_tips)
                }
            }
            image?.setOnClickListener(clickListener)
            slot.setOnClickListener(clickListener)
        }

        override fun fillData(position: Int, data: DashboardItemData) {
            // The header is bound before the empty check, so the section title still updates when
            // the card content is hidden.
            DashboardAreaHeaderBinder.bind(this.view, data)
            var areaList: List<*>? = data.list
            // Any list value that is not a MutableList at runtime is treated as no data. An empty
            // or missing list hides areaContent and returns before anything else is bound.
            if (areaList !is MutableList<*>) {
                areaList = null
            }
            if (areaList.isNullOrEmpty()) {
                mBinding?.areaContent?.setVisibility(View.GONE)
                return
            }
            mBinding?.areaContent?.setVisibility(View.VISIBLE)

            // Elements are cast to Area1Bean, so any other element type throws ClassCastException.
            // getOrNull(1) turns a one-element list into a single left card.
            val bean = areaList[0] as ECollegeDashBoardNewListResponse.DataBean.Area1Bean
            val bean2 = areaList.getOrNull(1) as ECollegeDashBoardNewListResponse.DataBean.Area1Bean?
            
            val contentWidth = dashboardContentWidth()
            // For a content width of 1020 px: the card width is (1020 * 178 / 345).toInt() = 526,
            // and the height is ceil(526 * 84 / 178) = ceil(248.2) = 249. Both cards and the
            // content row use these values.
            val itemWidthPx = (contentWidth * AREA4_RATIO_W / AREA4_DESIGN_CONTENT_W).toInt()
            val itemHeightPx = ceil(itemWidthPx * AREA4_RATIO_H / AREA4_RATIO_W).toInt()
            
            val contentLayoutParams = mBinding?.areaContent?.getLayoutParams()
            // The layout params are written only when the height actually changes, so rebinding
            // with the same screen width does not request a new layout.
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
                // Puts the right slot above the left one in drawing order. This matters where two
                // cards of 178 units each meet inside the 345-unit row.
                mBinding?.rightSlot?.bringToFront()
                HomeGuideAnchorRegistry.registerItem(data.areaId, bean2.id, mBinding?.imgRight)
            } else {
                mBinding?.rightSlot?.setVisibility(View.GONE)
            }

            // The area itself is registered after its item anchors. It uses the content container,
            // which is hidden when the list is empty, in which case the method returned before
            // reaching this call.
            HomeGuideAnchorRegistry.registerArea(data.areaId, mBinding?.areaContent)
        }
    }

    /**
     * Shows data.list as an auto-scrolling pager in a single column with a dot indicator. The
     * pager adapter and controller are created on the first non-empty bind and reused after that.
     * Each bind passes them new data and sizes, then restarts scrolling unless the guide has
     * paused it.
     */
    class Area5AItemHolder(view: View) : BaseHolder(view) {
        private var mBinding = DataBindingUtil.bind<DashboardArea5aItemBinding>(view)
        private var pagerAdapter: Area5APagerAdapter? = null
        private var pagerController: Area5APagerController? = null

        override fun fillData(position: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            val rawList = data.list
            val list = rawList as? List<*>
            // An empty list hides the content and stops auto-scroll, so a hidden pager does not
            // keep turning pages in the background.
            if (list.isNullOrEmpty()) {
                mBinding?.areaContent?.visibility = View.GONE
                stopAutoScroll()
                return
            }
            mBinding?.areaContent?.visibility = View.VISIBLE

            // Suppose dpToPx(5f) gives 15 and dpToPx(10f) gives 30, with a content width of 1020.
            // Then cardWidth = 1020 / 2 - 15 = 495, cardImageWidth = (495 - 30) / 2 = 232, and
            // cardImageHeight = ceil(232 * 110 / 79) = ceil(323.04) = 324.
            val contentWidth = dashboardContentWidth()
            val cardWidth = area5PairColumnWidth(contentWidth)
            val cardImageWidth = area5ACardWidth(cardWidth)
            var cardImageHeight = area5ACardHeight(cardImageWidth)

            mBinding?.areaContent?.apply {
                // The content is narrowed to one column. horizontalBias 0 keeps it at the start
                // edge of the ConstraintLayout instead of centring it.
                val params = layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    params.width = cardWidth
                    params.horizontalBias = 0f
                    layoutParams = params
                }

                if (pagerAdapter == null) {
                    // The constructor receives only the sizes from the first bind. Later binds
                    // pass the current sizes through setData instead of creating a new adapter.
                    pagerAdapter = Area5APagerAdapter(
                        view.context,
                        cardWidth,
                        cardImageWidth,
                        cardImageHeight
                    )
                    adapter = pagerAdapter
                    pagerController = Area5APagerController(this, pagerAdapter!!)
                }

                // The order is: prepare the controller, give the adapter the new beans and sizes,
                // then tell the controller the data was reset. pageCount and currentRealPage are
                // read only after this sequence.
                pagerController?.ensureSetup()
                pagerAdapter?.setData(list as List<ECollegeDashBoardNewListResponse.DataBean.Area1Bean>, cardWidth, cardImageWidth, cardImageHeight)
                pagerController?.onDataReset()

                // Banner 页码指示器
                val pageCount = pagerAdapter?.pageCount() ?: 0
                // Dots appear only when there are at least two pages. With a single page the
                // indicator is set to INVISIBLE, so it keeps its space, and the page callback is
                // cleared so no stale callback updates dots that are no longer shown.
                if (pageCount > 1) {
                    mBinding?.pageIndicator?.visibility = View.VISIBLE
                    buildPageIndicator(pageCount)
                    pagerController?.onPageSelected = { realPosition ->
                        updatePageIndicator(realPosition)
                    }
                    updatePageIndicator(pagerController?.currentRealPage() ?: 0)
                } else {
                    mBinding?.pageIndicator?.visibility = View.INVISIBLE
                    pagerController?.onPageSelected = null
                }

                // The pause flag is read on every bind, so rows bound while the guide is running
                // stay still until they are bound again.
                if (!DashBoardGuideFlags.autoScrollPaused) {
                    pagerController?.startAutoScroll()
                } else {
                    stopAutoScroll()
                }

                // The header view found by id is passed as an extra view for the area, and padDp
                // is 11.
                HomeGuideAnchorRegistry.registerArea(
                    data.areaId,
                    mBinding?.areaContent,
                    *arrayOf<View>(view.findViewById(R.id.area_header)),
                    padDp = 11f,
                )
            }
        }

        /**
         * Rebuilds the dots from scratch on every bind, so the dot count always equals the page
         * count. Each dot is 3 dp square with the inactive background, and every dot after the
         * first has a 4 dp start margin.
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
         * The selected dot becomes a 16 by 3 dp pill with the active background, and all other
         * dots go back to 3 dp squares. An index with no matching child leaves every dot inactive.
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
                dot.layoutParams = lp
            }
        }

        /**
         * Does nothing until a non-empty bind has created the controller. Both onViewRecycled and
         * the empty-list path call it.
         */
        fun stopAutoScroll() {
            pagerController?.stopAutoScroll()
        }
    }

    /**
     * Shows one or two area 5 B banners stacked in a single column from data.list. Each slot is
     * bound by bindArea5BSlot and registered as a guide item, and the column is registered as the
     * area.
     */
    class Area5BItemHolder(view: View) : BaseHolder(view) {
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

            // The column matches the width of an area 5 A column. For 1020 px content and a 15 px
            // half gap, cardWidth is 495 and cardHeight is ceil(495 * 50 / 168) = ceil(147.3) =
            // 148.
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

            // The bottom slot and its card wrapper are shown only when a second bean exists, and
            // both are hidden otherwise. A reused holder that had two banners therefore drops the
            // stale second one.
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
                mBinding?.bottomSlot?.visibility = View.GONE
                mBinding?.bottomCard?.visibility = View.GONE
            }

            HomeGuideAnchorRegistry.registerArea(
                data.areaId,
                mBinding?.areaContent,
                *arrayOf<View>(view.findViewById(R.id.area_header)),
                padDp = 11f,
            )
        }
    }

    /**
     * Combines two areas in one row. On the left is an area 5 A pager built from data.list and
     * registered under areaId. On the right is a stack of up to two 5 B banners built from
     * data.spareList and registered under secondaryAreaId, which is the id findGuideTargetPosition
     * also matches. Each side has its own header.
     */
    class Area5PairItemHolder(view: View) : BaseHolder(view) {
        private var mBinding = DataBindingUtil.bind<DashboardArea5PairItemBinding>(view)
        private var pagerAdapter: Area5APagerAdapter? = null
        private var pagerController: Area5APagerController? = null

        /**
         * Writes the layout params only when the pixel value changes, which avoids a layout pass
         * on every rebind.
         */
        private fun applyContentTopMargin(target: View?, marginDp: Float) {
            val lp = target?.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
            val px = ScreenUtils3.dpToPx(marginDp)
            if (lp.topMargin == px) return
            lp.topMargin = px
            target.layoutParams = lp
        }

        /**
         * Gives each header the same width as its column and the same start gap as the right
         * stack, so both headers line up above their columns. Each margin is written only when it
         * differs.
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

        @Suppress("UNCHECKED_CAST")
        override fun fillData(position: Int, data: DashboardItemData) {
            // Headers and margins are set before the empty check, so spacing stays correct even
            // when the content below is hidden.
            bindPairHeaders(data)
            val leftItems = data.list as? List<*>
            val rightItems = data.spareList as? List<*>
            // An empty left list hides the whole content, including the right stack, even when
            // spareList still has beans, and it stops the pager.
            if (leftItems.isNullOrEmpty()) {
                mBinding?.areaContent?.visibility = View.GONE
                stopAutoScroll()
                return
            }
            mBinding?.areaContent?.visibility = View.VISIBLE
            // Both columns have the same width. For 1020 px content with a 15 px half gap, each
            // column is 495, the pager cards are 232 by 324, and each right banner is 495 by 148,
            // using the same formulas as the single-column holders.
            val containerWidth = dashboardContentWidth()
            val gap = ScreenUtils3.dpToPx(10f)
            val leftWidth = area5PairColumnWidth(containerWidth)
            val rightWidth = leftWidth
            applyPairColumnWidths(leftWidth, rightWidth, gap)
            val cardWidth = area5ACardWidth(leftWidth)
            val cardHeight = area5ACardHeight(cardWidth)
            val bannerHeight = area5BBannerHeight(rightWidth)
            // If the binding has no leftPager, nothing below runs, and the right stack keeps
            // whatever state it had before.
            mBinding?.leftPager?.let { pager ->
                if (pagerAdapter == null) {
                    pagerAdapter = Area5APagerAdapter(view.context, leftWidth, cardWidth, cardHeight)
                    pager.adapter = pagerAdapter
                    pagerController = Area5APagerController(pager, pagerAdapter!!)
                }
                pagerController?.ensureSetup()
                pagerAdapter?.setData(leftItems as List<ECollegeDashBoardNewListResponse.DataBean.Area1Bean>, leftWidth, cardWidth, cardHeight)
                pagerController?.onDataReset()
                // Unlike Area5AItemHolder, auto-scroll is started here before the indicator and
                // its page callback are set up.
                if (!DashBoardGuideFlags.autoScrollPaused) {
                    pagerController?.startAutoScroll()
                } else {
                    stopAutoScroll()
                }
                val count = pagerAdapter?.pageCount() ?: 0
                if (count > 1) {
                    mBinding?.leftPageIndicator?.visibility = View.VISIBLE
                    buildPageIndicator(count)
                    pagerController?.onPageSelected = { realPage ->
                        updatePageIndicator(realPage)
                    }
                    updatePageIndicator(pagerController?.currentRealPage() ?: 0)
                } else {
                    mBinding?.leftPageIndicator?.visibility = View.INVISIBLE
                    pagerController?.onPageSelected = null
                }
                HomeGuideAnchorRegistry.registerArea(
                    data.areaId,
                    mBinding?.leftColumn,
                    mBinding?.leftHeader,
                    padDp = 11f
                )

                // The right stack follows the same rules as Area5BItemHolder, but every anchor it
                // registers is keyed by secondaryAreaId rather than areaId.
                if (!rightItems.isNullOrEmpty()) {
                    mBinding?.rightStack?.visibility = View.VISIBLE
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
                        mBinding?.rightHeader,
                        padDp = 11f
                    )
                } else {
                    mBinding?.rightStack?.visibility = View.GONE
                }
            }
        }

        fun stopAutoScroll() {
            pagerController?.stopAutoScroll()
        }

        private fun bindPairHeaders(data: DashboardItemData) {
            // The header row is shown when either side wants a header. In that case the root top
            // margin is 20 dp and the content margin is 12 dp. When neither side wants one, they
            // are 10 dp and 0 dp.
            val showLeftHeader = data.shouldShowAreaHeader()
            val showRightHeader = data.shouldShowSecondaryAreaHeader()
            val showHtmlHeader = showLeftHeader || showRightHeader
            applyRootTopMargin(view, if (showHtmlHeader) 20f else 10f)
            mBinding?.headerRow?.isVisible = showHtmlHeader
            applyContentTopMargin(mBinding?.areaContent, if (showHtmlHeader) 12f else 0f)

            val leftName = if (showLeftHeader) data.areaName else null
            // The name is shown only when that side's header is enabled and the name is not blank.
            // A reused holder hides it otherwise.
            if (!leftName.isNullOrBlank()) {
                mBinding?.tvLeftName?.isVisible = true
                mBinding?.tvLeftName?.text = data.areaName
            } else {
                mBinding?.tvLeftName?.isVisible = false
            }

            val leftTarget = data.areaTargetName
            if (showLeftHeader && !leftTarget.isNullOrBlank()) {
                mBinding?.tvLeftTarget?.isVisible = true
                mBinding?.tvLeftTarget?.text = leftTarget.trimEnd('>', '\uff1e', ' ')
                mBinding?.tvLeftTarget?.setOnClickListener {
                    val schemaUri = data.areaSchemaUri ?: return@setOnClickListener
                    if (schemaUri.isNotEmpty()) {
                        MKCPageDispatchManager.dealNav(schemaUri)
                    }
                }
            } else {
                mBinding?.tvLeftTarget?.isVisible = false
                // The listener is removed along with hiding the label, so a reused holder cannot
                // navigate to the previous item's target.
                mBinding?.tvLeftTarget?.setOnClickListener(null)
            }

            val rightName = if (showRightHeader) data.secondaryAreaName else null
            if (!rightName.isNullOrBlank()) {
                mBinding?.tvRightName?.isVisible = true
                mBinding?.tvRightName?.text = data.secondaryAreaName
            } else {
                mBinding?.tvRightName?.isVisible = false
            }

            val rightTarget = data.secondaryAreaTargetName
            if (showRightHeader && !rightTarget.isNullOrBlank()) {
                mBinding?.tvRightTarget?.isVisible = true
                // Mirrors the left target label but uses the secondary fields. The text is trimmed
                // the same way, and the click navigates to secondaryAreaSchemaUri only when it is
                // non-empty.
                mBinding?.tvRightTarget?.text = rightTarget.trimEnd('>', '\uff1e', ' ')
                mBinding?.tvRightTarget?.setOnClickListener {
                    val schemaUri = data.secondaryAreaSchemaUri ?: return@setOnClickListener
                    if (schemaUri.isNotEmpty()) {
                        MKCPageDispatchManager.dealNav(schemaUri)
                    }
                }
            } else {
                mBinding?.tvRightTarget?.isVisible = false
                mBinding?.tvRightTarget?.setOnClickListener(null)
            }
        }

        private fun buildPageIndicator(count: Int) {
            // Draws the same 3 dp dots with 4 dp gaps as Area5AItemHolder, but inside
            // leftPageIndicator.
            mBinding?.leftPageIndicator?.let { indicator ->
                indicator.removeAllViews()
                val dotSize = ScreenUtils3.dpToPx(3f)
                val spacing = ScreenUtils3.dpToPx(4f)
                repeat(count) { index ->
                    val dot = View(view.context)
                    val params = LinearLayout.LayoutParams(dotSize, dotSize).apply {
                        if (index > 0) {
                            marginStart = spacing
                        }
                    }
                    dot.layoutParams = params
                    dot.setBackgroundResource(R.drawable.bg_area5a_page_dot_inactive)
                    indicator.addView(dot)
                }
            }
        }

        // Fixes the width; inside a LinearLayout the weight is cleared so the width is not stretched.
        private fun setExactWidth(view: View?, width: Int) {
            val params = view?.layoutParams ?: return
            if (params is LinearLayout.LayoutParams) {
                // Returns early when the width is already correct and no weight is set, so
                // rebinding the same row does not trigger a relayout.
                if (params.width == width && params.weight == 0f) {
                    return
                }
                params.width = width
                params.weight = 0f
            } else {
                if (params.width == width) {
                    return
                }
                params.width = width
            }
            view.layoutParams = params
        }

        private fun updatePageIndicator(currentPage: Int) {
            // Selected dot is a 16 by 3 dp pill, the rest are 3 dp squares, as in
            // Area5AItemHolder.
            mBinding?.leftPageIndicator?.let { indicator ->
                val dotSize = ScreenUtils3.dpToPx(3f)
                val currentWidth = ScreenUtils3.dpToPx(16f)
                val currentHeight = ScreenUtils3.dpToPx(3f)
                for (i in 0 until indicator.childCount) {
                    val dot = indicator.getChildAt(i)
                    val params = dot.layoutParams as? LinearLayout.LayoutParams ?: continue
                    if (i == currentPage) {
                        params.width = currentWidth
                        params.height = currentHeight
                        dot.setBackgroundResource(R.drawable.bg_area5a_page_dot)
                    } else {
                        params.width = dotSize
                        params.height = dotSize
                        dot.setBackgroundResource(R.drawable.bg_area5a_page_dot_inactive)
                    }
                    dot.layoutParams = params
                }
            }
        }
    }

    /**
     * Page holder for BannerHolder's pager. createView builds one page view and stores its image
     * and lock views in fields, and UpdateUI then fills those same views. Because of this, each
     * instance serves the single page view it created.
     */
    class BannerItemHolder(var mBinding: DashboardBannerItemBinding?, var list: List<ECollegeDashBoardNewListResponse.DataBean.BannersBean>, var size: Int) : Holder<ECollegeDashBoardNewListResponse.DataBean.BannersBean> {
        var view: ImageView? = null
        var viewBg: ImageView? = null
        var id: Int? = 0
        override fun createView(context: Context?): View {
            // Image and lock overlay get the same banner height. For content width 1020, that is
            // ceil(1020 * 129 / 345) = ceil(381.4) = 382.
            val holderView = LayoutInflater.from(context).inflate(R.layout.ecollege_banner_item, null, false)
            view = holderView.findViewById(R.id.img)
            viewBg = holderView.findViewById(R.id.img_lock)
            val layoutParams = view?.layoutParams
            val height = dashboardBannerHeight()
            layoutParams?.height = height
            view?.layoutParams = layoutParams
            // The params object is changed in place, and then assigned back so the view requests a
            // new layout with the new height.
            viewBg?.layoutParams?.height = height
            viewBg?.layoutParams = viewBg?.layoutParams
            return holderView
        }

        override fun UpdateUI(context: Context?, position: Int, data: ECollegeDashBoardNewListResponse.DataBean.BannersBean?) {
            view?.let {
                // The banner id is kept in a field so the click listener can log it later.
                id = data?.id
                GlideUtil.loadWithPlaceholder(
                    it.context,
                    it,
                    data?.image_url,
                    R.mipmap.banner_placeholder
                )
                if (!TextUtils.isEmpty(data?.lock_tips)) {
                    viewBg?.visibility = View.VISIBLE
                } else {
                    viewBg?.visibility = View.GONE
                }
                // The schema is read from the view tag when the click happens. The tag is written
                // after this listener, so a click always uses the latest bind's schema_uri. A null
                // schema_uri leaves no String tag, so the click then does nothing.
                it.setOnClickListener { view ->
                    // Locked banners only show their tip; others open the schema stored in the tag
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else if (view.getTag(R.id.tv_tag) is String) {
                        MKCBehaviorLogService.trackLegacyEvent(
                            behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                            module = "click_banner",
                            itemId = id.toString()
                        )
                        NavUtils.openLink(view.getTag(R.id.tv_tag) as String)
                    }
                }
                it.setTag(R.id.tv_tag, data?.schema_uri)
            }
        }
    }

    /**
     * The pager is configured once, in init: height from dashboardBannerHeight, a 10 dp page
     * margin, two indicator drawables, no looping, a 500 ms scroll and a page turn every 5000 ms.
     * fillData only replaces the pages.
     */
    class BannerHolder(view: View) : BaseHolder(view) {
        private var mBinding: DashboardBannerItemBinding? = null
        /**
         * Holds the joined image urls of the last pages set. fillData skips rebuilding the pages
         * when the new key is equal to it.
         */
        private var cacheKey: String? = null

        init {
            //绑定当前的view
            mBinding = DataBindingUtil.bind(view)
            val layoutParams = mBinding?.imageBannerPager?.layoutParams
            layoutParams?.height = dashboardBannerHeight()

            mBinding?.imageBannerPager?.layoutParams = layoutParams
            mBinding?.imageBannerPager?.viewPager?.pageMargin = ScreenUtils3.dpToPx(10f)
            mBinding?.imageBannerPager?.setPageIndicator(intArrayOf(R.drawable.index_banner_n, R.drawable.index_banner_h))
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
            // Two banners with image urls a and b give the key "a|b", and a null url contributes
            // an empty segment. When data.list is not a list, nextKey is null and matches the
            // initial null key, so no pages are set.
            val nextKey = bannerShow?.joinToString(separator = "|") { item -> item.image_url.orEmpty() }
            if (nextKey == cacheKey) return

            mBinding?.imageBannerPager?.apply {
                // The factory creates a new BannerItemHolder for each page, and data.list itself
                // is passed as the page list.
                setPages({ bannerShow?.let { BannerItemHolder(mBinding, it, it.size) } }, data.list)
            }

            // The key is updated only after setPages, so a failed cast on an earlier line leaves
            // the old key in place.
            cacheKey = nextKey
        }
    }

    /**
     * Lays out up to three tiles from data.list. The first is tall and can host a course pager and
     * a button. The second and third are short, each with an optional button. Lock handling and
     * clicks for every tile go through setData.
     */
    class CommunityAreaItemHolder(view: View) : BaseHolder(view) {

        var mBinding: DashboardArea2ItemBinding? = DashboardArea2ItemBinding.bind(view)

        var mAdapter: CommunityAreaAdapter? = null

        override fun fillData(position: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)

            var communityShow: ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?>? =
                if (data.list is ArrayList<*>) data.list as ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?>? else null

            //竖向banner滚动区域的宽度为：
            val scrollAreaWid =
                Resources.getSystem().displayMetrics.widthPixels - ScreenUtils3.dpToPx(9f) - ScreenUtils3.dpToPx(
                    15f
                ) * 2
            // wid2 comes from PdfDownloader.divide2 of that width with the arguments 2 and 2. The
            // first tile's height is 1.31 times wid2 and the others use 0.63 times wid2, both
            // truncated. For example, wid2 480 gives 628 and 302.
            val wid2 = PdfDownloader.divide2(scrollAreaWid, 2, 2)
            val hei1 = (1.31 * wid2).toInt()//第一个
            val hei2 = (0.63 * wid2).toInt()//后两个

            // Every tile and the pager are hidden first. Each one is shown again only if its index
            // exists, so a reused holder with fewer items does not keep extra tiles.
            mBinding?.viewFirst?.courseConsBanner?.visibility = View.GONE
            mBinding?.viewSecond?.conView?.visibility = View.GONE
            mBinding?.viewThird?.conView?.visibility = View.GONE
            mBinding?.viewFirst?.courseImageBannerPager?.visibility = View.GONE

            if (communityShow != null && communityShow.size >= 1) {
                //第一个
                mBinding?.viewFirst?.courseConsBanner?.visibility = View.VISIBLE
                //第一个这里需要展示轮播
                if (communityShow?.get(0)?.beauty_class != null && communityShow?.get(0)?.beauty_class?.items != null && communityShow?.get(0)?.beauty_class?.items?.size!! > 0) {
                    // The pager is narrowed by 8 dp on each side, given the first tile's height,
                    // and set to turn every 5000 ms with manual paging turned off.
                    mBinding?.viewFirst?.courseImageBannerPager?.visibility = View.VISIBLE
                    val layoutParams = mBinding?.viewFirst?.courseImageBannerPager?.layoutParams
                    layoutParams?.width = wid2.toInt() - ScreenUtils3.dpToPx(8f) * 2
                    layoutParams?.height = hei1
                    mBinding?.viewFirst?.courseImageBannerPager?.layoutParams = layoutParams
                    mBinding?.viewFirst?.courseImageBannerPager?.setCanLoop(false)
                    mBinding?.viewFirst?.courseImageBannerPager?.setScrollDuration(500)
                    mBinding?.viewFirst?.courseImageBannerPager?.setManualPageable(false)//设置不能手动影响
                    mBinding?.viewFirst?.courseImageBannerPager?.startTurning(5000)

                    // Every page shares this items list, and each CourseBannerItemHolder gets the
                    // full list and its size.
                    var bannerShow = communityShow[0]!!.beauty_class.items

                    mBinding?.viewFirst?.courseImageBannerPager?.setPages(
                        {
                            // Each page holder gets the whole banner list.
                            CourseBannerItemHolder(mBinding, bannerShow, bannerShow.size)
                        }, bannerShow
                    )

                }

                //是否展示按钮
                if (communityShow?.get(0)?.config != null && communityShow?.get(0)?.config?.isShow_button == true) {
                    // The button image is loaded as a bitmap and applied once it is ready. The
                    // click listener is attached only when the tile is unlocked, so a locked
                    // tile's button ignores taps.
                    mBinding?.viewFirst?.tvShowBtn?.visibility = View.VISIBLE
                    Glide.with(mBinding?.viewFirst?.tvShowBtn?.context!!).asBitmap().load(
                        communityShow?.get(0)?.config?.button_image
                    ).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            mBinding?.viewFirst?.tvShowBtn?.setImageBitmap(resource)
                        }
                    })

                    if (TextUtils.isEmpty(communityShow?.get(0)?.lock_tips)) {
                        mBinding?.viewFirst?.tvShowBtn?.setOnClickListener {
                            onFirstButtonClick(communityShow, it)
                        }
                    }
                }
                val conView1 = mBinding?.viewFirst?.courseConsBanner
                val img1 = mBinding?.viewFirst?.courseImgBg
                val imgLockIcon1 = mBinding?.viewFirst?.imgLockIcon
                val ivUrl1 = communityShow?.get(0)?.image_url
                val width1 = wid2.toInt()
                val height1 = hei1
                val tipsText1 = communityShow?.get(0)?.lock_tips
                val schemaUri1 = communityShow?.get(0)?.schema_uri
                val popId1 = "${communityShow?.get(0)?.id}"
                val placeHoldRes1 = R.mipmap.area0_left_placeholder
                val lockMask1 = mBinding?.viewFirst?.area0LockMask
                // The first tile passes null as the lock view and imgLockIcon as the mask, and
                // passes area0LockMask as the optional extra view that setData shows or hides with
                // the lock.
                setData(conView1, img1, null, imgLockIcon1, ivUrl1, width1, height1, tipsText1, schemaUri1, popId1, placeHoldRes1, lockMask1)
            }

            if (communityShow != null && communityShow.size >= 2) {
                //第二个
                mBinding?.viewSecond?.conView?.visibility = View.VISIBLE

                //是否展示按钮
                if (communityShow?.get(1)?.config != null && communityShow?.get(1)?.config?.isShow_button == true) {
                    mBinding?.viewSecond?.tvShowBtn?.visibility = View.VISIBLE
                    Glide.with(mBinding?.viewSecond?.tvShowBtn?.context!!).asBitmap().load(
                        communityShow?.get(1)?.config?.button_image
                    ).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            mBinding?.viewSecond?.tvShowBtn?.setImageBitmap(resource)
                        }
                    })

                    if (TextUtils.isEmpty(communityShow?.get(1)?.lock_tips)) {
                        mBinding?.viewSecond?.tvShowBtn?.setOnClickListener {
                            onSecondButtonClick(communityShow, it)
                        }
                    }
                }
                val conView2 = mBinding?.viewSecond?.conView
                val img2 = mBinding?.viewSecond?.img
                val imgLock2 = mBinding?.viewSecond?.imgLock
                val imgLockIcon2 = mBinding?.viewSecond?.imgLockIcon
                val ivUrl2 = communityShow?.get(1)?.image_url
                val width2 = wid2.toInt()
                val height2 = hei2
                val tipsText2 = communityShow?.get(1)?.lock_tips
                val schemaUri2 = communityShow?.get(1)?.schema_uri
                val popId2 = "${communityShow?.get(1)?.id}"
                val placeHoldRes2 = R.mipmap.area0_right_placeholder
                setData(conView2, img2, imgLock2, imgLockIcon2, ivUrl2, width2, height2, tipsText2, schemaUri2, popId2, placeHoldRes2)
            }

            if (communityShow != null && communityShow.size >= 3) {
                //第三个
                mBinding?.viewThird?.conView?.visibility = View.VISIBLE

                //是否展示按钮
                if (communityShow?.get(2)?.config != null && communityShow?.get(2)?.config?.isShow_button == true) {
                    mBinding?.viewThird?.tvShowBtn?.visibility = View.VISIBLE
                    Glide.with(mBinding?.viewThird?.tvShowBtn?.context!!).asBitmap().load(
                        communityShow?.get(2)?.config?.button_image
                    ).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            mBinding?.viewThird?.tvShowBtn?.setImageBitmap(resource)
                        }
                    })

                    if (TextUtils.isEmpty(communityShow?.get(2)?.lock_tips)) {
                        mBinding?.viewThird?.tvShowBtn?.setOnClickListener {
                            onThirdButtonClick(communityShow, it)
                        }
                    }
                }
                val conView3 = mBinding?.viewThird?.conView
                val img3 = mBinding?.viewThird?.img
                val imgLock3 = mBinding?.viewThird?.imgLock
                val imgLockIcon3 = mBinding?.viewThird?.imgLockIcon
                val ivUrl3 = communityShow?.get(2)?.image_url
                val width3 = wid2.toInt()
                val height3 = hei2
                val tipsText3 = communityShow?.get(2)?.lock_tips
                val schemaUri3 = communityShow?.get(2)?.schema_uri
                val popId3 = "${communityShow?.get(2)?.id}"
                val placeHoldRes3 = R.mipmap.area0_right_placeholder
                setData(conView3, img3, imgLock3, imgLockIcon3, ivUrl3, width3, height3, tipsText3, schemaUri3, popId3, placeHoldRes3)

            }
        }

        /**
         * lockImgShow is true when lockTips is empty, and in that case every lock view is hidden.
         * Otherwise they are shown, and lockIcon is sized to the tile.
         */
        fun setData(
            rootLayout: ConstraintLayout?, imageView: ImageView?, lockIcon: ImageView?,
            lockMask: ImageView?, _imageUrl: String?, width: Int, height: Int,
            lockTips: String?, schemaUri: String?, id: String, placeholderRes: Int,
            view3: View? = null
        ) {

            val lockImgShow = TextUtils.isEmpty(lockTips)

            PdfDownloader.loadImageWithPlaceholder(
                rootLayout,
                imageView,
                _imageUrl,
                width,
                height,
                placeholderRes
            )

            if (lockImgShow) {
                lockIcon?.visibility = View.GONE
                lockMask?.visibility = View.GONE
                view3?.visibility = View.GONE
            } else {
                lockIcon?.visibility = View.VISIBLE
                lockMask?.visibility = View.VISIBLE
                PdfDownloader.setViewSize(rootLayout, lockIcon, width, height)
                view3?.visibility = View.VISIBLE
            }

            // The image click passes !lockImgShow as isLock, so onItemClick receives true exactly
            // when lockTips is non-empty.
            imageView?.setOnClickListener {
                onItemClick(
                    !lockImgShow, rootLayout, lockTips, schemaUri, id, it
                )
            }
        }

        // A locked tile shows its tips and does not navigate; an unlocked one logs "AREA0" and
        // navigates when schemaUri is non-null.
        private fun onItemClick(
            isLock: Boolean, layout: ConstraintLayout?, lockTips: String?, schemaUri: String?,
            id: String, view: View
        ) {
            if (isLock) {
                ToastUtils.showToast(layout?.context, arrayOf(lockTips))
            } else if (schemaUri != null) {
                MKCBehaviorLogService.trackLegacyEvent(null,
                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                    "AREA0",
                    id);
                MKCPageDispatchManager.dealNav(schemaUri)
            }
        }

        private fun onFirstButtonClick(list: ArrayList<Area1Bean?>, view: View) = onButtonClick(list, 0)

        private fun onSecondButtonClick(list: ArrayList<Area1Bean?>, view: View) = onButtonClick(list, 1)

        private fun onThirdButtonClick(list: ArrayList<Area1Bean?>, view: View) = onButtonClick(list, 2)

        private fun onButtonClick(list: ArrayList<Area1Bean?>, index: Int) {
            // Logs "AREA0_button" with the id of the tile at index. Navigation happens only when
            // that tile's config has a non-null button_url.
            MKCBehaviorLogService.trackLegacyEvent(null,
                BehaviorTypes.USER_BEHAVIORS_CLICK,
                "AREA0_button",
                list.get(index)?.id.toString());
            list.get(index)?.config?.button_url?.let { url ->
                MKCPageDispatchManager.dealNav(url)
            }
        }
    }

    /**
     * Lays out a large square tile next to two small ones from data.list, in list order. Each tile
     * gets its image, lock overlay and click handler from setData2.
     */
    class CommunityArea2ItemHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardArea2OldItemBinding? = null

        init {
            mBinding = DataBindingUtil.bind(view)
        }

        override fun fillData(position: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            val itemData = data.list as? ArrayList<Any>
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // bigItemWidth is the screen width minus 10 dp twice and 15 dp twice. bigItemWidth2 is
            // the divide2 result for 3 and 2. The small tiles are bigItemWidth - bigItemWidth2 +
            // 10 dp wide and take their height from divide2 of (bigItemWidth2 - 10 dp) with 2 and
            // 2.
            val bigItemWidth = screenWidth - ScreenUtils3.dpToPx(10f) * 2 - ScreenUtils3.dpToPx(15f) * 2
            val bigItemWidth2 = PdfDownloader.divide2(bigItemWidth, 3, 2)
            val threeItemWidth = bigItemWidth - bigItemWidth2 + ScreenUtils3.dpToPx(10f)
            val threeItemHeight = PdfDownloader.divide2((bigItemWidth2 - ScreenUtils3.dpToPx(10f)).toInt(), 2, 2)

            itemData?.let { list ->
                //大的view展示第一个数据
                if (list.size >= 1) {
                    val viewFirst = mBinding?.viewFirst?.conView
                    val imgFirst = mBinding?.viewFirst?.img
                    val imgLock = mBinding?.viewFirst?.imgLock
                    val imgLockIcon = mBinding?.viewFirst?.imgLockIcon

                    // The first tile uses bigItemWidth2 for both width and height, so it is
                    // square.
                    setData2(
                        viewFirst,
                        imgFirst,
                        imgLock,
                        imgLockIcon,
                        (list[0] as Area1Bean?)?.image_url,
                        bigItemWidth2.toInt(),
                        bigItemWidth2.toInt(),
                        (list[0] as Area1Bean?)?.lock_tips,
                        (list[0] as Area1Bean?)?.schema_uri,
                        (list[0] as Area1Bean?)?.id.toString(),
                        R.mipmap.area2_left_placeholder
                    )
                }

                if (list.size >= 2) {
                    //小的view展示第二个数据
                    val viewSecond = mBinding?.viewSecond?.conView
                    val imgSecond = mBinding?.viewSecond?.img
                    val imgSecondLock = mBinding?.viewSecond?.imgLock
                    val imgSecondLockIcon = mBinding?.viewSecond?.imgLockIcon

                    setData2(
                        viewSecond,
                        imgSecond,
                        imgSecondLock,
                        imgSecondLockIcon,
                        (list[1] as Area1Bean?)?.image_url,
                        threeItemWidth.toInt(),
                        threeItemHeight.toInt(),
                        (list[1] as Area1Bean?)?.lock_tips,
                        (list[1] as Area1Bean?)?.schema_uri,
                        (list[1] as Area1Bean?)?.id.toString(),
                        R.mipmap.area2_right_placeholder
                    )
                }

                if (list.size >= 3) {
                    //小的view展示第三个数据
                    val viewThird = mBinding?.viewThird?.conView
                    val imgThird = mBinding?.viewThird?.img
                    val imgThirdLock = mBinding?.viewThird?.imgLock
                    val imgThirdLockIcon = mBinding?.viewThird?.imgLockIcon

                    setData2(
                        viewThird,
                        imgThird,
                        imgThirdLock,
                        imgThirdLockIcon,
                        (list[2] as Area1Bean?)?.image_url,
                        threeItemWidth.toInt(),
                        threeItemHeight.toInt(),
                        (list[2] as Area1Bean?)?.lock_tips,
                        (list[2] as Area1Bean?)?.schema_uri,
                        (list[2] as Area1Bean?)?.id.toString(),
                        R.mipmap.area2_right_placeholder
                    )
                }
            }
        }

        //展示数据
        fun setData2(
            layout: ConstraintLayout?,
            img: ImageView?,
            imgLock: ImageView?,
            imgLockIcon: ImageView?,
            imageUrl: String?,
            width: Int,
            height: Int,
            lockTips: String?,
            schemaUri: String?,
            id:String?,
            default: Int = 0
        ) {
            // A non-empty lockTips shows both lock views, sized to the tile. A click on a locked
            // tile only toasts. A click on an unlocked tile logs "AREA2" and navigates, but only
            // when schemaUri is non-null.
            PdfDownloader.loadImageWithPlaceholder(layout, img, imageUrl, width, height, default)
            if (!TextUtils.isEmpty(lockTips)) {
                imgLock?.visibility = View.VISIBLE
                imgLockIcon?.visibility = View.VISIBLE
                PdfDownloader.setViewSize(layout, imgLock, width, height)
            } else {
                imgLock?.visibility = View.GONE
                imgLockIcon?.visibility = View.GONE
            }
            img?.setOnClickListener {
                if (!TextUtils.isEmpty(lockTips)) {
                    ToastUtils.showToast(layout?.context, arrayOf(lockTips))
                } else {
                    schemaUri?.let { schema ->
                        id?.let {
                            MKCBehaviorLogService.trackLegacyEvent(null,
                                BehaviorTypes.USER_BEHAVIORS_CLICK,
                                "AREA2",
                                id);
                        }
                        MKCPageDispatchManager.dealNav(schema)
                    }
                }
            }
        }
    }

    /**
     * Shows data.list in a vertical list. The layout manager is set once in init, while a new
     * ClockAreaAdapter is created on every bind.
     */
    class ClockInItemHolder(view: View) : BaseHolder(view) {

        var mBinding: DashboardCommunityArea3ViewBinding? = null
        var mAdapter: ClockAreaAdapter? = null

        init {
            mBinding = DataBindingUtil.bind(view)
            val linearLayoutManager = LinearLayoutManager(view.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            mBinding?.list?.layoutManager = linearLayoutManager

        }

        override fun fillData(position: Int, data: DashboardItemData) {
            // This is a hard cast, so a null list or one that is not an ArrayList throws here.
            val list = data.list as java.util.ArrayList<Area1Bean>
            mAdapter = view.context?.let {
                ClockAreaAdapter(
                    it,
                    list
                )
            }
            mBinding?.list?.adapter = mAdapter
        }
    }

    /**
     * Horizontal list of recommended topics inside the nested-scroll parent. One adapter lives for
     * the whole life of the holder. Each bind sets the layout manager and adapter again, replaces
     * the adapter's list and refreshes it with notifyDataSetChanged.
     */
    class CommunityTopicItemHolder(
        view: View,
        var parentView: MaterialRefreshLayout?, var schema_url: String?
    ) : BaseHolder(view) {

        var mBinding: DashboardCommunityTopicAreaViewBinding? = null

        var mAdapter: CommunityTopicsAdapter? = null

        init {
            mBinding = DataBindingUtil.bind<DashboardCommunityTopicAreaViewBinding>(itemView)
            mAdapter = CommunityTopicsAdapter(view.context)
        }

        override fun fillData(position: Int, data: DashboardItemData) {

            val list = data.list as? ArrayList<ECollegeRecommendationsListResponse.DataBean.RecommendTopicsBean>

            val rv = mBinding?.specialList
            rv?.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            rv?.adapter = mAdapter
            rv?.itemAnimator = DefaultItemAnimator()
            mBinding?.specialList?.setNestParent(parentView)
            // The adapter list is cleared first and then refilled, so a list that is missing or of
            // another type leaves the row empty.
            mAdapter?.list?.clear()
            list?.let {
                mAdapter?.list?.addAll(it)
            }
            schema_url?.let {
                mAdapter?.setData(it)
            }

            mAdapter?.notifyDataSetChanged()

        }

    }

    /**
     * One page of the course pager inside CommunityAreaItemHolder. createView sizes the background
     * and lock images, and UpdateUI fills tags, counts, title, progress and the click handlers for
     * the item on that page.
     */
    class CourseBannerItemHolder(
        mBinding: DashboardArea2ItemBinding?,
        var list: List<ECollegeDashBoardNewListResponse.DataBean.ItemsBean>,
        var size: Int
    ) : Holder<ECollegeDashBoardNewListResponse.DataBean.ItemsBean> {
        var mBinding: DashboardArea2ItemBinding? = null
        var view: ImageView? = null
        var img_tag: ImageView? = null
        var tv_course_count: TextView? = null
        var tv_title_count: TextView? = null
        var tv_title: TextView? = null
        var tv_process: TextView? = null
        var img_process: ImageView? = null
        var viewBg: ImageView? = null
        var con_banner: ConstraintLayout? = null

        init {
            this.mBinding = mBinding
        }

        var id: String? = "0"
        override fun createView(context: Context?): View {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.course_banner_item, null, false)
            this.view = view.findViewById(R.id.img_bg)
            con_banner = view.findViewById(R.id.con_banner)
            img_tag = view.findViewById(R.id.img_tag)
            tv_course_count = view.findViewById(R.id.tv_course_count)
            tv_title_count = view.findViewById(R.id.tv_title_count)
            tv_title = view.findViewById(R.id.tv_title)
            tv_process = view.findViewById(R.id.tv_process)
            img_process = view.findViewById(R.id.img_process)
            viewBg = view.findViewById(R.id.img_lock)

            // Two columns of banners, sized from the screen width minus margins
            var screenWidth: Int = Resources.getSystem().getDisplayMetrics().widthPixels
            var screenWidth2 = screenWidth - ScreenUtils3.dpToPx(9f) - ScreenUtils3.dpToPx(15f) * 2
            // The page width is the divide2 result minus 8 dp on each side, and the height is
            // 0.615 times that, truncated. For example, 432 gives a height of 265.
            var twoColWidth = PdfDownloader.divide2(screenWidth2, 2, 2)
            twoColWidth -= ScreenUtils3.dpToPx(8f) * 2
            val bg_params = this.view?.layoutParams
            bg_params?.width = twoColWidth.toInt()
            bg_params?.height = (twoColWidth * 0.615).toInt()
            this.view?.layoutParams = bg_params

            val viewBg_params = this.viewBg?.layoutParams
            viewBg_params?.width = twoColWidth.toInt()
            viewBg_params?.height = (twoColWidth * 0.615).toInt()
            viewBg?.layoutParams = viewBg_params
            return view
        }

        override fun UpdateUI(
            context: Context?,
            i: Int,
            data: ECollegeDashBoardNewListResponse.DataBean.ItemsBean?
        ) {
            // The tag is hidden first and then shown only for hot_tag_type 1 or 2, each with its
            // own mipmap, so any other value leaves it hidden.
            img_tag?.visibility = View.GONE
            if (data != null) {
                if (data.hot_tag_type == 1) {
                    img_tag?.visibility = View.VISIBLE
                    img_tag?.setImageDrawable(context?.getDrawable(R.mipmap.hot_tag))
                }
            }
            if (data != null) {
                if (data.hot_tag_type == 2) {
                    img_tag?.visibility = View.VISIBLE
                    img_tag?.setImageDrawable(context?.getDrawable(R.mipmap.new_tag))
                }
            }

            // For type 2 items the lesson count is shown through a string resource. For type 3
            // items it is shown as "(12)" when lesson_count is 12. In both cases the count must be
            // positive, or the view is hidden.
            if (data != null && data.type == 2 && data.lesson_count > 0) {
                tv_course_count?.visibility = View.VISIBLE
                tv_course_count?.text = context?.resources?.getString(
                    R.string.total_course_count,
                    data.lesson_count.toString()
                )
            } else {
                tv_course_count?.visibility = View.GONE
            }

            if (data != null && data.type == 3 && data.lesson_count > 0) {
                tv_title_count?.visibility = View.VISIBLE
                tv_title_count?.text =
                    "(" + data.lesson_count.toString() + ")"
            } else {
                tv_title_count?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data?.reference_title)) {
                tv_title?.visibility = View.VISIBLE
                // Any "<br>" markers are removed from the title before it is shown.
                tv_title?.text = data?.reference_title?.replace("<br>", "")
            } else {
                tv_title?.visibility = View.GONE
            }
            // A positive rate shows the percentage label, with the finish icon at exactly 100 and
            // the normal icon below that. A rate of 0 shows a fixed label with the normal icon. A
            // negative rate, or null data, shows another label with the start icon.
            if (data != null && data.learning_rate > 0) {
                if (data.learning_rate == 100) {
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process_finish
                        )
                    )
                } else {
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process
                        )
                    )
                }
                tv_process?.text = "已学" + data.learning_rate.toString() + "%"
            } else {
                if (data != null && data.learning_rate == 0) {
                    tv_process?.text = "正在学"
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process
                        )
                    )
                } else {
                    tv_process?.text = "未开始"
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process_start
                        )
                    )
                }
            }

            view?.let {
                id = data?.reference_id
                GlideUtil.loadWithPlaceholder(
                    it.context, it,
                    data?.image_url,
                    R.mipmap.img_course_default
                )
                if (!TextUtils.isEmpty(data?.lock_tips)) {
                    viewBg?.visibility = View.VISIBLE
                } else {
                    viewBg?.visibility = View.GONE
                }
                // The image, title and progress label share the same click behaviour. For unlocked
                // items, an http target gets "?section=" plus the page index appended, so index 2
                // gives "...?section=2". Any other target is opened unchanged.
                view?.setOnClickListener { view ->
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else {
                        MKCBehaviorLogService.trackLegacyEvent(
                            null,
                            BehaviorTypes.USER_BEHAVIORS_CLICK,
                            "AREA0_Course",
                            id!!,
                            null
                        )
                        val targetUrl = data?.target_url
                        if (targetUrl != null) {
                            if (targetUrl.startsWith("http")) {
                                NavUtils.openLink(targetUrl + "?section=" + i)
                            } else {
                                NavUtils.openLink(targetUrl)
                            }
                        }

                    }
                }
                tv_title?.setOnClickListener { view ->
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else {
                        MKCBehaviorLogService.trackLegacyEvent(
                            null,
                            BehaviorTypes.USER_BEHAVIORS_CLICK,
                            "AREA0_Course",
                            id!!,
                            null
                        )
                        val targetUrl = data?.target_url
                        if (targetUrl != null) {
                            if (targetUrl.startsWith("http")) {
                                NavUtils.openLink(targetUrl + "?section=" + i)
                            } else {
                                NavUtils.openLink(targetUrl)
                            }
                        }
                    }
                }
                tv_process?.setOnClickListener { view ->
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else {
                        MKCBehaviorLogService.trackLegacyEvent(
                            null,
                            BehaviorTypes.USER_BEHAVIORS_CLICK,
                            "AREA0_Course",
                            id!!,
                            null
                        )
                        val targetUrl = data?.target_url
                        if (targetUrl != null) {
                            if (targetUrl.startsWith("http")) {
                                NavUtils.openLink(targetUrl + "?section=" + i)
                            } else {
                                NavUtils.openLink(targetUrl)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Picks one bean from data.list per bind and shows it as a full-width banner. The choice comes
     * from a counter and a per-position cache, both kept on BaseApplication, so a position shows
     * the same bean when rebound while new positions rotate through the list.
     */
    class EventBannerHolder(
        view: View
    ) : BaseHolder(view) {
        var mBinding: DashboardEventBannerItemBinding? = DataBindingUtil.bind(view)
        override fun fillData(index: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            val clockInfoList = data.list as? ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?>
            if (clockInfoList != null && clockInfoList.size >= 1) {
                // A position reuses the banner index it was first given
                if (BaseApplication.localeCache[index] != null) {
                    BaseApplication.resumeCount = BaseApplication.localeCache[index] as Int
                }
                // resumeCount is wrapped to clockInfoList's size before it is used as an index.
                BaseApplication.resumeCount = BaseApplication.resumeCount % clockInfoList.size
                // Example with a list of size 3 at position 5, with no cached value and
                // resumeCount 4: 4 % 3 = 1, so item 1 is shown, the cache stores 1 for position 5,
                // and resumeCount becomes 2.
                val clockInfo = clockInfoList[BaseApplication.resumeCount]
                BaseApplication.localeCache[index] = BaseApplication.resumeCount
                BaseApplication.resumeCount++

                val screenWidth = Resources.getSystem().displayMetrics.widthPixels - ScreenUtils3.dpToPx(15f) * 2
                // The height is the content width times 50 / 345, truncated. A width of 1020 gives
                // 147.
                val height = (screenWidth * 50.0 / 345.0).toInt()

                PdfDownloader.loadImageWithPlaceholder(
                    mBinding?.conClock,
                    mBinding?.img,
                    clockInfo?.image_url,
                    screenWidth,
                    height,
                    R.mipmap.area6_placeholder
                )
                if (!TextUtils.isEmpty(clockInfo?.lock_tips)) {
                    mBinding?.imgLock?.visibility = View.VISIBLE
                    mBinding?.imgLockIcon?.visibility = View.VISIBLE
                    PdfDownloader.setViewSize(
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
                    if (!TextUtils.isEmpty(clockInfo?.lock_tips)) {
                        ToastUtils.showToast(
                            it.context,
                            clockInfo?.lock_tips
                        )
                    } else {
                        val url = clockInfo?.schema_uri
                        if (url != null) {
                            MKCBehaviorLogService.trackLegacyEvent(
                                behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                                module = "AREA6",
                                itemId = clockInfo?.id.toString()
                            )
                            MKCPageDispatchManager.dealNav(url)
                        }
                    }
                }

                if (clockInfo?.config?.isShow_button == true) {
                    mBinding?.tvShowBtn?.visibility = View.VISIBLE
                    val paramsTemp = mBinding?.tvShowBtn?.layoutParams
                    // If dpToPx(8f) gives 24, the button is 147 - 48 = 99 high and (99 *
                    // 2.66).toInt() = 263 wide.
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

                // The button listener is set even when the button is hidden. Its url goes through
                // NavUtils.openUrl, while the card's schema_uri goes through
                // MKCPageDispatchManager.dealNav.
                mBinding?.tvShowBtn?.setOnClickListener {
                    if (!TextUtils.isEmpty(clockInfo?.lock_tips)) {
                        ToastUtils.showToast(
                            it.context,
                            clockInfo?.lock_tips
                        )
                    } else {
                        val url = clockInfo?.config?.button_url
                        if (url != null) {
                            MKCBehaviorLogService.trackLegacyEvent(
                                behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                                module = "AREA6_button",
                                itemId = clockInfo?.id.toString()
                            )
                            NavUtils.openUrl(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Horizontal list of tools with a "more" link and a custom scroll indicator. The adapter is
     * created once with the holder. On each bind the list contents are replaced, item widths come
     * from the RecyclerView's width, and the scroll listener is attached again only when there are
     * more than four tools.
     */
    class QuickAccessItemHolder(
        view: View,
        private var parentView: MaterialRefreshLayout?,
        binding: DashboardQuickAccessAreaViewBinding
    ) : BaseHolder(view) {
        private var mBinding: DashboardQuickAccessAreaViewBinding? = binding
        private var mAdapter: QuickAccessAdapter? = QuickAccessAdapter(view.context)
        private var scrollListener: RecyclerView.OnScrollListener? = null

        /**
         * The thumb moves in proportion to scroll progress. For example, a scroll range of 600
         * with offset 150 gives 0.25, and a 200 px track with a 60 px thumb then moves the thumb
         * 0.25 * 140 = 35 px. Until both views have a width, the call is posted again.
         */
        private fun updateScrollIndicator(recyclerView: RecyclerView) {
            val indicatorTrack = mBinding?.scrollIndicator ?: return
            val indicatorThumb = mBinding?.scrollIndicatorThumb ?: return
            val scrollRange = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
            val scrollOffset = recyclerView.computeHorizontalScrollOffset()
            val trackWidth = indicatorTrack.width
            val thumbWidth = indicatorThumb.width
            if (trackWidth <= 0 || thumbWidth <= 0) {
                indicatorTrack.post { updateScrollIndicator(recyclerView) }
                return
            }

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
                // The previous listener is removed before a new one may be added, so listeners do
                // not pile up on a reused list.
                scrollListener?.let { removeOnScrollListener(it) }

                mAdapter?.list?.clear()
                clockInfoList?.let { data ->
                    mAdapter?.list?.addAll(data as Collection<ECollegeDashBoardNewListResponse.DataBean.MyToolsBean>)
                }

                // Item widths depend on the RecyclerView's measured width. When it is still 0, the
                // update is posted and runs after layout.
                val bindList = {
                    mAdapter?.updateItemWidth(width)
                    mAdapter?.notifyDataSetChanged()
                    Unit
                }

                if (width > 0) {
                    bindList()
                } else {
                    post { bindList() }
                }

                // The indicator and its scroll listener are used only when there are more than
                // four tools.
                val needsScroll = (clockInfoList?.size ?: 0) > 4
                mBinding?.scrollIndicator?.visibility = if (needsScroll) View.VISIBLE else View.GONE
                mBinding?.tvMore?.visibility = View.VISIBLE
                mBinding?.tvMore?.setOnClickListener {
                    MKCBehaviorLogService.trackLegacyEvent(
                        behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        module = "HomepageMyToolsMoreClick"
                    )
                    // The more link navigates only when the tools endpoint returns a non-empty
                    // page url, but the click is logged either way.
                    val pageUrl = AppConfig.getToolsEndpoint()?.homepage_my_tools_page_url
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

    /**
     * Horizontal list for types 8 and 16. One adapter lives for the whole life of the holder. Each
     * bind passes it the area id for guide anchors, the isArea3 flag and new contents, then
     * registers the list as the guide area.
     */
    class SpecialAreaItemHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardSpecialAreaItemBinding?
        var mAdapter: SpecialAreaAdapter?

        init {
            mBinding = DataBindingUtil.bind(view)
            mAdapter = SpecialAreaAdapter(view.context)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun fillData(i: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            val rawList = data.list
            val list = if (rawList is ArrayList<*>) {
                rawList as ArrayList<Area1Bean>
            } else null
            mBinding?.specialList?.layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            mBinding?.specialList?.adapter = mAdapter
            mBinding?.specialList?.itemAnimator = DefaultItemAnimator()
            mAdapter?.guideAreaId = data.areaId
            mAdapter?.isArea3 = data.type == 16
            mAdapter?.list?.clear()
            if (list != null) {
                mAdapter?.list?.addAll(list)
                // The refresh runs only when the list is an ArrayList.
                mAdapter?.notifyDataSetChanged()
            }
            HomeGuideAnchorRegistry.registerArea(data.areaId, mBinding?.specialList)
        }
    }

    /**
     * Shows five random topics at a time, and the change button replaces them with five not yet
     * shown. displayedList and notDisplayedList are captured by the click listener and carry over
     * between clicks until the next bind resets them.
     */
    class TopicAreaItemHolder(view: View, var parentView: MaterialRefreshLayout?) :
        BaseHolder(view) {
        var mBinding: DashboardTopicAreaViewBinding?
        var mAdapter: TopicsAreaAdapter?

        init {
            mBinding = DataBindingUtil.bind(view)
            mAdapter = TopicsAreaAdapter(view.context)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun fillData(i: Int, data: DashboardItemData) {
            val rawList = data.list
            val list = if (rawList is ArrayList<*>) {
                rawList as ArrayList<ListBean?>?
            } else null
            if (list != null) {
                //将传进来的list,先乱序一下
                Collections.shuffle(list as List<*>)
            }
            //展示的集合，每次显示5个
            var displayedList: ArrayList<ListBean?> = ArrayList()
            // On the first bind the whole list is both the source and the candidate pool. For 12
            // topics, five are drawn and seven remain as not yet shown.
            var randomArray = getRandomArray(list, 5, list)
            displayedList.addAll(randomArray)
            //每次换一批清单
            var notDisplayedList = notDisplayedList(list, displayedList)


            mBinding?.specialList?.layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            mBinding?.specialList?.adapter = mAdapter
            mBinding?.specialList?.itemAnimator = DefaultItemAnimator()
            mBinding?.specialList?.setNestParent(parentView)
            mAdapter?.list?.clear()
            mAdapter?.list?.addAll(displayedList.filterNotNull())
            mAdapter?.notifyDataSetChanged()
            mBinding?.tvChange?.setOnClickListener {
                mAdapter?.list?.clear()
                // Once fewer than five unshown topics remain, the history is cleared, the list is
                // shuffled again and the pool is emptied. getRandomArray then draws from the whole
                // list. With 7 topics, the first click after the first five reaches this branch.
                if (notDisplayedList!!.size < 5) {//数量不够,重新乱序
                    displayedList.clear()
                    if (list != null) {
                        Collections.shuffle(list as List<*>)
                    }
                    notDisplayedList!!.clear()

                }
                randomArray = getRandomArray(
                    list, 5, notDisplayedList
                )
                mAdapter?.list?.addAll(randomArray.filterNotNull())
                displayedList.addAll(randomArray)

                // The pool is rebuilt from everything shown so far. For 12 topics: five are shown
                // after the bind and ten after one click, leaving two, so the next click starts a
                // new round.
                notDisplayedList = notDisplayedList(list, displayedList)
                mAdapter?.notifyDataSetChanged()
            }
            mAdapter?.setOnKotlinItemClickListener(TopicAreaItemClickListener())
        }

        /**
         * 取出要展示的5个不重复的值
         */
        private fun getRandomArray(
            listBeans: ArrayList<ListBean?>?,
            count: Int,
            notDisplayList: ArrayList<ListBean?>?
        ): ArrayList<ListBean?> {
            // Copies the candidates. If there are fewer than count, it falls back to every bean in
            // listBeans and draws up to count without replacement, so a short list gives a shorter
            // result. Otherwise it draws exactly count distinct candidates.
            val totallist = ArrayList<ListBean?>()
            if (notDisplayList != null && notDisplayList.size > 0) {
                for (i in notDisplayList) {
                    totallist.add(i)
                }
            }
            val rd = Random()
            if (count > totallist.size) {
                //数量不够，重新乱序
                if (listBeans != null) {
                    totallist.clear()
                    totallist.addAll(listBeans)
                }

                val realList = ArrayList<ListBean?>(count)
                var i = 0
                while (i < count) {//循环5次
                    if (totallist.size == 0) {
                        i++
                        continue
                    }
                    val number = rd.nextInt(totallist.size)
                    realList.add(totallist[number])
                    totallist.removeAt(number)
                    i++
                }
                return realList
            }
            val realList = ArrayList<ListBean?>(count)
            var i = 0
            while (i < count) {//循环5次
                val number = rd.nextInt(totallist.size)
                realList.add(totallist[number])
                totallist.removeAt(number)
                i++
            }
            return realList
        }

        /**
         * 取出未展示的清单
         */
        private fun notDisplayedList(
            listBeans: ArrayList<ListBean?>?,
            displayedList: ArrayList<ListBean?>?
        ): ArrayList<ListBean?> {
            // Starts from a copy of listBeans and removes every element equal to a displayed one.
            // A null source gives an empty result, so the change button then falls back to the
            // whole list.
            val result = ArrayList<ListBean?>()
            if (listBeans != null) {
                result.addAll(listBeans)
            }
            if (listBeans == null) return result
            for (i in listBeans!!.indices) {
                for (j in displayedList!!.indices) {
                    if (listBeans[i] == displayedList[j]) {
                        //如果符合，证明要删除
                        result.remove(listBeans[i])
                    }
                }
            }
            return result
        }
    }

}
