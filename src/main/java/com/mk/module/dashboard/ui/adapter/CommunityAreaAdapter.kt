/*
 * Shows a row of community area images, each sized from the screen width and the item count, that
 * open their target page on tap unless the item has a lock tip. setData swaps in a list and
 * redraws every row. onBindViewHolder sizes each image from the current list size, sets the
 * trailing margin and wires the click, so all rows must be rebound whenever the list length
 * changes.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import java.util.ArrayList

class CommunityAreaAdapter(mContext: Context) : RecyclerView.Adapter<CommunityAreaAdapter.MyHolder>() {

    private var context: Context? = mContext
    var list: ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?> = arrayListOf()
    var index: Int? = 0


    private var itemClickListener: IKotlinItemClickListener?=null
    /**
     * Keeps the caller's list object itself and resets index before redrawing all rows.
     */
    fun setData(list: ArrayList<ECollegeDashBoardNewListResponse.DataBean.Area1Bean?>) {
        index = 0
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.dashboard_community_area_item, parent, false)
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        // Screen width minus the gaps between items and the outer paddings
        val width = Resources.getSystem().displayMetrics.widthPixels - (list.size - 1) * ScreenUtils3.dpToPx(10.0f) - ScreenUtils3.dpToPx(15.0f) * 2
        // w1 is used as each image's width in pixels, and 0.585 of it as the height. For w1 = 300
        // the image is 300 by 175, because toInt truncates 175.5.
        val w1 = PdfDownloader.divide2(width, list.size, 2)


        // Only the last item drops its right margin, so the row ends at the outer padding. The
        // else branch puts the inflated margin back, because a recycled holder may have been the
        // last item before.
        if (position == list.size - 1) {
            val layoutParams = holder.con.layoutParams as RecyclerView.LayoutParams
            layoutParams.rightMargin = 0
            holder.con.layoutParams = layoutParams
        } else {
            val layoutParams = holder.con.layoutParams as RecyclerView.LayoutParams
            layoutParams.rightMargin = holder.defaultRightMargin
            holder.con.layoutParams = layoutParams
        }
        PdfDownloader.loadImage(holder.con,
                holder.img,
                list[position]?.image_url,
                w1.toInt(),
                (w1 * (0.585)).toInt())

        val lock_tips = list[position]?.lock_tips

        // A non-empty lock_tips marks the item as locked: the overlay is sized like the image and
        // both lock views are shown. Otherwise both are hidden, so a recycled holder does not keep
        // them.
        if (!TextUtils.isEmpty(lock_tips)) {
            holder.imgLock.visibility = View.VISIBLE
            holder.imgLockIcon.visibility = View.VISIBLE
            PdfDownloader.setViewSize(holder.con,
                    holder.imgLock,
                    w1.toInt(),
                    (w1 * (0.585)).toInt())
        } else {
            holder.imgLock.visibility = View.GONE
            holder.imgLockIcon.visibility = View.GONE
        }


        // The item is read again at tap time. A locked item shows its tip as a toast instead of
        // navigating, and an item without schema_uri does nothing.
        holder.img.setOnClickListener {
            val lock_tips = list[position]?.lock_tips
            if (!TextUtils.isEmpty(lock_tips)) {
                ToastUtils.showToast(holder.con.context, list[position]?.lock_tips)
            } else {
                list[position]?.schema_uri?.let { MKCPageDispatchManager.dealNav(it.toString()) }
            }
        }

    }

    interface IKotlinItemClickListener {
		fun onItemClickListener(position: Int)
		fun onItemDeleteClickListener(position: Int)
    }


    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.img)
        val con: ConstraintLayout = itemView.findViewById(R.id.con_view)
        /**
         * Read once from the inflated layout so binding can restore it after the last item's
         * margin was set to 0. The cast holds because the view was inflated with the RecyclerView
         * as its parent.
         */
        val defaultRightMargin: Int = (con.layoutParams as RecyclerView.LayoutParams).rightMargin
        val imgLock: ImageView = itemView.findViewById(R.id.img_lock)
        val imgLockIcon: ImageView = itemView.findViewById(R.id.img_lock_icon)
    }
}
