/*
 * Shows module entrance tiles in a RecyclerView, each a top image plus an optional bottom image.
 * The caller fills items; onCreateViewHolder inflates a tile with a 10dp right margin, and
 * onBindViewHolder has Holder.fillData load images and set position-dependent padding, then
 * attaches listeners that open each image's target URI through NavUtils.
 */
package com.mk.module.dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.model.dashboard.MoudleEntranceResponse
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashBoardShopItemMoudleBinding

class DashBoardAppsItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held as Any, so each reader casts entries to the type it expects, and an entry of another
     * type throws ClassCastException.
     */
    var items: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            val item = items[position] as MoudleEntranceResponse
            holder.fillData(position, item)
            // img2 gets a listener only when a bottom image exists; otherwise fillData has just
            // hidden img2 (GONE), so a listener left on a reused holder cannot be clicked.
            if (item.bottomBean != null) {
                holder.mBinding?.let {
                    it.img2?.setOnClickListener {
                        NavUtils.openUrl(item.bottomBean.target_uri)
                    }
                }
            }
            // topBean is read without a null check, and this listener is replaced on every bind.
            holder.mBinding?.let {
                it.img?.setOnClickListener {
                    NavUtils.openUrl(item.topBean.target_uri)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent leaves the view without layout params, so they are set by
        // hand below.
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.dash_board_shop_item_moudle, null)
        val lm = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lm.setMargins(0, 0, DensityUtils.dp2px(inflate.context, 10f), 0)
        inflate.layoutParams = lm
        return Holder(inflate)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * bind may return null, so every use of the binding goes through a safe call.
         */
        var mBinding: DashBoardShopItemMoudleBinding? = DataBindingUtil.bind(view)
        var padding: Float = view.resources.getDimension(R.dimen.margin_15)
        var paddingRight = view.resources.getDimension(R.dimen.margin_10)
        /**
         * Captured once at construction, before any bind changes it, so position 0 can get the
         * layout's own padding back after the holder served another position.
         */
        private val initialPaddingLeft = view.paddingLeft
        private val initialPaddingTop = view.paddingTop
        private val initialPaddingRight = view.paddingRight
        private val initialPaddingBottom = view.paddingBottom
        init {
            // Both images are squares of 18.6% of screen width, truncated to Int: on a 1080 px
            // wide screen each is 200 px (200.88 truncated).
            AppUtils2.setViewSize(
                mBinding?.img,
                (ScreenUtils.getScreenWidth() * 0.186).toInt(),
                (ScreenUtils.getScreenWidth() * 0.186).toInt()
            )
            AppUtils2.setViewSize(
                mBinding?.img2,
                (ScreenUtils.getScreenWidth() * 0.186).toInt(),
                (ScreenUtils.getScreenWidth() * 0.186).toInt()
            )
        }

        fun fillData(position: Int, item: MoudleEntranceResponse) {
            mBinding?.apply {
                GlideUtil.loadWithPlaceholder(root.context, img, item.topBean.img_url, R.mipmap.placeholder)

                // 设置第二张图的url.
                if (item.bottomBean != null) {
                    img2.visibility = View.VISIBLE
                    GlideUtil.loadWithPlaceholder(
                        root.context,
                        img2,
                        item.bottomBean.img_url,
                        R.mipmap.placeholder
                    )
                } else {
                    img2.visibility = View.GONE
                }
                // Holders are reused, so middle items reset padding to zero and the last item gets
                // extra right padding of margin_10. Position 0 gets the layout's inflated padding.
                if (position != 0) {
                    // Holder is an inner class, so this is the adapter's list. With only one item,
                    // position 0 takes the outer else branch, so it keeps the inflated padding and
                    // never gets the extra right padding.
                    if (position == items.size - 1) {
                        root.setPadding(0, 0, paddingRight.toInt(), 0)
                    } else {
                        root.setPadding(0, 0, 0, 0)
                    }
                } else {
                    root.setPadding(
                        initialPaddingLeft,
                        initialPaddingTop,
                        initialPaddingRight,
                        initialPaddingBottom
                    )
                }
            }
        }
    }


    /**
     * Reads the Int stored under cb_item_tag as an index into items, casts that entry to
     * NavigationBean and opens its target_uri; a view without that tag throws on the cast.
     */
    var click: View.OnClickListener = View.OnClickListener {
        val any = it.getTag(R.id.cb_item_tag) as Int
        items[any].apply {
            (this as DashBoardResponse.NavigationBean).run {
                NavUtils.openUrl(this.target_uri)
            }
        }
    }
}
