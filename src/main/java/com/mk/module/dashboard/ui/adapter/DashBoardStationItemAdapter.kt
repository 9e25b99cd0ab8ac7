/*
 * Shows NewBcGuide entries as cards that span the display width less the side padding. On each
 * bind the holder reads the display width from the hosting Activity and subtracts margin_15 on
 * both sides. It applies that width to both the card and the content view, then loads the image.
 * Taps go through one shared listener, which reads the position tagged on the root view and opens
 * that entry's target_uri.
 */
package com.mk.module.dashboard.ui.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.StationItemViewBinding

class DashBoardStationItemAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mData: ArrayList<Any> = ArrayList()

    /**
     * The layout resource ID item_live_video serves only as the key under which fillData stores
     * the position.
     */
    var click = View.OnClickListener { v ->

        val index: Int = v.getTag(R.layout.item_live_video) as Int

        val bean: DashBoardResponse.NewBcGuide = mData[index] as DashBoardResponse.NewBcGuide

        NavUtils.openUrl(bean.target_uri)
    }


    override fun getItemCount(): Int {

        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ItemHodler) {

            holder.fillData(mData[position] as DashBoardResponse.NewBcGuide, position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflating against the parent with attachToRoot false keeps the root's layout params from
        // the XML.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.station_item_view, parent, false)

        return ItemHodler(view)

    }

    inner class ItemHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: StationItemViewBinding? = null

        init {
            binding = DataBindingUtil.bind(itemView)
        }

        fun fillData(bean: DashBoardResponse.NewBcGuide, position: Int) {
            this.binding?.run {
                val width: Float? = root.resources?.getDimension(R.dimen.margin_15)

                val outMetrics = DisplayMetrics()
                ((root.context) as Activity).windowManager.defaultDisplay.getMetrics(outMetrics)

                var realWidth = outMetrics.widthPixels

                // width is null only when resources are null. In that case the padding is left
                // unchanged and realWidth stays at the full display width.
                width?.let {
                    binding?.root?.setPadding(it.toInt(), 0, it.toInt(), 0)
                    // Example: a 1080 px wide display with margin_15 equal to 45 px gets 45 px of
                    // padding on each side and a card width of 990 px.
                    realWidth -= it.toInt() * 2
                }
                content.setBackgroundResource(0)

                val mLayoutParams =
                    cardView.layoutParams as FrameLayout.LayoutParams
                mLayoutParams.width = realWidth
                cardView.layoutParams = mLayoutParams

                val mLayoutParams2: FrameLayout.LayoutParams =
                    content.layoutParams as FrameLayout.LayoutParams
                mLayoutParams2.width = realWidth
                content.layoutParams = mLayoutParams2

                GlideUtil.loadWithPlaceholder(root.context, ivIcon, bean.img_url, R.mipmap.live_default_icon)

            }
            // The listener and position tag are set again on every bind, so a recycled view always
            // opens its current entry.
            this.binding?.root?.setOnClickListener(click)
            this.binding?.root?.setTag(R.layout.item_live_video, position)
        }
    }

}
