/*
 * Turns a list of live-show entries into horizontal RecyclerView rows. Each row shows a status
 * label with a flag and a background, then a start time or a view count, then a cover image. An
 * entry whose title equals the fixed literal checked in fillData gets a "more" tile instead.
 * onCreateViewHolder inflates and binds each row, and onBindViewHolder casts the mData item to
 * LiveshowBean and hands it to fillData. fillData uses the three status helpers and the drawables
 * loaded in init, stores the row position as a view tag and attaches the shared click listener,
 * which reads that tag back to open the entry and log a click.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.DashBoardResponse.LiveshowBean
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.LiveItemVideoBinding
import java.text.SimpleDateFormat

class DashBoardLiveItemAdapter(
    var context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared as Any, but onBindViewHolder and click cast every element to LiveshowBean, so only
     * those may be put here; callers must notify the adapter after changing the list.
     */
    var mData: ArrayList<Any> = java.util.ArrayList()
    var dateFormat = SimpleDateFormat("MM月dd日 HH:mm")
    var liveFlag: Drawable? = null
    var backFlag: Drawable? = null
    var readyFlag: Drawable? = null
    var liveIcon: Drawable? = null
    var readyIcon: Drawable? = null

    /**
     * Each drawable is loaded once per adapter and given bounds equal to its minimum size, because
     * setCompoundDrawables draws a drawable only within the bounds already set on it. A drawable
     * that fails to load stays null, and setCompoundDrawables treats null as no drawable.
     */
    init {
        liveFlag = context.getDrawable(R.mipmap.live_streaming_flag)
        if (liveFlag != null) {
            liveFlag!!.setBounds(
                0,
                0,
                liveFlag!!.minimumWidth,
                liveFlag!!.minimumHeight
            )
        }
        backFlag = context.getDrawable(R.mipmap.live_back_flag)
        if (backFlag != null) {
            backFlag!!.setBounds(
                0,
                0,
                backFlag!!.minimumWidth,
                backFlag!!.minimumHeight
            )
        }
        readyFlag = context.getDrawable(R.mipmap.live_read_flag)
        if (readyFlag != null) {
            readyFlag!!.setBounds(
                0,
                0,
                readyFlag!!.minimumWidth,
                readyFlag!!.minimumHeight
            )
        }
        liveIcon = context.getDrawable(R.mipmap.view_count_icon)
        if (liveIcon != null) {
            liveIcon!!.setBounds(
                0,
                0,
                liveIcon!!.minimumWidth,
                liveIcon!!.minimumHeight
            )
        }
        readyIcon = context.getDrawable(R.mipmap.live_read_icon)
        if (readyIcon != null) {
            readyIcon!!.setBounds(
                0,
                0,
                readyIcon!!.minimumWidth,
                readyIcon!!.minimumHeight
            )
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    // The bound item's position is stored as a tag on the clicked root view
    var click = View.OnClickListener { v ->
        val tag = v.getTag(R.layout.item_live_video)
        // The tag is written by fillData on every bind; a view that was never bound has no tag,
        // and this cast then fails.
        val position = tag as Int
        val data = mData[position] as LiveshowBean
        // Only status 2 gives false, so statuses 0, 1 and 3 all append "&isLive=true"; the "&"
        // assumes target_uri already carries a query string.
        val isLive = data.live_status != 2
        NavUtils.openUrl(data.target_uri + "&isLive=" + isLive)
        // The more-tile logs a fixed event name, while normal entries log under "liveshow" with
        // their id.
        if ("更多" == data.getTitle()) {
            MKCBehaviorLogService.put(
                "moreLiveShowSub",
                "moreLiveShowSub",
                BehaviorTypes.USER_BEHAVIORS_CLICK
            )
        } else {
            MKCBehaviorLogService.put(
                "liveshow",
                data.getId().toString(),
                BehaviorTypes.USER_BEHAVIORS_CLICK
            )
        }
    }


    /**
     * Statuses 0 to 3 map to label strings, with 3 read from the com.mk.live resources. A null
     * context leaves those statuses as null, and any other status returns an empty string.
     */
    fun getStatusName(status: Int, context: Context?): String? {
        var statusName: String? = null
        when (status) {
            0 -> if (context != null) {
                statusName = context.getResources().getString(R.string.live_status_ready_lable)
            }

            1 -> if (context != null) {
                statusName = context.getResources().getString(R.string.live_status_live_lable)
            }

            2 -> if (context != null) {
                statusName = context.getResources().getString(R.string.live_status_back_lable)
            }

            3 -> if (context != null) {
                statusName =
                    context.getResources().getString(com.mk.live.R.string.live_status_pause_lable)
            }

            else -> statusName = ""
        }
        return statusName
    }

    /**
     * Returns a drawable resource id rather than a colour. Statuses 1 and 3 share the streaming
     * background, and an unknown status falls back to the ready background.
     */
    fun getStatusColor(status: Int): Int {
        var statusColor = R.drawable.pl_button_ready_bg
        when (status) {
            0 -> statusColor = R.drawable.pl_button_ready_bg
            1 -> statusColor = R.drawable.pl_button_streaming_bg
            2 -> statusColor = R.drawable.pl_button_back_bg
            3 -> statusColor = R.drawable.pl_button_streaming_bg
        }
        return statusColor
    }

    /**
     * Statuses 1 and 3 both use liveFlag; an unknown status returns null, so the label shows no
     * left drawable.
     */
    fun getStatusFlag(status: Int): Drawable? {
        var flag: Drawable? = null
        when (status) {
            0 -> flag = readyFlag
            1 -> flag = liveFlag
            2 -> flag = backFlag
            3 -> flag = liveFlag
        }
        return flag
    }

    /**
     * onCreateViewHolder only creates ItemHodler, so this check passes for every row the adapter
     * makes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHodler) {
            holder.fillData(mData[position] as LiveshowBean, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.live_item_video, parent, false)
        return ItemHodler(v)
    }

    inner class ItemHodler(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Null when the inflated layout is not a data-binding layout; fillData then leaves the row
         * untouched.
         */
        var binding: LiveItemVideoBinding?

        init {
            binding = DataBindingUtil.bind(v)
        }

        fun fillData(liveshowBean: LiveshowBean, position: Int) {
            if (binding != null) {
                // Holders are recycled between normal and more entries, so each branch resets the
                // visibility and background of every view the other branch changes.
                if ("更多" == liveshowBean.getTitle()) {
                    binding!!.tvStatus.setVisibility(View.GONE)
                    binding!!.tvViewCount.setVisibility(View.GONE)
                    binding!!.ivIcon.setVisibility(View.GONE)
                    binding!!.more.setVisibility(View.VISIBLE)
                    binding!!.content.setBackgroundColor(Color.parseColor("#f1f1f1"))
                } else {
                    binding!!.tvStatus.setVisibility(View.VISIBLE)
                    binding!!.tvViewCount.setVisibility(View.VISIBLE)
                    binding!!.ivIcon.setVisibility(View.VISIBLE)
                    binding!!.more.setVisibility(View.GONE)
                    // Resource 0 removes the grey background a recycled more-tile may still carry.
                    binding!!.content.setBackgroundResource(0)

                    binding?.tvStatus?.setText(getStatusName(liveshowBean.live_status, binding?.root?.context))
                    binding?.tvStatus?.setCompoundDrawables(getStatusFlag(liveshowBean.live_status),null,null,null)
                    binding!!.tvStatus.setBackground(binding?.root?.resources?.getDrawable(getStatusColor(liveshowBean.live_status)))
                    binding!!.tvViewCount.setVisibility(View.VISIBLE)
                    // Status 0 shows start_time next to readyIcon. Other statuses show the count,
                    // for example view_count 120 becomes "120 " followed by the view-count label,
                    // next to liveIcon.
                    if (liveshowBean.live_status == 0) {
                        binding!!.tvViewCount.setCompoundDrawables(readyIcon, null, null, null)
                        binding!!.tvViewCount.setText(liveshowBean.start_time)
                    } else {
                        binding?.tvViewCount?.text = "" + liveshowBean.view_count + " " + binding?.root?.context?.resources?.getString(R.string.live_view_count_lable)
                        binding!!.tvViewCount.setCompoundDrawables(liveIcon, null, null, null)
                    }
                    GlideUtil.loadWithPlaceholder(
                        binding!!.root.context,
                        binding!!.ivIcon,
                        liveshowBean.img_url,
                        R.mipmap.live_default_icon
                    )
                }
                // Only position 0 gets a left inset of margin_15. Every other row is reset to
                // zero, because a recycled first row would otherwise keep its padding.
                val dimen15 = binding?.root?.resources?.getDimension(R.dimen.margin_15)
                if (dimen15 != null) {
                    val padding: Float = dimen15
                    if (position == 0) {
                        binding?.root?.setPadding(padding.toInt(), 0, 0, 0)
                    } else {
                        binding?.root?.setPadding(0, 0, 0, 0)
                    }
                }
                // The listener is shared by all rows; the tag written next tells it which entry
                // was bound to this view at its latest bind.
                binding?.root?.setOnClickListener(click)
                binding?.root?.setTag(R.layout.item_live_video, position)
            }
        }

    }
}
