/*
 * Shows material items as cards with a rounded-corner image, a title and a subtitle, and reports
 * taps back to the host through an optional click listener. The host hands a list in through
 * setData, which swaps the backing list and refreshes every row. onCreateViewHolder inflates each
 * row, and the holder sizes its top area from the screen width once, when it is built.
 * onBindViewHolder then fills the row from the bean at that position. It also sets two click
 * handlers, which send the listener a tag string together with that bean.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hp.torderio.model.dashboard.DashBoardMaterialResponse
import com.hp.torderio.utils.AppUtils2
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardProductShowRecycleItemBinding

class DashBoardMaterialTwoAdapter(mContext: Context) : RecyclerView.Adapter<DashBoardMaterialTwoAdapter.MyHolder>(){

    private var itemClickListener: itemClickTwoListener? = null
    var list: ArrayList<DashBoardMaterialResponse.MaterialChildTwoBean> =
        ArrayList<DashBoardMaterialResponse.MaterialChildTwoBean>()
    /**
     * Reset to 0 by setData every time the list is replaced.
     */
    var index: Int? = 0
    /**
     * Kept from the constructor and used only to get the LayoutInflater in onCreateViewHolder.
     */
    private var context: Context? = mContext

    private fun loadImageView(view: ImageView, s: String) {
        val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(10))
        Glide.with(view.context).load(s).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(options).into(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Stores the caller's list reference as it is, rather than a copy, then calls
     * notifyDataSetChanged so every visible row is rebound.
     */
    fun setData(list: ArrayList<DashBoardMaterialResponse.MaterialChildTwoBean>) {
        index = 0
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * The first argument is a tag saying which view was tapped: "material_product_two" or
     * "material_two_share".
     */
    interface itemClickTwoListener {
        fun onItemClickTwoListener(name: String, bean: Any?)
    }

    fun setOnKotlinItemClickListener(itemClickListener: itemClickTwoListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Both sides are fractions of the screen width, truncated by toInt: on a 1080 px screen the
     * size is 467 px wide by 737 px tall.
     */
    fun setViewWH(view: View) {
        AppUtils2.setViewSize(
            view,
            (ScreenUtils.getScreenWidth() * 0.4326).toInt(),
            (ScreenUtils.getScreenWidth() * 0.6827).toInt()
        )
    }

    /**
     * Click handlers are replaced on every bind, so a recycled holder always reports the bean of
     * its current position.
     */
    override fun onBindViewHolder(holder: MyHolder, i: Int) {
        val materialBean = list[i]
        val options = RequestOptions.bitmapTransform(RoundedCorners(10))

        // If the row has no binding, nothing is drawn and no clicks are wired.
        holder.mBinding?.let {
            Glide.with(it.ivLogo.context)
                .load(materialBean.list_image_url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(it.ivLogo)

            it.tvProductTitle.text= materialBean.name
            it.tvProductDes.text= materialBean.sub_name

            it.llItemContent.setOnClickListener {
                itemClickListener?.onItemClickTwoListener("material_product_two", materialBean)
            }

            it.tvSaleShare.setOnClickListener {
                itemClickListener?.onItemClickTwoListener("material_two_share", materialBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dashboard_product_show_recycle_item,
            parent, false)
        return MyHolder(view)
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mBinding: DashboardProductShowRecycleItemBinding? = null

        init {
            mBinding = DataBindingUtil.bind(view)

            // The !! throws if the inflated layout produced no binding.
            setViewWH(mBinding?.rlTopContent!!)
        }

    }
}
