/*
 * Shows a list of navigation banners, each filling the row's width with a height tied to the
 * screen width; tapping one opens its target_uri through NavUtils. Callers fill the public strList
 * directly and must notify the adapter themselves, because nothing here does. Every element is
 * cast to NavigationBean when it is bound, so any other element type throws.
 */
package com.mk.module.dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardOpenAppItemBinding

class DashBoardOpenTargetAppAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * The reference is a val that starts as an empty list, so it is never null here; only its
     * contents change.
     */
    val strList: ArrayList<Any>? = arrayListOf<Any>()
    override fun getItemCount(): Int {
        return strList?.size!!
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast runs before the holder type check, so a wrong element type fails even for a
        // non-ShopHolder.
        val item = strList!![position] as DashBoardResponse.NavigationBean
        if (holder is ShopHolder) {
            holder.mBinding?.run {

                val options = RequestOptions.bitmapTransform(RoundedCorners(10))

                // img_url!! throws on a null URL. The placeholder shows until the rounded image
                // loads.
                Glide.with(root.context).load(item.img_url!!)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .placeholder(R.mipmap.pl_source)
                    .into(img)

                root.setOnClickListener {
                    NavUtils.openUrl(item.target_uri)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Inflated with no parent, so the layout's own root layout params are not applied. The
        // holder sets the size afterwards.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_open_app_item, null)
        var holder = ShopHolder(view)
        return holder
    }

    inner class  ShopHolder(view: View) :androidx.recyclerview.widget.RecyclerView.ViewHolder(view){

        var mBinding: DashboardOpenAppItemBinding? = null
        init {
            mBinding = DataBindingUtil.bind(view)
            // The row and its image are both full width and 0.267 of the screen width tall: on a
            // 1080 px screen that is 288 px.
            AppUtils2.setViewSize(view,ViewGroup.LayoutParams.MATCH_PARENT,(ScreenUtils.getScreenWidth() * 0.267).toInt())
            AppUtils2.setViewSize(mBinding?.img,ViewGroup.LayoutParams.MATCH_PARENT,(ScreenUtils.getScreenWidth() * 0.267).toInt())
        }
    }
}
