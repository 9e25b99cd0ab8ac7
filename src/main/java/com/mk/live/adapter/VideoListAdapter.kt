/*
 * Binds a list of LiveBean items into a RecyclerView, with one inflated item_live_video row per
 * entry. The constructor loads six drawables once and sets their bounds, and every holder reuses
 * those same instances. onBindViewHolder looks up the bean at the given position and hands it to
 * the inner holder. The holder maps the numeric live_status through the three getStatus lookups to
 * a label, a leading flag and a background. clickListener is read at bind time, so it must be set
 * before rows bind; each row's root view carries its position as a tag keyed by the layout id.
 */
package com.mk.live.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.live.LiveBean
import com.hp.torderio.utils.GlideUtil
import com.mk.live.R
import com.mk.live.databinding.ItemLiveVideoBinding
import java.text.SimpleDateFormat
import java.util.Date

class VideoListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mData = ArrayList<LiveBean>()
    var liveFlag: Drawable? = null
    var liveStopFlag: Drawable? = null
    var backFlag: Drawable? = null
    var readyFlag: Drawable? = null
    var liveIcon: Drawable? = null
    var readyIcon: Drawable? = null
    /**
     * Shared by all rows and applied on each bind; SimpleDateFormat is not thread-safe, so it is
     * meant for main-thread use only.
     */
    var dateFormat = SimpleDateFormat("MM月dd日 HH:mm")
    var clickListener:View.OnClickListener ?= null
    var context:Context = context
    /**
     * Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
     * draws nothing for a drawable whose bounds are empty; each drawable gets its own minimum
     * size.
     */
    init {
        liveFlag = context.getDrawable(R.mipmap.live_streaming_flag)
        liveFlag?.setBounds(0, 0, liveFlag!!.minimumWidth, liveFlag!!.minimumHeight)
        liveStopFlag = context.getDrawable(R.mipmap.live_stop_flag)
        liveStopFlag?.setBounds(0, 0, liveStopFlag!!.minimumWidth, liveStopFlag!!.minimumHeight)
        backFlag = context.getDrawable(R.mipmap.live_back_flag)
        backFlag?.setBounds(0, 0, backFlag!!.minimumWidth, backFlag!!.minimumHeight)
        readyFlag = context.getDrawable(R.mipmap.live_read_flag)
        readyFlag?.setBounds(0, 0, readyFlag!!.minimumWidth, readyFlag!!.minimumHeight)
        liveIcon = context.getDrawable(R.mipmap.view_count_icon)
        liveIcon?.setBounds(0, 0, liveIcon!!.minimumWidth, liveIcon!!.minimumHeight)
        readyIcon = context.getDrawable(R.mipmap.live_read_icon)
        readyIcon?.setBounds(0, 0, readyIcon!!.minimumWidth, readyIcon!!.minimumHeight)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_video, parent, false)
        return ItemHodler(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ItemHodler){
            val bean = mData[position]
            holder.fillData(bean,position)
        }
    }

    inner class ItemHodler(view: View) : RecyclerView.ViewHolder(view){
        /**
         * DataBindingUtil.bind may return null, and fillData then leaves the row untouched.
         */
        var binding:ItemLiveVideoBinding ?= DataBindingUtil.bind(view)
        public fun fillData(bean: LiveBean, index:Int){
            if(null != binding){
                binding?.tvStatus?.let {
                    it.text = getStatusName(bean.live_status, binding?.root?.context) }
                binding?.tvStatus?.let { it.setCompoundDrawables(getStatusFlag(bean.live_status), null, null, null) }
                binding?.tvStatus?.let { it.background = binding?.root?.resources?.getDrawable(getStatusColor(bean.live_status)) }
                // Shows the count followed by a space and the localized label; status 0 overwrites
                // this text below.
                binding?.tvViewCount?.let { it.text = bean.view_count.toString() + " " + binding?.root?.context?.resources?.getString(R.string.live_view_count_lable) }
                // Items that have not started yet show their start time instead of the view count
                if(bean.live_status == 0){
                    binding?.tvViewCount?.let { it.setCompoundDrawables(readyIcon, null, null, null) }
                    // Date treats begin_time as epoch milliseconds and formats it in the device
                    // time zone.
                    val format = dateFormat.format(Date(bean.begin_time))
                    binding?.tvViewCount?.let { it.text = format }
                }else{
                    binding?.tvViewCount?.let { it.setCompoundDrawables(liveIcon, null, null, null) }
                }
                GlideUtil.loadWithPlaceholder(binding?.root?.context, binding?.ivIcon, bean.image, R.mipmap.live_default_icon)
                binding?.tvTitle?.let { it.text = bean.title }
                binding?.root?.setOnClickListener(clickListener)
                // The tag holds the index from the most recent bind, and it is replaced whenever a
                // recycled holder is rebound.
                binding?.root?.setTag(R.layout.item_live_video, index)

            }
        }
    }

    /**
     * Statuses 1 and 3 share the streaming background, and any other code falls back to the ready
     * background; for example, status 7 gives pl_button_ready_bg.
     */
    fun getStatusColor(liveStatus: Int): Int {
        return when (liveStatus) {
            0 -> R.drawable.pl_button_ready_bg
            1 -> R.drawable.pl_button_streaming_bg
            2 -> R.drawable.pl_button_back_bg
            3 -> R.drawable.pl_button_streaming_bg
            else -> R.drawable.pl_button_ready_bg
        }
    }

    /**
     * Unknown statuses return null, so the status text shows no leading flag.
     */
    fun getStatusFlag(liveStatus: Int): Drawable? {
        return when (liveStatus) {
            0 -> readyFlag
            1 -> liveFlag
            2 -> backFlag
            3 -> liveStopFlag
            else -> null
        }
    }

    /**
     * Unknown codes give an empty label, while codes 0 to 3 give null when context is null.
     */
    fun getStatusName(liveStatus: Int, context: Context?): String? {
        return when (liveStatus) {
            0 -> context?.resources?.getString(R.string.live_status_ready_lable)
            1 -> context?.resources?.getString(R.string.live_status_live_lable)
            2 -> context?.resources?.getString(R.string.live_status_back_lable)
            3 -> context?.resources?.getString(R.string.live_status_pause_lable)
            else -> ""
        }
    }
}
