/*
 * Shows the guests of a live course as a RecyclerView list, one row per guest, and marks each row
 * with follow data from a second list. setData replaces both lists and redraws every row.
 * onCreateViewHolder always inflates the same row layout into a LessonsHolder, whose fillData
 * fills the avatar, role badge, counts and follow button from one guest and any follow entries
 * that match it. Taps on a registered guest's name or avatar pass a home-page URL to the listener
 * set through setOnClickViewListener. Taps on the follow button ask the view model to follow or
 * unfollow that guest.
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
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.GlideUtil
import com.mk.live.R
import com.mk.live.databinding.LiveItemGuestInfoViewBinding
import com.mk.live.viewmodel.LiveGuestFragmentViewModel

/**
 * All constructor values may be null; the row count comes from guestBeans alone, and followBeans
 * is only searched by id.
 */
class LiveVideoShowGuestListAdapter(
    private var context: Context?,
    var guestBeans: List<CourseLiveGuestResponse.DataBean>?,
    var followBeans: List<CoursesGuestFollowResponse.DataBean>?,
    var viewModels: LiveGuestFragmentViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var click: SetOnClickListener? = null
    override fun getItemCount(): Int {
        // A null guest list gives zero rows.
        return guestBeans?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry at this position skips the bind, so a recycled row keeps whatever it showed
        // before.
        if (holder is BaseHolder) {
            guestBeans?.get(position)?.let {
                holder.fillData(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view =
            LayoutInflater.from(context).inflate(R.layout.live_item_guest_info_view, parent, false)
        return LessonsHolder(view)
    }

    /**
     * Both lists are replaced together so follow lookups match the new guests.
     * notifyDataSetChanged then rebinds every row.
     */
    fun setData(
        list: List<CourseLiveGuestResponse.DataBean>?,
        followBeans: List<CoursesGuestFollowResponse.DataBean>?
    ) {
        guestBeans = list
        this.followBeans = followBeans
        notifyDataSetChanged()
    }

    inner class LessonsHolder(item: View) : BaseHolder(item) {
        var mBinding: LiveItemGuestInfoViewBinding? = DataBindingUtil.bind(item)

        override fun fillData(index: Int, data: CourseLiveGuestResponse.DataBean) {
            // The avatar URL fills the endpoint template's placeholders, then appends
            // lastCheckTime as the r parameter, so a new value gives a new URL. For example, the
            // template ".../{user_id}/{size}" with contact_id "42" becomes ".../42/100x100?r="
            // followed by that time.
            val imgUrl =
                AppConfig.getCollegeEndpoint()?.avatar_url?.replace("{user_id}", data.contact_id)
                    ?.replace("{size}", "100x100") + "?r=" + BaseApplication.lastCheckTime

            GlideUtil.loadWithPlaceholder(context, mBinding?.imgHead, imgUrl, R.mipmap.adviser_head_default)

            // A sub_type of 1 gets the host badge style; any other value, including 0, gets the
            // guest badge style.
            if (data.sub_type == 1) {
                mBinding?.tvLevel?.text = "主持人"
                mBinding?.tvLevel?.setBackgroundResource(R.drawable.bg_a58ed2_corner_2)
                context?.resources?.getColor(R.color.white)?.let { mBinding?.tvLevel?.setTextColor(it) }
            } else {
                mBinding?.tvLevel?.text = "分享嘉宾"
                mBinding?.tvLevel?.setBackgroundResource(R.drawable.bg_ffc9dd_corner_2)
                context?.resources?.getColor(R.color.color_e24585)?.let { mBinding?.tvLevel?.setTextColor(it) }
            }

            // Unregistered guests get INVISIBLE counts, which keeps their layout space, and a
            // disabled name and avatar.
            if (data.is_register) {
                mBinding?.tvTimeline?.visibility = View.VISIBLE
                mBinding?.tvPerson?.visibility = View.VISIBLE
                val contactId = guestBeans?.get(position)?.contact_id
                val url1 = if (contactId == null) null else AppConfig.getCollegeEndpoint()?.user_home_page
                // The URL stays null when the contact id or the home-page template is missing, and
                // a click then does nothing.
                var url = if (contactId == null || url1 == null) null else url1.replace("{contactid}", contactId)
                mBinding?.tvName?.isEnabled = true
                mBinding?.imgHead?.isEnabled = true
                // Listeners are set again on every bind, so a recycled holder never keeps the
                // previous guest's URL.
                mBinding?.tvName?.setOnClickListener {
                    url?.let { it1 -> click?.onClickView(it1) }
                }
                mBinding?.imgHead?.setOnClickListener {
                    url?.let { it1 -> click?.onClickView(it1) }
                }
            } else {
                mBinding?.tvName?.isEnabled = false
                mBinding?.imgHead?.isEnabled = false
                mBinding?.tvTimeline?.visibility = View.INVISIBLE
                mBinding?.tvPerson?.visibility = View.INVISIBLE
            }

            // The button is hidden on every bind and shown only on a matching follow entry, so
            // recycled rows don't keep an old state.
            mBinding?.conAdd?.visibility = View.GONE

            mBinding?.tvName?.text = data.display_name
            mBinding?.tvTimeline?.text = "动态 " + AppUtils2.formatNumber(data.article_count)
            mBinding?.tvPerson?.text = ""
            // The whole list is scanned; if several entries match one id, the last one decides the
            // row.
            if (!followBeans.isNullOrEmpty()) {
                for (bean in followBeans!!) {
                    if (bean.user_id.equals(data.contact_id)) {
                        // The button is shown only for registered guests whose id differs from the
                        // signed-in profile's contact_id, compared as text.
                        if (data.is_register && data.contact_id != BaseApplication.getInstance().profile2.contact_id.toString()) {
                            mBinding?.conAdd?.visibility = View.VISIBLE
                        }
                        mBinding?.tvPerson?.text =
                            "｜ 粉丝 " + AppUtils2.formatNumber(bean.followed_by_summary)
                        // The grey style serves both followed states; the last branch below
                        // replaces it with the pink style.
                        mBinding?.conAdd?.setBackgroundResource(R.drawable.bg_d6d7d9_corner_3)
                        context?.resources?.getColor(R.color.color_a9aaab)
                            ?.let { mBinding?.tvAdd?.setTextColor(it) }
                        // Both statuses 1 give the mutual label, and follow 1 with followed_by 0
                        // gives the followed label. Any other pair, such as follow_status 0, shows
                        // the follow prompt with its icon.
                        if (bean.follow_status == 1 && bean.followed_by_status == 1) {
                            mBinding?.tvAdd?.text = "相互关注"
                            mBinding?.tvAddIcon?.visibility = View.GONE
                        } else if (bean.follow_status == 1 && bean.followed_by_status == 0) {
                            mBinding?.tvAdd?.text = "已关注"
                            mBinding?.tvAddIcon?.visibility = View.GONE
                        } else {
                            mBinding?.tvAddIcon?.visibility = View.VISIBLE
                            mBinding?.tvAdd?.text = "关注"
                            mBinding?.conAdd?.setBackgroundResource(R.drawable.bg_f64888_corner_3)
                            context?.resources?.getColor(R.color.white)
                                ?.let { mBinding?.tvAdd?.setTextColor(it) }
                        }
                    }

                }
            }
            // The button label decides whether a click follows or unfollows the guest
            mBinding?.conAdd?.setOnClickListener {
                var arrayList = ArrayList<String>()
                arrayList.add(data.contact_id)
                // The label is read when the click happens, not at bind time, so only the exact
                // follow prompt text leads to a follow call.
                if (mBinding?.tvAdd?.text?.toString().equals("关注")) {
                    viewModels?.putGuestFollowsInfo(arrayList)
                } else {
                    viewModels?.delGuestFollowsInfo(arrayList)
                }
            }
        }
    }

    abstract class BaseHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var view: View = view
        abstract fun fillData(index: Int, data: CourseLiveGuestResponse.DataBean)
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setOnClickViewListener(click: SetOnClickListener) {
        this.click = click
    }

    interface SetOnClickListener {
        fun onClickView(url: String)
    }
}
