package com.mk.module.dashboard.ui.adapter

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse.DataBean.Area1Bean
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea2ItemBinding
import com.mk.module.dashboard.databinding.DashboardArea2OldItemBinding
import com.mk.module.dashboard.databinding.DashboardCommunityArea3ViewBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.widget.DashboardAreaHeaderBinder
import kotlin.jvm.internal.Ref

class DashBoardEcollegeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class BaseHolder(var view: View) : RecyclerView.ViewHolder(view) {

        abstract fun fillData(position: Int, data: DashboardItemData)

    }


    class CommunityAreaItemHolder(view: View) : BaseHolder(view) {

        private var mBinding: DashboardArea2ItemBinding? = null
        private var mAdapter: CommunityAreaAdapter? = null

        init {
            mBinding = DataBindingUtil.bind(view)
            mAdapter = CommunityAreaAdapter(view.context)
        }

        override fun fillData(position: Int, data: DashboardItemData) {

            // Each bind makes fresh refs, so click listeners from this bind read this bind's list,
            // not one from a recycled row.
            val bannerShow = Ref.ObjectRef<Any?>()
            val communityShow = Ref.ObjectRef<Any?>()
            //大课推荐  area1
            if (data?.list != null && data?.list != null && (data?.list?.size ?: 0) > 0) {
                val area1Item: Area1Bean = data?.list!!.get(0) as Area1Bean
                // The first element's type decides where the whole list goes: type 1 sends it to
                // the banner, anything else to the community tiles, never to both.
                if (area1Item.type == 1) {
                    bannerShow.element = data?.list
                } else {
                    communityShow.element = data?.list
                }
            } else {
                // With a null or empty list both refs get it, and the size checks below then keep
                // every section hidden.
                bannerShow.element = data?.list
                communityShow.element = data?.list
            }
            // All sections start hidden because the holder is recycled; only sections with data
            // are shown again.
            mBinding!!.dashboardCommunityBannerLayout.visibility = View.GONE
            mBinding!!.mCommunityOk.visibility = View.GONE
            mBinding!!.mCommunitySecond.visibility = View.GONE
            mBinding!!.mCommunityThird.visibility = View.GONE

            // This is the width of the whole display, not of the window or parent.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // Subtracts two 10dp and two 15dp margins from the screen width.
            val bigItemWidth = screenWidth - ScreenUtils3.dpToPx(10f) * 2 - ScreenUtils3.dpToPx(15f) * 2
            val threeItemWidth = PdfDownloader.divide(bigItemWidth, 6, 4).toInt()
            // Keeps a 329:225 aspect ratio. Multiplying before dividing keeps integer precision:
            // 160 * 225 / 329 = 36000 / 329 = 109.
            val height = threeItemWidth * 225 / 329

            var countView = 0
            // The banner needs at least one element. countView counts the sections shown so far.
            if (bannerShow.element != null && (bannerShow.element as List<Area1Bean>?)!!.size > 0) {

                createBannerHolder(bannerShow, this)
                mBinding!!.dashboardCommunityBannerLayout.visibility = View.VISIBLE
                countView += 1
            }

            // Tile one needs at least one element and uses index 0. Tiles two and three below need
            // two and three elements.
            if (communityShow.element != null && (communityShow.element as java.util.ArrayList<Area1Bean>?)!!.size > 0 && (communityShow.element as java.util.ArrayList<Area1Bean>?)!!.size >= 1) {
                countView += 1
                mBinding!!.mCommunityOk.visibility = View.VISIBLE
                val area1Item: Area1Bean = (communityShow.element as java.util.ArrayList<Area1Bean>).get(0)
                setData(
                    mBinding?.mCommunityOk,
                    mBinding?.mIvSmallOne,
                    mBinding?.mIvSmallOneLock,
                    null,
                    area1Item.saveImgUrl,
                    threeItemWidth,
                    height,
                    area1Item.lock_tips,
                    area1Item.schema_uri,
                    area1Item.id.toString(),
                    0,
                    mBinding?.mTvSmallOneLock
                )
                // The button logs "AREA0_button" with the element id. It navigates only when the
                // element has a config with a button_url.
                mBinding?.mBtnSmallOne?.setOnClickListener {
                    MKCBehaviorLogService.trackLegacyEvent(null,
                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                        "AREA0_button",
                        (communityShow.element as java.util.ArrayList<Area1Bean?>?)?.get(0)?.id.toString());

                    (communityShow.element as java.util.ArrayList<Area1Bean?>?)
                        ?.get(0)
                        ?.config?.button_url?.let { url ->
                            MKCPageDispatchManager.dealNav(url)
                        }
                }
            }
            if (communityShow.element != null && (communityShow.element as java.util.ArrayList<Area1Bean>?)!!.size > 0 && (communityShow.element as java.util.ArrayList<Area1Bean>?)!!.size >= 2) {
                countView += 1
                mBinding!!.mCommunitySecond.visibility = View.VISIBLE
                val area1Item: Area1Bean = (communityShow.element as java.util.ArrayList<Area1Bean>).get(1)
                setData(
                    mBinding?.mCommunitySecond,
                    mBinding?.mIvSmallTwo,
                    mBinding?.mIvSmallTwoLock,
                    null,
                    area1Item.saveImgUrl,
                    threeItemWidth,
                    height,
                    area1Item.lock_tips,
                    area1Item.schema_uri,
                    area1Item.id.toString(),
                    0,
                    mBinding?.mTvSmallTwoLock
                )
                mBinding?.mBtnSmallTwo?.setOnClickListener {
                    MKCBehaviorLogService.trackLegacyEvent(null,
                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                        "AREA0_button",
                        (communityShow.element as java.util.ArrayList<Area1Bean?>?)?.get(1)?.id.toString());

                    (communityShow.element as java.util.ArrayList<Area1Bean?>?)
                        ?.get(1)
                        ?.config?.button_url?.let { url ->
                            MKCPageDispatchManager.dealNav(url)
                        }
                }

            }
            // Besides the three elements, the third tile also needs fewer than three sections
            // already shown.
            if (communityShow.element != null && (communityShow.element as java.util.ArrayList<Area1Bean>?)!!.size > 0 && (communityShow.element as java.util.ArrayList<Area1Bean>?)!!.size >= 3 && countView < 3) {
                countView += 1
                mBinding!!.mCommunityThird.visibility = View.VISIBLE
                val area1Item: Area1Bean = (communityShow.element as java.util.ArrayList<Area1Bean>).get(2)
                setData(
                    mBinding?.mCommunityThird,
                    mBinding?.mIvSmallThird,
                    mBinding?.mIvSmallThirdLock,
                    null,
                    area1Item.saveImgUrl,
                    threeItemWidth,
                    height,
                    area1Item.lock_tips,
                    area1Item.schema_uri,
                    area1Item.id.toString(),
                    0,
                    mBinding?.mTvSmallThirdLock
                )
                mBinding?.mBtnSmallThird?.setOnClickListener {
                    MKCBehaviorLogService.trackLegacyEvent(null,
                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                        "AREA0_button",
                        (communityShow.element as java.util.ArrayList<Area1Bean?>?)?.get(2)?.id.toString());

                    (communityShow.element as java.util.ArrayList<Area1Bean?>?)
                        ?.get(2)
                        ?.config?.button_url?.let { url ->
                            MKCPageDispatchManager.dealNav(url)
                        }
                }
            }
        }

        fun setData(
            layout: ConstraintLayout?,
            img: ImageView?,
            imgLock: ImageView?,
            imgLockIcon: ImageView?,
            imgUrl: String?,
            width: Int,
            height: Int,
            lockTips: String?,
            schemaUri: String?,
            id: String,
            default: Int = 0,
            tipsView: View? = null
        ) {
            PdfDownloader.loadImageWithPlaceholder(layout, img, imgUrl, width, height, default)
            // Any non-empty lockTips marks the tile as locked.
            val isLock = !TextUtils.isEmpty(lockTips)
            if (isLock) {
                imgLock?.visibility = View.VISIBLE
                imgLockIcon?.visibility = View.VISIBLE
                tipsView?.visibility = View.VISIBLE
                // The lock overlay is sized to match the image it covers.
                PdfDownloader.setViewSize(layout, imgLock, width, height)
            } else {
                imgLock?.visibility = View.GONE
                imgLockIcon?.visibility = View.GONE
                tipsView?.visibility = View.GONE
            }
            // A locked tile shows its tips as a toast and does not navigate. An unlocked tile logs
            // "AREA0" and navigates only when schemaUri is non-null.
            img?.setOnClickListener {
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
        }

        /**
         * Builds the banner on this holder's binding from the list and its size. Returns null when
         * the ref holds no list.
         */
        private fun createBannerHolder(
            bannerShow: Ref.ObjectRef<Any?>,
            itemHolder: CommunityAreaItemHolder
        ): CourseBannerItemHolder? {
            return (bannerShow.element as List<Area1Bean>?)?.let { list ->
                CourseBannerItemHolder(
                    itemHolder.mBinding,
                    bannerShow.element as List<Area1Bean>,
                    list.size
                )
            }
        }
    }

    /**
     * One large tile plus two smaller tiles, filled from the first three elements in order.
     */
    class CommunityArea2ItemHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardArea2OldItemBinding? = null

        init {
            mBinding = DataBindingUtil.bind(view)
        }

        override fun fillData(position: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            // Safe cast: if the list is null or not an ArrayList, no tile is filled.
            val itemData = data.list as? ArrayList<Any>
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val bigItemWidth = screenWidth - ScreenUtils3.dpToPx(10f) * 2 - ScreenUtils3.dpToPx(15f) * 2
            val bigItemWidth2 = PdfDownloader.divide(bigItemWidth, 3, 2)
            // The small tiles get the width left over from the large tile, plus 10dp.
            val threeItemWidth = bigItemWidth - bigItemWidth2 + ScreenUtils3.dpToPx(10f)
            // Small-tile height is derived from the large tile's side minus a 10dp gap.
            val threeItemHeight = PdfDownloader.divide((bigItemWidth2 - ScreenUtils3.dpToPx(10f)).toInt(), 2, 2)

            itemData?.let { list ->
                //大的view展示第一个数据
                if (list.size >= 1) {
                    val viewFirst = mBinding?.viewFirst?.conView
                    val imgFirst = mBinding?.viewFirst?.img
                    val imgLock = mBinding?.viewFirst?.imgLock
                    val imgLockIcon = mBinding?.viewFirst?.imgLockIcon

                    // The large tile is square, using bigItemWidth2 for both sides.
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
            PdfDownloader.loadImageWithPlaceholder(layout, img, imageUrl, width, height, default)
            // The locked state works as in setData, but there is no tips view to toggle here.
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
                    // Navigation needs a non-null schemaUri. The "AREA2" event is logged only when
                    // id is non-null as well.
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
     * Shows the list vertically in a nested RecyclerView.
     */
    class ClockInItemHolder(view: View) : BaseHolder(view) {

        var mBinding: DashboardCommunityArea3ViewBinding? = null
        var mAdapter: ClockAreaAdapter? = null

        init {
            mBinding = DataBindingUtil.bind(view)
            // The layout manager is set once per holder. The adapter is replaced on every bind.
            val linearLayoutManager = LinearLayoutManager(view.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            mBinding?.list?.layoutManager = linearLayoutManager

        }

        override fun fillData(position: Int, data: DashboardItemData) {
            // Hard cast: data.list must be a non-null ArrayList here, or this throws.
            val list = data.list as java.util.ArrayList<Area1Bean>
            // A new adapter is built for each bind, so the nested list always reflects the current
            // data.
            mAdapter = view.context?.let {
                ClockAreaAdapter(
                    it,
                    list
                )
            }
            mBinding?.list?.adapter = mAdapter
        }
    }
}
