/*
 * Backs a RecyclerView whose row count is the size of the list passed to setData, inflating one
 * row layout per holder and sending clicks to a single registered listener. Tapping the whole row
 * or the count text reports onItemClickListener, and tapping the button text reports
 * onItemDeleteClickListener, each with the row's position.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mk.module.dashboard.R

class LiveAdapter(mContext: Context) : RecyclerView.Adapter<LiveAdapter.MyHolder>() {
    var list: ArrayList<Any> = java.util.ArrayList()
    var index: Int? = 0
    private var context: Context? = mContext

    private var itemClickListener: IKotlinItemClickListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the caller's list reference rather than a copy, resets index to 0, and then requests a
     * full rebind of every row.
     */
    fun setData(list: ArrayList<Any>) {
        index = 0
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * 点击item的回调方法
     *
     * @param itemClickListener
     */
    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }


    /**
     * Each lambda captures the position as of this bind; the full rebind in setData refreshes
     * these positions.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // With no listener set, the safe call makes every click a no-op.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClickListener(position)
        }
        holder.textCount.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener?.onItemClickListener(position)
            }
        }
        holder.textBtn.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener?.onItemDeleteClickListener(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Passing false for attachToRoot leaves the attaching of the row to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.dashboard_live_info_item, parent, false)
        return MyHolder(view)
    }


    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
        fun onItemDeleteClickListener(position: Int)
    }

    /**
     * The two views are looked up once per holder, not on every bind.
     */
    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        val textCount: TextView = item.findViewById(R.id.tv_live_count)
        val textBtn: TextView = item.findViewById(R.id.tv_live_btn)
    }


}
