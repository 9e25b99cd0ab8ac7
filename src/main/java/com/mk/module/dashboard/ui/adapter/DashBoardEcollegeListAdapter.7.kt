package com.mk.module.dashboard.ui.adapter

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea2ItemBinding
import com.mk.module.dashboard.databinding.DashboardCommunityTopicAreaViewBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.widget.refresh.MaterialRefreshLayout

import java.util.ArrayList
import kotlin.math.ceil

class DashBoardEcollegeListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sizes come from the system display metrics, not the hosting view. For example, on a
     * 1080px-wide screen where dpToPx(15f) is 45, the content width is 1080 - 90 = 990 and the
     * banner height is ceil(990 * 129 / 345) = 371.
     */
    companion object {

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
            // An override replaces the computed height. Without one, a 336px slot gets ceil(336 *
            // 50 / 168) = 100px.
            val slotHeight = heightOverride ?: area5BBannerHeight(localWidth)

            PdfDownloader.loadImageWithPlaceholder(
                rootLayout,
                imageView,
                bean.image_url,
                localWidth,
                slotHeight,
                R.mipmap.area5_5b_placeholder
            )

            if (!TextUtils.isEmpty(bean.lock_tips)) {
                lockIcon?.visibility = View.VISIBLE
                lockMask?.visibility = View.VISIBLE
                // The lock icon is sized to the full slot so it covers the whole image.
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
                    MKCBehaviorLogService.trackLegacyEvent(
                        behaviorType = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        module = "AREA5B",
                        targetId = bean.id.toString()
                    )
                    // A null schema_uri still logs the click but navigates nowhere.
                    bean.schema_uri?.let {
                        MKCPageDispatchManager.dealNav(it)
                    }
                }
            }
            // The same listener is set on both the image and the root, so a tap anywhere in the
            // slot behaves the same.
            imageView?.setOnClickListener(listener)
            rootLayout?.setOnClickListener(listener)
        }
    }

    /**
     * Each holder binds its own row through fillData.
     */
    abstract class BaseHolder(var view: View) : RecyclerView.ViewHolder(view) {

        abstract fun fillData(position: Int, data: DashboardItemData)

    }

    class CommunityAreaItemHolder(view: View) : BaseHolder(view) {

        var mBinding: DashboardArea2ItemBinding? = null

        var mAdapter: CommunityAreaAdapter? = null

        init {
            mBinding = DataBindingUtil.bind<DashboardArea2ItemBinding>(itemView)
        }

        override fun fillData(position: Int, data: DashboardItemData) {
        }

        fun setData(
            rootLayout: ConstraintLayout?, imageView: ImageView?, lockIcon: ImageView?,
            lockMask: ImageView?, _imageUrl: String?, width: Int, height: Int,
            lockTips: String?, schemaUri: String?, id: String, placeholderRes: Int,
            view3: View?
        ) {

            // This is true when lockTips is empty, which means the lock views are hidden.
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

            imageView?.setOnClickListener {
                // The first argument is true only when lockTips is non-empty.
                onItemClick(
                    !lockImgShow, rootLayout, lockTips, schemaUri, id, it
                )
            }
        }
    }

    class CommunityTopicItemHolder(
        view: View,
        var parentView: MaterialRefreshLayout?, var schema_url: String?
    ) : BaseHolder(view) {

        var mBinding: DashboardCommunityTopicAreaViewBinding? = null

        var mAdapter: CommunityTopicsAdapter? = null

        init {
            mBinding = DataBindingUtil.bind<DashboardCommunityTopicAreaViewBinding>(itemView)
            // One nested adapter is created per holder and reused on every bind.
            mAdapter = CommunityTopicsAdapter(view.context)
        }

        override fun fillData(position: Int, data: DashboardItemData) {

            // Data that is not an ArrayList gives null, leaving the nested list empty after the
            // clear. Because of erasure, the element type is not checked.
            val list = data.list as? ArrayList<ECollegeRecommendationsListResponse.DataBean.RecommendTopicsBean>

            val rv = mBinding?.specialList
            // The layout manager, adapter and animator are set on every bind.
            rv?.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            rv?.adapter = mAdapter
            rv?.itemAnimator = DefaultItemAnimator()
            mBinding?.specialList?.nestParent = parentView
            // Clearing first stops a reused holder from keeping the previous row's topics.
            mAdapter?.list?.clear()
            list?.let {
                mAdapter?.list?.addAll(it)
            }
            schema_url?.let {
                mAdapter?.setData(it)
            }

            // The whole list is refreshed because its contents were replaced rather than edited.
            mAdapter?.notifyDataSetChanged()

        }

    }

}
