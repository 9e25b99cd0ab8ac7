/*
 * Loads the logged-in user's profile for the dashboard, stores it, and then starts push setup on
 * the activity. loadDashboard is the entry point. It returns at once when no user is logged in.
 * Otherwise it picks fetchProfileWithRefresh("self") while AppConfig is not yet initialized, or
 * ProfileApi.fetchProfile once it is. Each endpoint has its own observer, which writes the result
 * into ProfileBean storage and BaseApplication before calling initPush. Both observers cast the
 * activity to DashboardActivity, so callers must pass that type or a ClassCastException is thrown.
 */
package com.hp.torderio.viewmodel

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.login.ProfileRequest
import com.hp.torderio.model.user.ProfileBean
import com.hp.torderio.model.user.ProfileResponse
import com.hp.torderio.net.HttpUserApi
import com.hp.torderio.net.ProfileApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.SessionValueService
import com.hp.torderio.service.request
import com.hp.torderio.ui.BootstrapActivity
import com.hp.torderio.ui.activity.DashboardActivity
import com.umeng.analytics.MobclickAgent

class DashboardActvityViewModel : ViewModel() {

    fun fetchProfile(activity: BootstrapActivity) {
        request(ProfileApi.fetchProfile(ProfileRequest()), ProfileObserver(activity), activity)
    }

    fun loadDashboard(activity: BootstrapActivity) {

        // nothing to load if not logged in
        if (!AppConfig.tokenManager.isLoggedIn()) {
            return
        }
        if (!AppConfig.isInitialized) {
            request(
                HttpUserApi.fetchProfileWithRefresh(
                    "self"
                ),
                ProfileBeanObserver(activity)
            )
        } else {
            fetchProfile(activity)
        }

    }

    /**
     * Handles the wrapped response. Only code 200 is acted on; any other code leaves the stored
     * profile as it was, and errors just defer to CObserver.
     */
    internal class ProfileBeanObserver(private val activity: BootstrapActivity) : CObserver<BaseResponse<ProfileBean>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onNext(profileResponse: BaseResponse<ProfileBean>) {
            if (profileResponse.code == 200) {
                val bean = profileResponse.data
                MobclickAgent.onProfileSignIn(bean.contact_id.toString())
                // The stored profile is cleared and replaced in that order, and the same bean is
                // then shared through BaseApplication.
                ProfileBean.clear()
                ProfileBean.save(bean)
                BaseApplication.getInstance().setProfile(bean)
                (activity as DashboardActivity).initPush()
            }
        }
    }

    internal class ProfileObserver(private val activity: BootstrapActivity) : CObserver<ProfileResponse>() {
        override fun onNext(profileResponse: ProfileResponse) {
            // The clear happens before any parsing, so if toLong below throws, the stored profile
            // stays cleared.
            ProfileBean.clear()
            val profile = ProfileBean()

            // A non-empty contact_id wins. For example, "1234" becomes 1234 and is reported to the
            // analytics sign-in. A null or empty value falls back to customer_id, which is not
            // reported. A non-numeric string makes toLong throw NumberFormatException.
            if (profileResponse.contact_id != null && profileResponse.contact_id.isNotEmpty()) {
                profile.contact_id = profileResponse.contact_id.toLong()
                MobclickAgent.onProfileSignIn(profile.contact_id.toString())
            } else {
                profile.contact_id = (profileResponse.customer_id).toLong()
            }

            // customer_id is kept as oauth_customer_id in both branches.
            profile.oauth_customer_id = profileResponse.customer_id

            profile.unit_id = profileResponse.union_id
            profile.mobile_phone_number = profileResponse.mobile
            profile.first_name = profileResponse.nick_name

            ProfileBean.save(profile)
            BaseApplication.getInstance().setProfile(profile)
            // The whole raw response, not just the mapped fields, is serialized and kept in the
            // session under "userProfile".
            val json = Gson().toJson(profileResponse)
            SessionValueService.getInstance().setSessionValue("userProfile", json)
            SessionValueService.getInstance().getSessionValue("userProfile")
            (activity as DashboardActivity).initPush()
        }
    }
}
