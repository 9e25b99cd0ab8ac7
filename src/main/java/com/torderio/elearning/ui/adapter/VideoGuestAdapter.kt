/*
 * Shows a list of guests, each row with an avatar, a display name and an optional follow button.
 * setData supplies the guest list, the follow-status list and the view model together, then
 * triggers a full rebind. onBindViewHolder joins the two lists by matching a follow entry's
 * user_id with the guest's contact_id. Registered guests' name and avatar pass a home-page URL to
 * the listener set through setOnKotlinItemClickListener.
 */
package com.torderio.elearning.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.utils.GlideUtil
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.databinding.VideoGuestAreaItemBinding
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.viewmodels.VideoCourseViewModel

class VideoGuestAdapter (mContext: Context) : RecyclerView.Adapter<VideoGuestAdapter.MyHolder>() {

    private var itemClickListener : IKotlinItemClickListener?=null
    var viewModel:VideoCourseViewModel?=null
    var index:Int? = 0
    /**
     * The row count comes from this list alone; followBeans only decides whether the follow button
     * shows, and may be null.
     */
    var guestBeans: List<CoursesSeriesGuestResponse.DataBean>? = null
    var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null
    private var context: Context=mContext

    override fun getItemCount(): Int {
        // A null guest list yields zero rows rather than an error.
        return if (guestBeans != null) guestBeans!!.size else 0
    }

    fun setData(guestBeans: List<CoursesSeriesGuestResponse.DataBean>?,followBeans: List<CoursesGuestFollowResponse.DataBean>?,viewModel:VideoCourseViewModel?) {
        this.guestBeans = guestBeans
        this.followBeans = followBeans
        this.viewModel = viewModel
        // Replaces both lists at once, so every visible row is rebound against the new follow
        // statuses.
        notifyDataSetChanged()
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener=itemClickListener
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val guestBean = guestBeans?.get(position)
        // Avatar URL with a query parameter that forces a refresh of cached images
        val url = if (guestBean != null) {
            // The template's {user_id} gets the guest's contact id and {size} gets 100x100; for
            // contact id 42, the user id slot becomes 42.
            AppConfig.getCollegeEndpoint()?.avatar_url
                ?.replace("{user_id}", guestBean.contact_id.toString())
                ?.replace("{size}", "100x100") + "?r=" + BaseApplication.lastCheckTime
        } else {
            null
        }
        GlideUtil.loadWithPlaceholder(context,holder.mBinding?.avatarImage,url,StringResourceIds.default_avatar)
        holder.mBinding?.subtitleText?.text= guestBeans?.get(position)?.display_name
        // Reset to hidden on every bind because rows are recycled; otherwise a reused row could
        // keep a previous guest's button.
        holder.mBinding?.imageView?.visibility = View.GONE
        if(followBeans!=null&&followBeans!!.isNotEmpty()){
            for (followBean in followBeans!!) {
                // Every follow entry is scanned; only one with this guest's id and follow_status 0
                // makes the guest followable.
                if(followBean.user_id.equals(guestBeans?.get(position)?.contact_id)&&followBean.follow_status==0){
                    // Shown only for registered guests who are not the signed-in user's own
                    // profile.
                    if(guestBeans?.get(position)?.isIs_register==true&&guestBeans?.get(position)?.contact_id!=BaseApplication.getInstance().profile2.contact_id.toString()){
                        holder.mBinding?.imageView?.visibility = View.VISIBLE
                    }
                    holder.mBinding?.imageView?.setOnClickListener {
                        val list: MutableList<String> = arrayListOf()
                        guestBeans?.get(position)?.contact_id?.let { list.add(it) }
                        // Follows just this one contact; the button hides only when followUsers
                        // returns true, so on false it stays visible for another tap.
                        if(viewModel?.followUsers(list) == true){
                            holder.mBinding?.imageView?.visibility = View.GONE

                        }

                    }
                }
            }
        }

         if (guestBeans?.get(position)?.isIs_register==true) {
             val url =guestBeans?.get(position)?.contact_id
            // Only registered guests get a home page; their contact id fills {contactid} in the
            // endpoint template.
            val  userHomePageUrl= url?.let { AppConfig.getCollegeEndpoint()?.user_home_page?.replace("{contactid}", it) }
            holder.mBinding?.subtitleText?.isEnabled =true
            holder.mBinding?.avatarImage?.isEnabled =true
            holder.mBinding?.subtitleText?.setOnClickListener {
                userHomePageUrl?.let { itemClickListener?.onItemClickListener(it) }
            }
            holder.mBinding?.avatarImage?.setOnClickListener {
                userHomePageUrl?.let { itemClickListener?.onItemClickListener(it) }
            }
        }else{
            // Disabling keeps listeners left from an earlier registered guest on this recycled
            // holder from firing, since a disabled view performs no clicks.
            holder.mBinding?.subtitleText?.isEnabled =false
            holder.mBinding?.avatarImage?.isEnabled =false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflate = LayoutInflater.from(context).inflate(LayoutResourceIds.video_guest_area_item, parent, false)
        return MyHolder(inflate)
    }

    interface IKotlinItemClickListener {
        /**
         * Receives the resolved home-page URL; what happens with it is up to the implementer.
         */
        fun onItemClickListener(openUrl: String)
    }

    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        var mBinding: VideoGuestAreaItemBinding?=null

        init {
            // Attaches the generated binding to the inflated item view so onBindViewHolder can
            // reach its views through mBinding.
            mBinding= DataBindingUtil.bind(item)
        }
    }
}
