package com.mk.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.live.LiveBean
import com.hp.torderio.ui.MKCPageDispatchManager
import com.mk.live.R

/**
 * Lists a course's documents as numbered rows, showing a 1-based index and the title of each entry
 * in the list given to the constructor. Each row has two click handlers: the whole row reports its
 * position to the registered listener, while the content area opens the document's url through the
 * page dispatcher. A null list shows no rows.
 */
class CourseDownloadAdapter(mContext: Context, list: List<LiveBean.DocsBean>?) :
    RecyclerView.Adapter<CourseDownloadAdapter.MyHolder>() {
    private var context: Context? = null
    private var list: List<LiveBean.DocsBean>? = ArrayList()
    var index:Int? = 0
    var isCanClick:Boolean = true
    var status:String? = ""
    var is_download_after_completed_series:Boolean?= false
    private var itemClickListener:IKotlinItemClickListener? = null

    inner class MyHolder internal constructor(item: View) : RecyclerView.ViewHolder(item) {
        val text_number: TextView = item.findViewById(R.id.tv_number)
        val course_title: TextView = item.findViewById(R.id.tv_title)
        val course_con: ConstraintLayout = item.findViewById(R.id.content)
    }

    init {
        context = mContext
        this.list = list
    }

    fun setOnKotlinItemClickListener(itemClickListener:IKotlinItemClickListener){
        this.itemClickListener = itemClickListener
    }
    fun setData(status:String?){
        this.status = status
    }
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(context).inflate(R.layout.item_video_download_info_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // The listener is read when the click happens, so a listener set after binding still takes
        // effect; the position is the one captured at bind time.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClickListener(position)
        }
        // Position 0 shows as 1.
        holder.text_number.text = (position + 1).toString()
        // A null list or title leaves the text empty.
        holder.course_title.text = list?.get(position)?.title
        holder.course_con.setOnClickListener {
            // Entries without a url do nothing when tapped.
            list?.get(position)?.url?.let { url -> MKCPageDispatchManager.dealNav(url) }
        }
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
