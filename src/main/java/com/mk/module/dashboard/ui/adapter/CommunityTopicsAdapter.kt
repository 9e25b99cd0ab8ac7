/*
 * Shows a list of recommended topic cards whose backgrounds cycle through three themes, decorates
 * each title with icon spans, and lets a card open its topic or explain why it is locked. The list
 * is replaced by assigning the public property. setData only stores the URL behind the "more"
 * button and redraws, and that button appears on the last card alone. Each MyHolder wraps a data
 * binding of the item layout, and every view access goes through it with safe calls, so a holder
 * whose binding is null is left unchanged.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.ui.widget.CenterAlignImageSpan
import com.hp.torderio.utils.ToastUtils2
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardCommunityTopicItemBinding
import java.util.ArrayList

class CommunityTopicsAdapter(mContext: Context) : RecyclerView.Adapter<CommunityTopicsAdapter.MyHolder>() {

    private var context: Context? = mContext
    var list: ArrayList<ECollegeRecommendationsListResponse.DataBean.RecommendTopicsBean> = arrayListOf()
    var index: Int? = 0
    var more_topic_schema_url:String? = null
    var lastPosition:Int = 0

    /**
     * Changes only more_topic_schema_url and does not touch the topic list.
     */
    fun setData( url:String) {
        this.more_topic_schema_url = url
        notifyDataSetChanged()
    }

    private var itemClickListener: IKotlinItemClickListener?=null
    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView =  LayoutInflater.from(context).inflate(R.layout.dashboard_community_topic_item, parent, false)
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        // Shown only at the final position and hidden elsewhere, so a recycled holder that was
        // last does not keep it.
        if (position == list.size - 1) {
           holder.mBinding?.more?.setVisibility(View.VISIBLE)
        } else {
            holder.mBinding?.more?.setVisibility(View.GONE)
        }

        // The pink, purple and yellow themes repeat every three positions. lastPosition remembers
        // the latest multiple of three; the position after a multiple turns purple and the one
        // after that turns yellow. For example, 3 is pink, 4 is purple and 5 is yellow.
        if (position % 3 == 0) {
            holder.mBinding?.conBg?.setBackgroundResource(R.mipmap.bg_pink)
            holder.mBinding?.btnBg?.setBackgroundResource(R.drawable.bg_corner_e24585)
            lastPosition = position
        } else if (position % 3 == 1) {
            holder.mBinding?.conBg?.setBackgroundResource(R.mipmap.bg_purple)
            holder.mBinding?.btnBg?.setBackgroundResource(R.drawable.bg_corner_7c6992)
        } else {
            holder.mBinding?.conBg?.setBackgroundResource(R.mipmap.bg_yellow)
            holder.mBinding?.btnBg?.setBackgroundResource(R.drawable.bg_corner_ab8e5d)
        }


        // Truncation is judged from the view's current layout: getEllipsisCount on the last line
        // returns how many characters were cut off on that line.
        if (!TextUtils.isEmpty(holder.mBinding?.tvTitle?.getText())) {

            val layout = holder.mBinding?.tvTitle?.getLayout()
            var integer:Int? = null
            // A view not yet laid out has no layout, which leaves integer null, so the title takes
            // the two-icon branch.
            if (layout != null) {
                integer = layout.getEllipsisCount(holder.mBinding?.tvTitle?.getLineCount()!! -1)
            }
            if (integer != null && integer > 0) {
                // A truncated title gets only the leading topic icon, because its end is not
                // shown. A title that fits is decorated with both icons below.
                if (integer > 0) {
                    // The two leading spaces give the icon a character to cover: the span over
                    // index 0 draws the topic icon in place of the first space.
                    holder.mBinding?.tvTitle?.setText("  " + list.get(position).title)
                    val txtSpan = holder.mBinding?.tvTitle?.getText()
                    val span = SpannableString(txtSpan)
                    val drawable1 = ContextCompat.getDrawable(context!!, R.mipmap.icon_topic)
                    drawable1!!.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
                    val imageSpan1 = CenterAlignImageSpan(drawable1)
                    span.setSpan(imageSpan1, 0, 1, 1)
                    holder.mBinding?.tvTitle?.setText(span)
                }
            }else{
                // Padding both ends lets the topic icon cover index 0 and the hot icon the last
                // index. For the title "Cat" the text is "  Cat  " with length 7, so the icons sit
                // at 0 and 6.
                holder.mBinding?.tvTitle?.setText("  " + list.get(position).title + "  ")
                val txtSpan = holder.mBinding?.tvTitle?.getText()

                val span = SpannableString(txtSpan)
                    val drawable1 = ContextCompat.getDrawable(context!!, R.mipmap.icon_hot)
                    drawable1!!.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
                    val imageSpan1 = CenterAlignImageSpan(drawable1)
                    span.setSpan(imageSpan1, txtSpan!!.length - 1, txtSpan!!.length, 1)
                val drawable3 = ContextCompat.getDrawable(context!!, R.mipmap.icon_topic)
                drawable3!!.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight())
                val imageSpan3 = CenterAlignImageSpan(drawable3)

                span.setSpan(imageSpan3, 0, 1, 1)
                holder.mBinding?.tvTitle?.setText(span)
            }

        }


        var imgLock:ImageView? = null
        // The lock icon shows only for cards without view permission, and is hidden again when a
        // recycled holder gets a permitted card.
        if(list[position].isHas_permission_to_view){
            imgLock = holder.mBinding?.imgLockIcon
            imgLock?.visibility = View.GONE
        }else{
            imgLock = holder.mBinding?.imgLockIcon
            imgLock?.visibility = View.VISIBLE
        }
        // At tap time a permitted card navigates to its schema_url. Otherwise the card's own
        // no_permission_prompt is shown as a toast, and the no_permission_tip string is used when
        // that prompt is empty.
        holder.mBinding?.cardView?.setOnClickListener {
            if (list[position].isHas_permission_to_view) {
                list.get(position)?.schema_url?.let { MKCPageDispatchManager.dealNav(it) }
            } else {
                if (TextUtils.isEmpty(list[position].no_permission_prompt)) {

                    ToastUtils2.showResources(context, R.string.no_permission_tip)

                } else {
                    ToastUtils2.showShortMessages(context, list[position].no_permission_prompt)

                }
            }
        }
        holder.mBinding?.more?.setOnClickListener {
            // Tapping "more" marks the app as live, records the click event and opens the more URL.
            BaseApplication.getInstance().isAppLive.setValue(true)
            more_topic_schema_url?.let { MKCPageDispatchManager.dealNav(it) }
            // The click is logged after navigation is requested, whether or not a more URL was
            // set.
            MKCBehaviorLogService.trackLegacyEvent(
                behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                module = "click_homepage_topic_more"
            )
        }
    }

    interface IKotlinItemClickListener {
		fun onItemClickListener(position: Int)
    }


    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBinding: DashboardCommunityTopicItemBinding? =null
        init {
            mBinding=DataBindingUtil.bind(itemView)
        }
    }
}
