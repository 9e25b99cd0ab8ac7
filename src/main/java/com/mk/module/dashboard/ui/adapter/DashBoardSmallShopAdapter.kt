/*
 * Binds navigation-section entries to a row that shows either one wide rounded banner or a pair of
 * images side by side, each opening its target URI when tapped. Callers fill strList with
 * NavigationSectionsBean objects. RecyclerView then calls onCreateViewHolder, which builds a
 * ShopHolder that sizes both image containers once. onBindViewHolder then picks the layout from
 * the number of apps in the section.
 */
package com.mk.module.dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardSmallShopItemBinding

class DashBoardSmallShopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every entry must be a NavigationSectionsBean, because onBindViewHolder casts each one
     * without checking.
     */
    val strList: ArrayList<Any>? = ArrayList()

    override fun getItemCount(): Int {
        return strList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val itemBean: DashBoardResponse.NavigationSectionsBean =
            strList!![i] as DashBoardResponse.NavigationSectionsBean
        // The rounded-corner transform is applied only in the single-image branch; the two-image
        // branch loads plain images.
        val options = RequestOptions.bitmapTransform(RoundedCorners(10))

        if (holder is ShopHolder) {

            holder.mBinding?.let {
                // Both containers get an explicit visibility in every branch, because recycled
                // holders keep whatever the previous bind set. With 1 app only the banner shows,
                // with 2 only the pair shows, and with 0 or 3 or more both are hidden.
                if (itemBean.apps.size == 1) {
                    // 只展示一项
                    it.ivOneSmallShop?.visibility = View.VISIBLE
                    it.llSmallShop?.visibility = View.GONE
                    it.root?.context?.let { it1 ->
                        Glide.with(it1).load(itemBean.apps[0].img_url).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(options).placeholder(R.mipmap.pl_source).into(
                                it.ivOneSmallShop!!
                            )
                    }
                    it.ivOneSmallShop!!.setOnClickListener {
                        NavUtils.openUrl(itemBean.apps[0].target_uri)
                    }
                    // This return is needed: without it a one-app section would fall into the else
                    // below and hide the banner it just showed.
                    return
                }
                if (itemBean.apps.size == 2) {
                    // 第一项和第二项都会被展示
                    it.ivOneSmallShop?.visibility = View.GONE
                    it.llSmallShop?.visibility = View.VISIBLE

                    Glide.with(it.root?.context!!).load(itemBean.apps[0].img_url).into(
                        it.ivSmallShop!!
                    )

                    Glide.with(it.root?.context!!).load(itemBean.apps[1].img_url).into(
                        it.ivMyCoach!!
                    )

                    it.ivSmallShop!!.setOnClickListener {

                        NavUtils.openUrl(itemBean.apps[0].target_uri)
                    }
                    it.ivMyCoach!!.setOnClickListener {
                        NavUtils.openUrl(itemBean.apps[1].target_uri)
                    }
                } else {
                    // 其余数量均不展示
                    it.ivOneSmallShop?.visibility = View.GONE
                    it.llSmallShop?.visibility = View.GONE
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        // Inflating with a null parent drops the layout params of the XML root, so ShopHolder
        // passes MATCH_PARENT width and WRAP_CONTENT height for the row to AppUtils2.setViewSize.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_small_shop_item, null)
        return ShopHolder(view)
    }

    inner class ShopHolder(view: View) : RecyclerView.ViewHolder(view) {

        var mBinding: DashboardSmallShopItemBinding? = null

        init {

            // bind can yield null, which is why every later access to the binding goes through a
            // null-safe call.
            mBinding = DataBindingUtil.bind(view)

            AppUtils2.setViewSize(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            AppUtils2.setViewSize(
                mBinding?.ivOneSmallShop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenWidth() * 0.24).toInt()
            )
            AppUtils2.setViewSize(
                mBinding?.llSmallShop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenWidth() * 0.24).toInt()
            )

        }
    }
}
