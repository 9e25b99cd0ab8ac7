package com.hp.torderio.viewmodel.fragment

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.hp.torderio.BaseApplication
import com.hp.torderio.databinding.FragmentHomeBinding
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse
import com.hp.torderio.model.dashboard.ECollegeUnreadCount
import com.hp.torderio.model.user.PrivacyAgreementConfigResponse
import com.hp.torderio.model.user.ProfileBean
import com.hp.torderio.net.ECollegeApi2
import com.hp.torderio.net.HttpUserApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import android.app.Activity
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.utils.UserAgreementUtils
import com.hp.torderio.viewmodel.BaseViewModel
import com.mk.module.dashboard.R
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.adapter.DashBoardEcollegeListAdapter
import com.mk.module.dashboard.ui.guide.HomeGuideController
import com.mk.widget.refresh.MaterialRefreshLayout

/**
 * The home feed of DashBoardFragment and HomeFragment: the dashboard areas and the recommendations
 * become the rows of [listAdapter], the unread count goes to the tab badge, and the guide info is
 * kept for the home guide.
 */
class NewDashBoardFragmentViewModel : BaseViewModel() {
    var binding: FragmentHomeBinding? = null
    val listAdapter = DashBoardEcollegeListAdapter()
    var guideInfo: ECollegeDashBoardNewListResponse.DataBean.GuideInfoBean? = null
    var guideController: HomeGuideController? = null
    var onDataReady: (() -> Unit)? = null
    var agreementDialog: AlertDialog? = null

    private var refreshLayout: MaterialRefreshLayout? = null
    private var titleView: TextView? = null
    private var dashboard: ECollegeDashBoardNewListResponse.DataBean? = null
    private var recommendations: ECollegeRecommendationsListResponse.DataBean? = null

    companion object {
        /** The tab bar's unread badge (DashBoardFragment's model holds it; HomeFragment's model refreshes it). */
        private var badgeView: TextView? = null
        const val CACHE_DASHBOARD = "dashboard_new_list_cache"
        const val CACHE_RECOMMENDATIONS = "dashboard_recommendations_cache"

        /** layout_style of an area -> row type of the list adapter. */
        val AREA_TYPES = mapOf(
            "AREA0" to DashboardItemData.DASHBOARD_COMMUNITY_TYPE,
            "AREA1" to DashboardItemData.DASHBOARD_SPECIAL_AREA_TYPE,
            "AREA2" to DashboardItemData.DASHBOARD_STATION_TYPE,
            "AREA3" to DashboardItemData.DASHBOARD_AREA3_TYPE,
            "AREA4" to DashboardItemData.DASHBOARD_AREA4_TYPE,
            "AREA5A" to DashboardItemData.DASHBOARD_AREA5A_TYPE,
            "AREA5B" to DashboardItemData.DASHBOARD_AREA5B_TYPE,
            "AREA6" to DashboardItemData.DASHBOARD_AREA6_TYPE,
            "CLOCK_IN" to DashboardItemData.DASHBOARD_CLOCK_IN_TYPE
        )

        /**
         * The rows in order: banner, my tools, the areas (an area 5A directly followed by an area
         * 5B becomes one pair row), then the community topics and the recommended topics.
         */
        fun buildItems(
            data: ECollegeDashBoardNewListResponse.DataBean?,
            recommend: ECollegeRecommendationsListResponse.DataBean?
        ): ArrayList<DashboardItemData> {
            val items = ArrayList<DashboardItemData>()
            fun add(type: Int, list: List<Any>?) {
                if (list.isNullOrEmpty()) return
                items.add(DashboardItemData().also { it.type = type; it.list = ArrayList(list) })
            }
            add(DashboardItemData.DASHBOARD_BANNER_TYPE, data?.banner)
            add(DashboardItemData.DASHBOARD_QUICK_ACCESS_TYPE, data?.my_tools)
            val areas = data?.areas.orEmpty()
            var i = 0
            while (i < areas.size) {
                val area = areas[i]
                val type = AREA_TYPES[area.layout_style]
                i++
                if (type == null || area.items.isNullOrEmpty()) continue
                val item = DashboardItemData().also {
                    it.type = type
                    it.list = ArrayList(area.items)
                    it.areaId = area.id
                    it.areaName = area.name
                    it.areaTargetName = area.target_name
                    it.areaSchemaUri = area.schema_uri
                    it.isShowAreaInfo = area.isIs_show_area_info
                }
                val next = areas.getOrNull(i)
                if (type == DashboardItemData.DASHBOARD_AREA5A_TYPE && next != null
                    && next.layout_style == "AREA5B" && !next.items.isNullOrEmpty()
                ) {
                    item.type = DashboardItemData.DASHBOARD_AREA5_PAIR_TYPE
                    item.spareList = ArrayList(next.items)
                    item.secondaryAreaId = next.id
                    item.secondaryAreaName = next.name
                    item.secondaryAreaTargetName = next.target_name
                    item.secondaryAreaSchemaUri = next.schema_uri
                    item.secondaryIsShowAreaInfo = next.isIs_show_area_info
                    i++
                }
                items.add(item)
            }
            add(DashboardItemData.DASHBOARD_COMMUNITY_TOPIC_AREA_TYPE, recommend?.recommend_topics)
            add(DashboardItemData.DASHBOARD_RECOMMENDATIONS_TOPIC_AREA_TYPE, recommend?.list)
            return items
        }
    }

    fun setBadgeView(view: TextView?) {
        badgeView = view
    }

    fun setTitleView(view: TextView?) {
        titleView = view
    }

    fun bindRefreshLayout(owner: LifecycleOwner, layout: MaterialRefreshLayout?) {
        refreshLayout = layout
        listAdapter.setNestParent(layout)
    }

    /** Shows the rows saved by the last successful refresh, before the network answers. */
    fun loadCachedData() {
        val cached = SharedPrefsUtils.getString2(CACHE_DASHBOARD)
        if (!cached.isNullOrEmpty() && dashboard == null) {
            dashboard = gson.fromJson(cached, ECollegeDashBoardNewListResponse.DataBean::class.java)
        }
        val cachedRecommend = SharedPrefsUtils.getString2(CACHE_RECOMMENDATIONS)
        if (!cachedRecommend.isNullOrEmpty() && recommendations == null) {
            recommendations = gson.fromJson(cachedRecommend, ECollegeRecommendationsListResponse.DataBean::class.java)
        }
        showItems()
    }

    fun refreshDashboard(owner: LifecycleOwner) {
        request(ECollegeApi2.fetchDashboardNewList(), object : CObserver<ECollegeDashBoardNewListResponse>() {
            override fun onNext(res: ECollegeDashBoardNewListResponse) {
                refreshLayout?.finishRefresh()
                val data = res.data ?: return
                dashboard = data
                guideInfo = data.guide_info
                SharedPrefsUtils.putString(CACHE_DASHBOARD, gson.toJson(data))
                showItems()
                onDataReady?.invoke()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                refreshLayout?.finishRefresh()
            }
        })
        request(ECollegeApi2.fetchRecommendations(), object : CObserver<ECollegeRecommendationsListResponse>() {
            override fun onNext(res: ECollegeRecommendationsListResponse) {
                val data = res.data ?: return
                recommendations = data
                SharedPrefsUtils.putString(CACHE_RECOMMENDATIONS, gson.toJson(data))
                showItems()
            }
        })
    }

    private fun showItems() {
        listAdapter.setMoreTopicSchemaUrl(recommendations?.more_topic_schema_url)
        listAdapter.mData = buildItems(dashboard, recommendations)
        listAdapter.notifyDataSetChanged()
    }

    /** The unread message count on the badge of the tab that holds it; hidden at 0. */
    fun loadUnreadCount(owner: LifecycleOwner) {
        request(ECollegeApi2.fetchUnreadCount(), object : CObserver<ECollegeUnreadCount>() {
            override fun onNext(res: ECollegeUnreadCount) {
                val count = res.data?.unread_count ?: 0
                badgeView?.visibility = if (count > 0) View.VISIBLE else View.GONE
                badgeView?.text = count.toString()
            }
        })
    }

    fun refreshAvatar() {
        val avatar = binding?.imgAvatar ?: return
        GlideUtil.loadWithPlaceholder(avatar.context, avatar,
            BaseApplication.getInstance().getProfile2()?.avatar_url, R.mipmap.img_course_default)
    }

    fun refreshUserProfile() {
        request(HttpUserApi.fetchProfile("self"), object : CObserver<BaseResponse<ProfileBean>>() {
            override fun onNext(res: BaseResponse<ProfileBean>) {
                if (res.code == 200 && res.data != null) {
                    ProfileBean.clear()
                    ProfileBean.save(res.data)
                    BaseApplication.getInstance().setProfile(res.data)
                    refreshAvatar()
                }
            }
        })
    }

    /**
     * Asks for the agreement's configuration; while the user has not accepted the agreement, it
     * shows the agreement dialog: agreeing records it, rejecting closes the host activity.
     */
    fun checkPrivacyAgreement(owner: LifecycleOwner) {
        request(ECollegeApi2.fetchPrivacyAgreementConfig(), object : CObserver<PrivacyAgreementConfigResponse>() {
            override fun onNext(res: PrivacyAgreementConfigResponse) {
                val context = mContext ?: return
                if (!UserAgreementUtils.shouldShowAgreement() || agreementDialog?.isShowing == true) return
                agreementDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.privacy_agreement_title)
                    .setMessage(R.string.privacy_agreement_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.privacy_agreement_agree) { _, _ -> UserAgreementUtils.setAgreementAccepted() }
                    .setNegativeButton(R.string.privacy_agreement_reject) { _, _ -> (context as? Activity)?.finish() }
                    .show()
            }
        })
    }
}
