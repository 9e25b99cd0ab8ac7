/*
 * Renders one fixed community info row per entry of list, with no item data bound to the row; the
 * entries only set the row count. setData replaces the list and redraws all rows, and a registered
 * listener receives the position of a tapped row.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mk.module.dashboard.R
import java.util.ArrayList

class CommunityAdapter(
    private val mContext: Context,
) : RecyclerView.Adapter<CommunityAdapter.MyHolder>() {

    private var itemClickListener: IKotlinItemClickListener? = null
    var list = arrayListOf<Any>()
    var index: Int? = 0

    fun setData(list: ArrayList<Any>) {
        this.index = 0
        this.list = list
        this.notifyDataSetChanged()
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * Only a click handler is attached. The position is captured at bind time, and with no
     * listener set the tap does nothing.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClickListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.dashboard_community_info_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)

        fun onItemDeleteClickListener(position: Int)
    }
}
