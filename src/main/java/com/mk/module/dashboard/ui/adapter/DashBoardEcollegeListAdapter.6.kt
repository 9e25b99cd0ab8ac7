package com.mk.module.dashboard.ui.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea2ItemBinding
import com.mk.module.dashboard.databinding.DashboardCourseBannerItemBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.widget.DashboardAreaHeaderBinder

class DashBoardEcollegeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 基础Holder
     */
    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view

        /**
         * Called on every bind with the adapter position and that row's data, and must fully
         * overwrite anything shown from a previous row.
         */
        abstract fun fillData(position: Int, data: DashboardItemData)
    }

    class CommunityAreaItemHolder(view: View) : BaseHolder(view) {

        var mBinding: DashboardArea2ItemBinding? = DashboardArea2ItemBinding.bind(view)

        override fun fillData(position: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)

            // Any list that is not an ArrayList becomes null, so all three slots stay hidden.
            var communityShow: ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?>? =
                if (data.list is ArrayList<*>) data.list as ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?>? else null

            //竖向banner滚动区域的宽度为：
            val scrollAreaWid =
                Resources.getSystem().displayMetrics.widthPixels - ScreenUtils3.dpToPx(9f) - ScreenUtils3.dpToPx(
                    15f
                ) * 2
            val wid2 = PdfDownloader.divideWidth(scrollAreaWid, 2, 2)
            // With wid2 = 500 this gives hei1 = 655 for the first tile and hei2 = 315 for each of
            // the other two. Two hei2 tiles (630) come to just under one hei1.
            val hei1 = (1.31 * wid2).toInt()//第一个
            val hei2 = (0.63 * wid2).toInt()//后两个

            // Reset every slot to hidden before binding, because recycled holders keep the
            // visibility from their last item and a shorter list must not leave older tiles
            // showing.
            mBinding?.viewFirst?.courseConsBanner?.visibility = View.GONE
            mBinding?.viewSecond?.conView?.visibility = View.GONE
            mBinding?.viewThird?.conView?.visibility = View.GONE
            mBinding?.viewFirst?.courseImageBannerPager?.visibility = View.GONE

            // Each slot is filled only when the list reaches its index, and entries past the third
            // are ignored.
            if (communityShow != null && communityShow.size >= 1) {
                //第一个
                mBinding?.viewFirst?.courseConsBanner?.visibility = View.VISIBLE
                //第一个这里需要展示轮播
                if (communityShow?.get(0)?.beauty_class != null && communityShow?.get(0)?.beauty_class?.items != null && communityShow?.get(0)?.beauty_class?.items?.size!! > 0) {
                    mBinding?.viewFirst?.courseImageBannerPager?.visibility = View.VISIBLE
                    val layoutParams = mBinding?.viewFirst?.courseImageBannerPager?.layoutParams
                    // The pager is the tile width less 8dp on each side, at the first tile's
                    // height.
                    layoutParams?.width = wid2.toInt() - ScreenUtils3.dpToPx(8f) * 2
                    layoutParams?.height = hei1
                    mBinding?.viewFirst?.courseImageBannerPager?.layoutParams = layoutParams
                    // No looping, no manual paging, 500 ms page animation, and a 5000 ms turn
                    // interval.
                    mBinding?.viewFirst?.courseImageBannerPager?.setCanLoop(false)
                    mBinding?.viewFirst?.courseImageBannerPager?.setScrollDuration(500)
                    mBinding?.viewFirst?.courseImageBannerPager?.setManualPageable(false)//设置不能手动影响
                    mBinding?.viewFirst?.courseImageBannerPager?.startTurning(5000)

                    // Non-null here because the condition above already checked beauty_class.items
                    // on this entry.
                    var bannerShow = communityShow[0]!!.beauty_class.items

                    mBinding?.viewFirst?.courseImageBannerPager?.setPages(
                        {
                            // Each page holder gets the whole banner list wrapped as
                            // DashboardItemData.
                            CourseImgBannerHolder(
                                DashboardCourseBannerItemBinding.bind(
                                    LayoutInflater.from(
                                        mBinding!!.viewFirst.courseImageBannerPager.context
                                    ).inflate(
                                        R.layout.dashboard_course_banner_item,
                                        mBinding!!.viewFirst.courseImageBannerPager,
                                        false
                                    )
                                ),
                                DashboardItemData(list = bannerShow)
                            )
                        }, bannerShow
                    )

                }

                //是否展示按钮
                if (communityShow?.get(0)?.config != null && communityShow?.get(0)?.config?.isShow_button == true) {
                    mBinding?.viewFirst?.tvShowBtn?.visibility = View.VISIBLE
                    // The button image loads asynchronously and is set only in onResourceReady, so
                    // the button shows with no bitmap until the load completes.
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

                    // A click handler is attached only when lock_tips is empty, so a locked
                    // entry's button gets no handler here.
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
                // The string template turns a null id into the text "null" rather than failing.
                val popId1 = "${communityShow?.get(0)?.id}"
                val placeHoldRes1 = R.mipmap.area0_left_placeholder
                val lockMask1 = mBinding?.viewFirst?.area0LockMask
                // The first tile passes null for the lock image and adds lockMask1. The second and
                // third tiles use imgLock and leave out the mask argument.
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
                // The second and third tiles share the right-hand placeholder and the shorter
                // height hei2.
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
    }


}
