/*
 * Shows cover thumbnails with rounded corners and marks the rows whose CoverItem has isSelected
 * set. Callers fill items and set click; every row shares that one listener. The listener can find
 * the tapped row from the position stored as a tag under R.id.tv_select.
 */
package com.mk.publish.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.ItemVideoCoverBinding
import com.mk.publish.model.CoverItem

class VideoCoversItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<CoverItem>()
    var click: View.OnClickListener? = null
    var selectPos = 0

    var requestOptions = RequestOptions()

   init {
       // The corners are rounded with a 20 pixel radius, and these options become the defaults for
       // each load in fillData.
       requestOptions = RequestOptions.bitmapTransform(RoundedCorners(20))
       requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
   }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            holder.fillData(position, items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_cover, parent, false)
        return Holder(view)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * If the binding is null, fillData leaves the row untouched.
         */
        var mBinding: ItemVideoCoverBinding? = DataBindingUtil.bind(view)
        fun fillData(position: Int, item: CoverItem) {
            mBinding?.run {
                // items[position] is the same element onBindViewHolder passes in as item.
                if (items[position].isSelected) {
                    bgSelect.visibility = View.VISIBLE
                    tvSelect.visibility = View.VISIBLE
                } else {
                    bgSelect.visibility = View.GONE
                    tvSelect.visibility = View.GONE
                }

                // Position is stored on the item view so the shared click listener can identify it
                this@Holder.itemView.setTag(R.id.tv_select, position)
                // The same listener instance goes on every row, so the tag is the only thing that
                // tells rows apart; for example, row 3 carries tag 3.
                itemView.setOnClickListener(click)
                // The image is loaded from the item's bitmap field, not from a file path or URL.
                Glide.with(root.context).applyDefaultRequestOptions(requestOptions).load(items[position].bitmap).into(ivCover)
            }
        }
    }
}
