/*
 * Shows a list of cover bitmaps in a RecyclerView, each with a selection highlight. The owner
 * fills items and sets click. When a row is bound, it reads its item's isSelected flag to show or
 * hide the highlight views. It also tags itself with its position and attaches the shared click
 * listener. Glide draws each bitmap with 20-pixel rounded corners and no disk cache.
 */
package com.teltator.photoselector.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.teltator.photoselector.R
import com.teltator.photoselector.databinding.ClockItemVideoCoverBinding
import com.teltator.photoselector.entity.ClockCoverItem

class ClockVideoCoversItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions here are the ones stored as row tags, so changing the list needs a matching notify
     * call.
     */
    var items = ArrayList<ClockCoverItem>()
    /**
     * One listener is shared by all rows; it finds the clicked item through the tag stored under
     * R.id.tv_select.
     */
    var click: View.OnClickListener? = null
    var selectPos = 0
    var requestOptions = RequestOptions()

    /**
     * Rounded corners and the disk cache setting are applied to every Glide load made by the rows.
     */
    init {
        requestOptions =
            RequestOptions.bitmapTransform(RoundedCorners(20))
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is Holder -> {
                holder.fillData(position, items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.clock_item_video_cover, null)
        return Holder(view)
    }

    inner class Holder : RecyclerView.ViewHolder {
        var mBinding: ClockItemVideoCoverBinding? = null

        constructor(view: View) : super(view) {
            mBinding = DataBindingUtil.bind<ClockItemVideoCoverBinding>(view)
        }

        /**
         * Reads the item again from items at pos rather than from data, so the list and the
         * position must still agree when this runs.
         */
        fun fillData(pos: Int, data: ClockCoverItem) {

            // Copied into a local value so the nullable binding can be used after the null check.
            val mBinding = this@Holder.mBinding
            if (mBinding != null) {
                if (items[pos].isSelected) {
                    mBinding.bgSelect.visibility = View.VISIBLE
                    mBinding.tvSelect.visibility = View.VISIBLE
                } else {
                    mBinding.bgSelect.visibility = View.GONE
                    mBinding.tvSelect.visibility = View.GONE
                }
                // Stores the bound position on the row, because one listener serves every row and
                // needs to know which item was tapped.
                itemView.setTag(R.id.tv_select, pos)

                itemView.setOnClickListener(click)

                Glide.with(mBinding.root.context).applyDefaultRequestOptions(requestOptions)
                    .load(items[pos].bitmap).into(mBinding.ivCover)


            }
        }
    }

}
