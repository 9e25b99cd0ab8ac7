package com.hp.torderio

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.utils.AppUtils2
import com.mk.push.MKPushManager
import com.mk.push.PushConfig
import com.mk.push.utils.CLog
import java.util.Locale

/**
 * PushHelper is a utility class responsible for initializing and managing the push notification service.
 * It handles push configuration, token management, and navigation to the dashboard.
 */
object PushHelper {

    /**
     * Retrieves the access token for push notifications.
     * This function synchronously fetches the access token from the token manager.
     *
     * @return The access token as a string.
     */
    private fun getAccessToken(): String {
        // Called by the push manager through the handler installed in initPush.
        return AppConfig.tokenManager.syncGetAccessToken(false) ?: ""
    }

    /**
     * Initializes the push notification service with necessary configuration.
     * Sets up device ID, app ID, market ID, and other configuration parameters.
     * Also sets the access token handler for push notification authentication.
     */
    fun initPush() {
        // Values are read once here; later changes to the settings do not reach the push manager
        // until initPush runs again.
        val pushConfig = PushConfig().apply {
            device_id = MKCSettings.deviceId
            x_subsidiary = MKCSettings.x_subsidiary
            subsidiary = MKCSettings.subsidiary
            Log.i("PushHelper", "MKCSettings.x_subsidiary==${MKCSettings.x_subsidiary}")
            Log.i("PushHelper", "MKCSettings.subsidiary==${MKCSettings.subsidiary}")
            device_id_url = AppConfig.getBaseEndpoint().mkms_devices_api
            app_id = "com.example.app"
            // The market id is the lowercased subsidiary, for example "CN" becomes "cn".
            market_id = MKCSettings.subsidiary.lowercase(Locale.getDefault())
        }
        // The token handler is installed before initPushConfig so it is already in place if
        // initialization asks for a token.
        MKPushManager.getInstance().accessTokenHandler = MKPushManager.AccessTokenHandler { getAccessToken() }
        MKPushManager.getInstance().initPushConfig(BaseApplication.getInstance(), pushConfig)
    }

    /**
     * Checks if the user is currently logged in.
     *
     * @return `true` if the user is logged in, `false` otherwise.
     */
    fun isLoggedIn(): Boolean {
        return AppConfig.tokenManager.isLoggedIn()
    }

    /**
     * Posts navigation to the dashboard onto the main thread.
     */
    fun scheduleDashboardNavigation() {
        // Posting moves navigation onto the main thread, and it runs after the caller's current
        // work on that thread finishes.
        Handler(Looper.getMainLooper()).post {
            navigateToDashboard()
        }
    }

    /**
     * Navigates to the dashboard activity.
     * This function uses ARouter to navigate to the dashboard and performs necessary setup.
     */
    private fun navigateToDashboard() {
        ARouter.getInstance().build("/main/DashboardActivity")
            .withAction("com.dashboard.login")
            .navigation()
        // These steps run right after navigation is requested, not after the dashboard is shown.
        AppUtils2.init()
        BaseApplication.instance.isLocked = true
    }

    /**
     * Destroys the push notification service.
     */
    fun destroyPush() {
        MKPushManager.getInstance().destory(BaseApplication.instance)
    }

    /**
     * Sets the debug mode for the push notification service.
     *
     * @param debug If `true`, enables debug logging; otherwise, disables it.
     */
    fun setPushDebug(debug: Boolean) {
        CLog.setDebug(debug)
    }

    /**
     * Sets MK_ZONE to "CN".
     */
    fun setChinaSubsidiary() {
        // Only the zone changes; the subsidiary settings stay as they are.
        AppConfig.MK_ZONE = "CN"
    }

    /**
     * Starts the push notification service.
     * This function starts the push service if the subsidiary is not HK or TW.
     * It also sets the authentication token listener for push notifications.
     */
    fun startPush2() {
        // For HK and TW the service is not started, but the auth token listener below is
        // registered in every case.
        if (MKCSettings.x_subsidiary != "HK" && MKCSettings.x_subsidiary != "TW") {
            MKPushManager.getInstance().startPush(BaseApplication.getInstance())
        }
        MKPushManager.getInstance().setAuthTokenListener { appId, token ->
            refreshAccessToken(appId, token)
        }
    }

    /**
     * Refreshes the access token when the push service asks for it.
     */
    private fun refreshAccessToken(appId: String, token: String) {
        // The refresh goes through the same token manager that getAccessToken reads from.
        AppConfig.tokenManager.syncRefreshToken()
    }

    /**
     * Stops the push notification service.
     */
    fun stopPush2() {
        MKPushManager.getInstance().cleanToken(BaseApplication.instance)
        MKPushManager.getInstance().stopPush(BaseApplication.instance)
    }
}
