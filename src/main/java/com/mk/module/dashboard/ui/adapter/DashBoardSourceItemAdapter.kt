/*
 * Shows ContentBean entries as a horizontal strip of image tiles. The tile whose title equals a
 * fixed literal is drawn as a grey "more" cell instead of an image. All tiles share one click
 * listener, which reads the position that fillData stores as a tag on the root view and opens that
 * item's target_uri. Holder.fillData also sets the edge padding of the strip from the item's
 * position.
 */
package com.mk.module.dashboard.ui.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.SourceSubItemBinding

class DashBoardSourceItemAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries must be ContentBean instances, because both onBindViewHolder and the click listener
     * cast them.
     */
    var items: ArrayList<Any> = ArrayList()

    var drawable: Drawable? = null

    var dpadding: Int = 5

    /**
     * One listener instance serves every tile. The index comes from the tag written in fillData,
     * so it always matches the most recent bind of that view.
     */
    var click = View.OnClickListener { v ->

        val index: Int = v.getTag(R.id.cb_item_tag) as Int

        val bean: DashBoardResponse.ContentBean = items[index] as DashBoardResponse.ContentBean

        NavUtils.openUrl(bean.target_uri)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {

            holder.fillData(position, items[position] as DashBoardResponse.ContentBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val item: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.source_sub_item, null)

        // The listener is attached only once, when the view is created. The tag refreshed on each
        // bind keeps a recycled view pointing at its current item.
        item.setOnClickListener(click)

        drawable = parent.context.resources.getDrawable(R.mipmap.video_flag)

        val size: Float = parent.context.resources.getDimension(R.dimen.margin_8)

        drawable?.setBounds(0, 0, size.toInt(), size.toInt());

        dpadding = parent.context.resources.getDimension(R.dimen.margin_4).toInt()

        return Holder(item)

    }

    inner class Holder(binding: View) : RecyclerView.ViewHolder(binding) {

        /**
         * These dimensions are read once per holder, and fillData reuses them on every bind.
         */
        var padding: Float = binding.resources.getDimension(R.dimen.margin_15)
        var paddingRight: Float = binding.resources.getDimension(R.dimen.margin_5)

        var mBinding: SourceSubItemBinding? = null

        init {
            mBinding = DataBindingUtil.bind(binding)
        }

        fun fillData(position: Int, item: DashBoardResponse.ContentBean) {

            mBinding?.run {
                // With 5 items, position 0 gets the left padding, position 4 gets the right
                // padding, and 1 to 3 get none. A single item is only position 0, so it gets only
                // the left padding. The explicit zero case clears padding left over on a recycled
                // view.
                if (position == 0) {
                    root.setPadding(padding.toInt(), 0, 0, 0)
                } else {
                    if (position == items.size - 1) {
                        root.setPadding(0, 0, paddingRight.toInt(), 0)
                    } else {
                        root.setPadding(0, 0,0, 0)
                    }
                }

                // The literal is on the left, so a null title simply fails the comparison and
                // takes the image branch.
                if ("更多" == item.title) {
                    type.visibility = View.GONE
                    text.visibility = View.GONE
                    icon.visibility = View.GONE
                    more.visibility = View.VISIBLE
                    viewcontent.setBackgroundColor(Color.parseColor("#f1f1f1"))
                } else {
                    text.visibility = View.GONE
                    icon.visibility = View.VISIBLE
                    more.visibility = View.GONE
                    // Color 0 is fully transparent, which removes the grey left behind when a
                    // recycled view last showed the "more" tile.
                    viewcontent.setBackgroundColor(0)
                    GlideUtil.loadWithPlaceholder(root.context, icon, item.img_url, R.mipmap.pl_source)

                }
                root.setTag(R.id.cb_item_tag, position)

            }

        }
    }


}
