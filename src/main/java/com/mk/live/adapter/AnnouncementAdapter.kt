/*
 * Shows announcement messages in a RecyclerView, one item_announcement row per entry, writing each
 * message into the row's content text. setData replaces the whole list and triggers a full
 * refresh, so callers must pass the complete list each time.
 */
package com.mk.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mk.live.R
import com.mk.live.databinding.ItemAnnouncementBinding
import mk.mkimlibrary.entity.MKIMNewMessage

class AnnouncementAdapter : RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {
    private var announcements: List<MKIMNewMessage.AnnouncementBean> = emptyList()

    // 设置公告数据
    fun setData(announcements: List<MKIMNewMessage.AnnouncementBean>?) {
        // A null list is stored as empty, so getItemCount returns 0 and no rows bind.
        this.announcements = announcements ?: emptyList()
        notifyDataSetChanged()
    }

    // 创建 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_announcement, parent, false)
        return ViewHolder(view)
    }

    // 绑定数据
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val announcement = announcements[position]
        holder.bind(announcement)
    }

    // 获取数据量
    override fun getItemCount(): Int {
        return announcements.size
    }

    // ViewHolder 类
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable and used through ?., so when it is absent the row is simply left
         * unfilled.
         */
        private val binding: ItemAnnouncementBinding? = DataBindingUtil.bind(itemView)

        fun bind(announcement: MKIMNewMessage.AnnouncementBean) {
            // 绑定数据到 binding 中
            binding?.apply {
                // A null message is written as empty text, so a recycled row never keeps the
                // previous announcement's content.
                tvContent.text = announcement.message ?: ""
            }
        }
    }
}
