/*
 * Shows a horizontal row of shop categories, each an icon with a caption; a tap records a click
 * event and then opens the category's target_uri. Callers fill the public strList and must notify
 * the adapter themselves. Elements are cast to CategoryBean as they are bound. Each row gets an
 * 8dp left margin when it is created. The holder sizes the icon as a square tied to the screen
 * width.
 */
package com.mk.module.dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ScreenUtils
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.ShopRcyItemBinding

class DashBoardShopAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    val strList: ArrayList<Any>? = arrayListOf<Any>()
    override fun getItemCount(): Int {
        // Reports one fewer item than strList holds: the last entry is the "more" category, which
        // the holder shows beside the list. An empty list reports zero.
        return (strList?.size!! - 1).coerceAtLeast(0)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Because getItemCount stops one short, the last element of strList is never bound here.
        val item = strList!![position] as DashBoardResponse.StoreBean.CategoryBean
        if (holder is ShopHolder) {
            holder.mBinding?.run {
                // img_url!! and text!! throw if the category lacks an image URL or a caption.
                GlideUtil.loadWithPlaceholder(root?.context, img, item.img_url!!, R.mipmap.pl_source)
                tvTitle.text = item.text!!
                // The click is logged before navigation, with "dashboardShop" as the label and the
                // category id as a string.
                root.setOnClickListener {
                    MKCBehaviorLogService.trackLegacyEvent(
                        null,
                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                        "dashboardShop",
                        item.id.toString(),
                        null
                    )
                    NavUtils.openUrl(item.target_uri)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shop_rcy_item, null)
        // The view was inflated with no parent, so these params replace the missing ones:
        // wrap-content size plus an 8dp start gap between items.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(DensityUtils.dp2px(view.context, 8f), 0, 0, 0)
        view.layoutParams = layoutParams
        val holder = ShopHolder(view)
        return holder
    }

    inner class  ShopHolder(view: View) :androidx.recyclerview.widget.RecyclerView.ViewHolder(view){

        var mBinding: ShopRcyItemBinding?=null
        init {
            mBinding = DataBindingUtil.bind(view)
            // The icon is a square 13% of the screen width on each side: 1080 px gives 140 px,
            // since toInt truncates 140.4.
            AppUtils2.setViewSize(mBinding?.img,(ScreenUtils.getScreenWidth() * 0.13).toInt(),(ScreenUtils.getScreenWidth() * 0.13).toInt())
        }
    }
}
