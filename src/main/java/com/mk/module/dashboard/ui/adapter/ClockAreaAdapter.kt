/*
 * Shows a list of clock-in area cards, one per Area1Bean. Each card is a full-width banner image
 * with an optional lock overlay and an optional button image. onBindViewHolder sizes the banner
 * from the screen width, sets the lock views, loads the button through Glide and attaches click
 * handlers. A non-empty lock_tips turns both the banner and the button into taps that only show a
 * toast. Otherwise taps are logged and routed to schema_uri or button_url. setData swaps the whole
 * list and redraws every row.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse.DataBean.Area1Bean
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardAreaClockItemBinding

class ClockAreaAdapter(
    private val mContext: Context,
    var list: MutableList<Area1Bean>
) : RecyclerView.Adapter<ClockAreaAdapter.MyHolder>() {

    private var itemClickListener: IKotlinItemClickListener? = null
    var index: Int? = 0
    fun setData(list: MutableList<Area1Bean>) {
        this.index = 0
        this.list = list
        this.notifyDataSetChanged()
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Binds the inflated row once through data binding. btnTarget keeps this holder's current
     * Glide button target so a later bind can cancel it.
     */
    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        var mBinding: DashboardAreaClockItemBinding? = null
        var btnTarget: SimpleTarget<Bitmap>? = null

        init {
            mBinding = DataBindingUtil.bind(item)
        }
    }

    /**
     * Holders are recycled, so every bind resets visibility, sizes, the Glide target and both
     * click listeners. Otherwise a reused row would keep the previous item's lock state or links.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val dataBean: Area1Bean? = list[position]

        // Banner width is the screen width minus 15dp on each side, and height is 0.142 of that
        // width. For example, 1080px with dpToPx(15f) giving 45 yields 990 by 140.
        val width = Resources.getSystem().displayMetrics.widthPixels - (ScreenUtils3.dpToPx(15f) * 2)
        val height = (width * 0.142).toInt()
        PdfDownloader.loadImage(holder.mBinding?.conClock, holder.mBinding?.img, dataBean?.image_url, width, height)

        if (!TextUtils.isEmpty(dataBean?.lock_tips)) {
            holder.mBinding?.imgLock?.visibility = View.VISIBLE
            holder.mBinding?.imgLockIcon?.visibility = View.VISIBLE
            PdfDownloader.setViewSize(holder.mBinding?.conClock, holder.mBinding?.imgLock, width, height)
        } else {
            holder.mBinding?.imgLock?.visibility = View.GONE
            holder.mBinding?.imgLockIcon?.visibility = View.GONE
        }

        // The listener captures this bind's dataBean, and setting a new listener on the next bind
        // replaces it.
        holder.mBinding?.conClock?.setOnClickListener {
            // Locked items only show their tip instead of navigating
            if (!TextUtils.isEmpty(dataBean?.lock_tips)) {
                ToastUtils.showToast(it.context, dataBean?.lock_tips)
            } else {
                dataBean?.schema_uri?.let {
                    MKCBehaviorLogService.trackLegacyEvent(
                        behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        module = "AREA6",
                        itemId = dataBean?.id.toString()
                    )
                    MKCPageDispatchManager.dealNav(it)
                }
            }
        }

        // The button shows only when config exists and isShow_button is true. Its height is the
        // banner height less 8dp above and below, and its width is 2.66 times that height. For
        // example, 140 - 48 = 92 high and 244 wide when dpToPx(8f) gives 24.
        if (dataBean != null && dataBean.config != null && dataBean.config.isShow_button) {
            holder.mBinding?.tvShowBtn?.visibility = View.VISIBLE

            var params = holder.mBinding?.tvShowBtn?.layoutParams
            params?.width = (((height - ScreenUtils3.dpToPx(8f) * 2) * 2.66).toInt())
            params?.height = (height - ScreenUtils3.dpToPx(8f) * 2)
            holder.mBinding?.tvShowBtn?.layoutParams = params
            // Cancels a load still pending from this holder's previous item, so an older bitmap
            // cannot arrive late and replace the new button image.
            Glide.with(holder.mBinding?.tvShowBtn?.context!!).clear(holder.btnTarget)
            holder.btnTarget = Glide.with(holder.mBinding?.tvShowBtn?.context!!).asBitmap().load(dataBean.config?.button_image)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        holder.mBinding?.tvShowBtn?.setImageBitmap(resource)
                    }
                })
        } else {
            // A hidden button also drops its pending load and target, so no bitmap reaches the
            // view after it goes GONE.
            Glide.with(holder.itemView.context).clear(holder.btnTarget)
            holder.btnTarget = null
            holder.mBinding?.tvShowBtn?.visibility = View.GONE
        }
        // Set whether or not the button is visible. The lock check is repeated so a locked item's
        // button only shows its tip, and a null button_url makes the tap do nothing.
        holder.mBinding?.tvShowBtn?.setOnClickListener {
            if (!TextUtils.isEmpty(dataBean?.lock_tips)) {
                ToastUtils.showToast(it.context, dataBean?.lock_tips)
            } else {
                dataBean?.config?.button_url?.let {
                    MKCBehaviorLogService.trackLegacyEvent(
                        behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                        module = "AREA6_button",
                        itemId = dataBean?.id.toString()
                    )
                    NavUtils.openLink(it)
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.dashboard_area_clock_item,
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
