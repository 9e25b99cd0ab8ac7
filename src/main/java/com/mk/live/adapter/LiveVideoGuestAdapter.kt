/*
 * Binds a list of live-course guests into rows that show an avatar, a role tag, a name and a
 * follow button. setData stores the guest list, the follow-status list and the view model
 * together, then redraws every row, while the row count comes from the guest list alone. Each bind
 * builds the avatar URL from an endpoint template and links registered guests to their home page
 * through MKCPageDispatchManager. The follow button appears only for guests whose follow record is
 * unfollowed, and follow requests go through the view model.
 */
package com.mk.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.CourseLiveGuestResponse
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.GlideUtil
import com.mk.live.R
import com.mk.live.databinding.LiveVideoGuestAreaItemBinding
import com.mk.live.viewmodel.LiveGuestFragmentViewModel

class LiveVideoGuestAdapter(mContext: Context) : RecyclerView.Adapter<LiveVideoGuestAdapter.MyHolder>() {

    var guestBeans: List<CourseLiveGuestResponse.DataBean>? = null
    /**
     * Follow records are matched to guests by comparing user_id with the guest's contact_id, so
     * their order need not match guestBeans.
     */
    var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null
    var index: Int? = 0
    var viewModel: LiveGuestFragmentViewModel? = null
    private var context: Context? = mContext
    private var itemClickListener: IKotlinItemClickListener? = null

    /**
     * All three references are replaced at once before notifyDataSetChanged, so every rebinding
     * row sees the new guest list, follow list and view model together.
     */
    fun setData(guestBeans: List<CourseLiveGuestResponse.DataBean>?,followBeans: List<CoursesGuestFollowResponse.DataBean>?, viewModel: LiveGuestFragmentViewModel?
    ) {
        this.guestBeans = guestBeans
        this.followBeans = followBeans
        this.viewModel = viewModel
        notifyDataSetChanged()
    }

    //点击事件
    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        // A null guest list yields zero rows, so onBindViewHolder is only called for positions
        // inside guestBeans.
        return guestBeans?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        var guestBean = guestBeans?.get(position)
        var headUrl: String? = null
        guestBean?.let {
            // The template's {user_id} becomes the contact id and {size} becomes 100x100, then
            // lastCheckTime is appended as the r query value; for contact id 42 the result ends in
            // the template path with 42 and 100x100, then ?r= and that time.
            headUrl = AppConfig.getCollegeEndpoint()?.avatar_url
                ?.replace("{user_id}", it.contact_id.toString())
                ?.replace(
                    "{size}", "100x100"
                ) + "?r=${BaseApplication.lastCheckTime}"
        }
        GlideUtil.loadWithPlaceholder(
            context,
            holder.mBinding?.imgHead,
            headUrl,
            R.mipmap.adviser_head_default
        )
        // A sub_type of 1 gets the host label with white text; any other value, including a null
        // guest, gets the guest-speaker label and pink text.
        if (guestBean?.sub_type == 1) {
            holder.mBinding?.tvLevel?.text = "主持人"
            holder.mBinding?.tvLevel?.setBackgroundResource(R.drawable.bg_a58ed2_corner_2)
            context?.resources?.getColor(R.color.white)?.let {
                holder.mBinding?.tvLevel?.setTextColor(it)
            }
        } else {
            holder.mBinding?.tvLevel?.text = "分享嘉宾"
            holder.mBinding?.tvLevel?.setBackgroundResource(R.drawable.bg_ffc9dd_corner_2)
            context?.resources?.getColor(R.color.color_e24585)?.let {
                holder.mBinding?.tvLevel?.setTextColor(it)
            }
        }

        // Only registered guests get enabled, clickable name and avatar views; url stays null when
        // contact_id or the template is null, so taps then do nothing.
        if (guestBean?.isIs_register == true) {
            var url = guestBean?.contact_id?.let {
                AppConfig.getCollegeEndpoint()?.user_home_page
                    ?.replace("{contactid}", it)
            }
            holder.mBinding?.tvName?.isEnabled = true
            holder.mBinding?.imgHead?.isEnabled = true

            holder.mBinding?.tvName?.setOnClickListener {
                url?.let { it1 -> MKCPageDispatchManager.dealNav(it1) }
            }
            holder.mBinding?.imgHead?.setOnClickListener {
                url?.let { it1 -> MKCPageDispatchManager.dealNav(it1) }
            }
        } else {
            // Recycled holders may carry enabled views from an earlier guest, so unregistered rows
            // set both views disabled explicitly.
            holder.mBinding?.tvName?.isEnabled = false
            holder.mBinding?.imgHead?.isEnabled = false
        }
        holder.mBinding?.tvName?.text = guestBean?.display_name

        // Hidden first because holders are recycled; only a matching follow record below can make
        // it visible again.
        holder.mBinding?.imgAdd?.visibility = View.GONE
        if( followBeans!=null&&followBeans!!.size>0){
            followBeans?.forEach {
                // A record matches only when its user_id equals the guest's contact_id and
                // follow_status is 0.
                if(it.user_id==guestBeans?.get(position)?.contact_id&& it.follow_status==0){
                    // The button is shown only for registered guests whose contact id differs from
                    // the signed-in profile's contact_id, compared as strings.
                    if (guestBeans?.get(position)?.isIs_register == true &&
                        guestBeans?.get(position)?.contact_id != BaseApplication.getInstance().getProfile2().contact_id.toString()) {
                        holder.mBinding?.imgAdd?.visibility = View.VISIBLE
                    }

                    // Tapping sends a one-element list holding the guest's contact id, and the
                    // button is hidden only when putGuestFollowsInfo returns true.
                    holder.mBinding?.imgAdd?.setOnClickListener {
                        var list = ArrayList<String>()
                        guestBeans?.get(position)?.contact_id?.let { it1 -> list?.add(it1) }
                        if(viewModel?.putGuestFollowsInfo(list) == true){
                            holder.mBinding?.imgAdd?.visibility = View.GONE
                        }
                    }

            }
            }
        }



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(context!!).inflate(R.layout.live_video_guest_area_item, parent, false)
        return MyHolder(view)
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
    }

    /**
     * DataBindingUtil.bind may return null, which is why every access to mBinding uses safe calls.
     */
    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        var mBinding: LiveVideoGuestAreaItemBinding? = DataBindingUtil.bind(item)
    }




}
