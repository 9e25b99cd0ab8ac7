/*
 * Binds a list of course guests into RecyclerView rows, each showing an avatar, a name, article
 * and fan counts, and a follow-state label. Data comes in through a constructor or setData, and
 * getItemCount and onBindViewHolder both read guestBeans. Every row is a LessonsHolder whose
 * fillData finds the guest's follow record in followBeans by contact id. Which view model is set
 * decides the routing: with specialCourseViewModel set, name and avatar taps navigate through
 * MKCPageDispatchManager, and otherwise they go to the listener from setOnClickViewListener.
 * Follow taps call followUsers or unfollowUsers on each view model that is non-null, and the first
 * row can carry an HTML tip header.
 */
package com.torderio.elearning.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.courses.tracking.SeriesCourseViewModel
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.GlideUtil
import com.torderio.elearning.ColorResourceIds
import com.torderio.elearning.DimenResourceIds
import com.torderio.elearning.DrawableResourceIds
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.databinding.ItemGuestInfoViewBinding
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse
import com.torderio.elearning.viewmodels.VideoCourseViewModel

class VideoShowGuestListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    constructor(
        context: Context?,
        guestBeans: List<CoursesSeriesGuestResponse.DataBean>?,
        followBeans: List<CoursesGuestFollowResponse.DataBean>?,
        viewModel: VideoCourseViewModel?
    ) : this(
        "",
        context,
        guestBeans,
        followBeans,
        null
    ) {
        // The delegated call passes an empty tip and a null specialCourseViewModel, so taps on the
        // name or avatar go to the click listener. A non-null viewModel here also keeps the
        // first-row header hidden, because fillData shows it only when viewModel is null.
        this.viewModel = viewModel;
    }


    private var context: Context? = null

    var guestBeans: List<CoursesSeriesGuestResponse.DataBean>? = null

    var followBeans: List<CoursesGuestFollowResponse.DataBean>? = null

    var click: SetOnClickListener? = null

    /**
     * When false, no row shows the header block, even at position 0.
     */
    private var embedSectionHeaders: Boolean = true;

    /**
     * HTML loaded into the first row's WebView header. It has no initializer because every
     * constructor path assigns it.
     */
    var tip: String

    var specialCourseViewModel: SeriesCourseViewModel? = null

    var viewModel: VideoCourseViewModel? = null

    //tip content
    constructor(
        tip: String,
        context: Context?,
        guestBeans: List<CoursesSeriesGuestResponse.DataBean>?,
        followBeans: List<CoursesGuestFollowResponse.DataBean>?,
        specialCourseViewModel: SeriesCourseViewModel?,
        embedSectionHeaders: Boolean = true
    ) {
        this.tip = tip
        this.context = context
        this.guestBeans = guestBeans
        this.followBeans = followBeans
        this.specialCourseViewModel = specialCourseViewModel
        this.embedSectionHeaders = embedSectionHeaders
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return guestBeans?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseHolder) {
            // Null elements in guestBeans are skipped and leave the holder's previous content in
            // place.
            guestBeans?.get(position)?.let { holder.fillData(position, it) }
        }
    }

    /**
     * viewType is ignored, so every row inflates the same layout and is bound by LessonsHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        view = LayoutInflater.from(context).inflate(LayoutResourceIds.item_guest_info_view, parent, false)
        return LessonsHolder(view)
    }

    fun setData(
        guestBeans: List<CoursesSeriesGuestResponse.DataBean>?,
        followBeans: List<CoursesGuestFollowResponse.DataBean>?
    ) {
        this.guestBeans = guestBeans
        this.followBeans = followBeans
        // Both lists are swapped together, so the follow lookup in fillData matches the new guest
        // list before any row rebinds.
        notifyDataSetChanged()
    }

    abstract class BaseHolder(var view: View) : RecyclerView.ViewHolder(view) {
        abstract fun fillData(position: Int, data: CoursesSeriesGuestResponse.DataBean)
    }

    inner class LessonsHolder(item: View) : BaseHolder(item) {
        var mBinding: ItemGuestInfoViewBinding? = null

        init {
            mBinding = DataBindingUtil.bind(item)
        }

        override fun fillData(position: Int, data: CoursesSeriesGuestResponse.DataBean) {
            // Holders are recycled, so each branch sets the header views explicitly; otherwise a
            // reused position-0 view would keep its header on another row.
            if(embedSectionHeaders && position==0 && viewModel==null){
                mBinding?.viewHeader?.visibility= View.VISIBLE
                mBinding?.ivHeader?.visibility= View.VISIBLE
                mBinding?.viewHeaderLine?.visibility= View.VISIBLE
                mBinding?.webTip?.settings?.defaultTextEncodingName="utf-8"
                mBinding?.webTip?.loadDataWithBaseURL(null,tip,"text/html","utf-8",null)
            }else{
                mBinding?.viewHeader?.visibility= View.GONE
                mBinding?.ivHeader?.visibility= View.GONE
                mBinding?.viewHeaderLine?.visibility= View.GONE
            }

            // The template has {user_id} and {size} filled in, and lastCheckTime is appended as a
            // query value. For example, ".../{user_id}/{size}" with contact_id "42" becomes
            // ".../42/100x100?r=" followed by that time.
            val avatarUrl =
                AppConfig.getCollegeEndpoint()?.avatar_url?.replace("{user_id}", data.contact_id)
                    ?.replace("{size}", "100x100") + "?r=" + BaseApplication.lastCheckTime
            GlideUtil.loadWithPlaceholder(
                context,
                mBinding?.ivAvatar,
                avatarUrl,
                StringResourceIds.avatar_placeholder
            )

            // Hidden by default, it becomes visible again only when a matching follow record is
            // found below.
            mBinding?.tvFollow?.visibility = View.GONE

            // the home page link is resolved from the holder's current position
            val contactId: String? = guestBeans?.get(getPosition())?.contact_id

            val homePage: String? =
                if (guestBeans == null || guestBeans?.get(getPosition()) == null || contactId == null || AppConfig.getCollegeEndpoint()?.user_home_page == null) {
                    null
                } else {
                    // The placeholder here is spelled {contactid}, unlike {user_id} in the avatar
                    // template. A null on any lookup leaves homePage null, and the tap handlers
                    // then do nothing.
                    AppConfig.getCollegeEndpoint()?.user_home_page!!.replace("{contactid}", contactId)
                }

            if (data.is_register) {
                mBinding?.tvArticleCount?.visibility = View.VISIBLE
                mBinding?.tvFans?.visibility = View.VISIBLE

                mBinding?.tvName?.isEnabled = true
                mBinding?.ivAvatar?.isEnabled = true

                // With specialCourseViewModel set, the tap navigates in place; otherwise it is
                // forwarded to the listener set by setOnClickViewListener, and it is dropped if
                // none is set.
                mBinding?.tvName?.setOnClickListener {
                    if (homePage != null) {
                        if (specialCourseViewModel != null) {
                            MKCPageDispatchManager.dealNav(homePage)
                        } else {
                            click?.onClickView(homePage)
                        }
                    }
                }

                mBinding?.ivAvatar?.setOnClickListener {
                    if (homePage != null) {
                        if (specialCourseViewModel != null) {
                            MKCPageDispatchManager.dealNav(homePage)
                        } else {
                            click?.onClickView(homePage)
                        }
                    }
                }
            } else {
                // Disabled views do not fire the listeners left over from an earlier binding of
                // this recycled holder. INVISIBLE rather than GONE keeps the row height unchanged.
                mBinding?.tvName?.isEnabled = false
                mBinding?.ivAvatar?.isEnabled = false
                mBinding?.tvArticleCount?.visibility = View.INVISIBLE
                mBinding?.tvFans?.visibility = View.INVISIBLE
            }

            mBinding?.tvName?.text = data.display_name
            mBinding?.tvArticleCount?.text = "动态 " + AppUtils2.formatNumber(data.article_count)

            // The loop does not break, so if several records share this contact id, the last one
            // decides the label.
            if (followBeans != null && followBeans!!.size > 0) {
                for (bean in followBeans!!) {
                    if (bean.user_id.equals(data.contact_id)) {

                        // The label stays hidden for unregistered guests and for the signed-in
                        // user's own row, but the fans text is still filled.
                        if (data.is_register && data.contact_id != BaseApplication.getInstance().profile2.contact_id.toString()) {
                            mBinding?.tvFollow?.visibility = View.VISIBLE
                        }
                        mBinding?.tvFans?.text = "｜ 粉丝 " + AppUtils2.formatNumber(bean.followed_by_summary)
                        mBinding?.tvFollow?.setBackgroundResource(DrawableResourceIds.bg_followed)
                        mBinding?.tvFollow?.setPadding(0, 0, 0, 0)
                        context?.resources?.getColor(ColorResourceIds.followed_text)
                            ?.let { mBinding?.tvFollow?.setTextColor(it) }

                        // Only follow_status 1 counts as followed: 1/1 gives the mutual label, and
                        // 1/0 gives the followed label. Any other pair, such as 0/1, falls to the
                        // follow-action style.
                        if (bean.follow_status == 1 && bean.followed_by_status == 1) {
                            mBinding?.tvFollow?.text = "相互关注"
                            mBinding?.tvFollow?.setCompoundDrawables(null, null, null, null);
                        } else if (bean.follow_status == 1 && bean.followed_by_status == 0) {
                            mBinding?.tvFollow?.text = "已关注"
                            mBinding?.tvFollow?.setCompoundDrawables(null, null, null, null);
                        } else {
                            val draw: Drawable? =
                                context?.resources?.getDrawable(StringResourceIds.ic_follow_add)
                            // setCompoundDrawables draws nothing without bounds, so the icon gets
                            // its intrinsic minimum size.
                            draw?.setBounds(0, 0, draw.minimumWidth, draw.minimumHeight)
                            context?.resources?.let {
                                // Only this style adds side padding for the icon; the other two
                                // states reset padding to zero above.
                                mBinding?.tvFollow?.setPadding(
                                    it.getDimension(DimenResourceIds.follow_padding_start)
                                        .toInt(), 0, it.getDimension(DimenResourceIds.follow_padding_end).toInt(), 0
                                )
                            };
                            mBinding?.tvFollow?.setCompoundDrawables(draw, null, null, null);
                            mBinding?.tvFollow?.text = "关注"
                            mBinding?.tvFollow?.setBackgroundResource(DrawableResourceIds.bg_follow)
                            context?.resources?.getColor(ColorResourceIds.follow_text)
                                ?.let { mBinding?.tvFollow?.setTextColor(it) }
                        }
                    }
                }
            }

            // The action is picked from the label on screen when tapped, not from the follow
            // record. This handler does not change the label.
            mBinding?.tvFollow?.setOnClickListener {
                val list = ArrayList<String>()
                list.add(data.contact_id)
                val text: String? = mBinding?.tvFollow?.text?.toString()
                // "关注" means not followed yet, any other label means already followed
                if (text.equals("关注")) {
                    // If both view models are set, both receive the same request.
                    if (specialCourseViewModel != null) {
                        specialCourseViewModel?.followUsers(list)
                    }
                    if (viewModel != null) {
                        viewModel?.followUsers(list)
                    }
                } else {
                    if (specialCourseViewModel != null) {
                        specialCourseViewModel?.unfollowUsers(list)
                    }
                    if (viewModel != null) {
                        viewModel?.unfollowUsers(list)
                    }
                }
            }

            // A single-guest list hides the divider, but INVISIBLE keeps its space.
            mBinding?.viewLine?.visibility = if ((guestBeans?.size ?: 0) <= 1) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * This listener is used only when specialCourseViewModel is null.
     */
    fun setOnClickViewListener(click: SetOnClickListener) {
        this.click = click
    }

    interface SetOnClickListener {
        /**
         * It receives the home page URL after {contactid} has been filled in. It is never called
         * with a null value.
         */
        fun onClickView(homePage: String)
    }
}
