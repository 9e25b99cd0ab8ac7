/*
 * Feeds a RecyclerView of topic cards from a list of recommendation items. onCreateViewHolder
 * inflates the item layout and binds it through data binding. onBindViewHolder then fills in the
 * cover image, a circular avatar, the name and the content, and wires up two click targets.
 * Tapping the card opens a URL built from the item id and logs a click event, while the right-hand
 * card reports the row position to the listener set through setOnKotlinItemClickListener. setData
 * swaps in a new list and redraws every row.
 */
package com.mk.module.dashboard.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.CircleBorderTransformation
import com.hp.torderio.utils.GlideUtil
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardTopicAreaItemBinding

import java.util.ArrayList

class TopicsAreaAdapter(mContext: Context) : RecyclerView.Adapter<TopicsAreaAdapter.MyHolder>() {
    var list = ArrayList<ECollegeRecommendationsListResponse.DataBean.ListBean>()

    /**
     * Holds the constructor context, used only to inflate item views.
     */
    private var context: Context? = null
    var index: Int? = 0
    init {
        context = mContext
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the caller's list reference instead of copying it, and notifyDataSetChanged rebinds
     * every visible row.
     */
    fun setData(list: ArrayList<ECollegeRecommendationsListResponse.DataBean.ListBean>) {
        this.index = 0
        this.list = list
        notifyDataSetChanged()
    }

    private var itemClickListener: IKotlinItemClickListener? = null

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
    }

    override fun onBindViewHolder(holder: MyHolder, @SuppressLint("RecyclerView") i: Int) {
        // Only the final row shows cardRight, so with 5 items only position 4 shows it. Every
        // other row hides it explicitly because recycled holders keep their previous visibility.
        if(i == list.size - 1){
            holder.mBinding?.cardRight?.visibility = View.VISIBLE
        }else{
            holder.mBinding?.cardRight?.visibility = View.GONE
        }

        //主题封面图
        GlideUtil.loadWithPlaceholder(holder.mBinding?.img?.context,holder.mBinding?.img,list[i].cover_url,R.mipmap.pl_banner)

        //头像
        var head_url = AppConfig.collegeEndpoint?.avatar_url
            ?.replace("{user_id}",list[i].user_id.toString())
            ?.replace("{size}","100x100")
        head_url = head_url?.replace("{contactId}",list[i].user_id.toString())

        //头像地址附加参数，防止更换头像后仍然走缓存
        val appPause = "?r=" + BaseApplication.lastCheckTime
        val fullHeadUrl = head_url + appPause

        holder.mBinding?.imgHead?.let {
            // head_icon serves as both placeholder and error image. The image is center-cropped,
            // then CircleBorderTransformation is applied with 2 and the white color resource.
            Glide.with(it.context)
                .load(fullHeadUrl)
                .apply(
                    RequestOptions()
                        .error(R.mipmap.head_icon)
                        .placeholder(R.mipmap.head_icon)
                        .centerCrop()
            .transform(CircleBorderTransformation(it.context,2,it.context.resources.getColor(R.color.white)))
        )
                .into(it)
        }


        holder.mBinding?.tvName?.text = list[i].user_name

        holder.mBinding?.tvInfo?.text = list[i].content

        holder.mBinding?.cardView?.setOnClickListener {
            // Fills {article_id} case-sensitively with the item id, navigates there, then logs a
            // click_topic event carrying the same id.
            val url = AppConfig.baseEndpoint.dashboard_push_topic_url.replace("{article_id}",list[i].id.toString(),false)
            MKCPageDispatchManager.dealNav(url)
            MKCBehaviorLogService.trackLegacyEvent(null, BehaviorTypes.USER_BEHAVIORS_CLICK, "click_topic", list[i].id.toString())
        }


        holder.mBinding?.cardRight?.setOnClickListener {
            // Reports i as it was at bind time, captured by the lambda.
            itemClickListener?.onItemClickListener(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dashboard_topic_area_item,
            parent, false
        )
        return MyHolder(view)
    }

    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * DataBindingUtil.bind returns a nullable binding, which is why every access in
         * onBindViewHolder uses safe calls.
         */
        var mBinding = DataBindingUtil.bind<DashboardTopicAreaItemBinding>(item)
    }
}
