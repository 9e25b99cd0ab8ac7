package com.hp.torderio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.config.EnvironmentConfig
import com.hp.torderio.config.MKCBaseEndpoint
import com.hp.torderio.config.MKCConfigurationManager
import com.hp.torderio.config.MKCECollegeEndpoint
import com.hp.torderio.config.MKCIntouchEndpoint
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.service.TokenManager
import com.hp.torderio.utils.AppUtils2
import com.mk.tuikit.MKCTUiModule

/**
 * The app's specification: what this app plugs into the shared code (its endpoint configuration,
 * identity and handlers), and the hooks the shared code calls at the app's lifecycle points.
 */
object MKCSpec {
    @JvmField
    val instance = this

    /** Endpoint configurations: the file name is also the bundled asset (src/main/assets). */
    private const val BASE_CONFIG_URL = "{{config_host}}/app/config/mkc_base_endpoint.json"
    private const val COLLEGE_CONFIG_URL = "{{config_host}}/app/config/mkc_ecollege_endpoint.json"
    private const val INTOUCH_CONFIG_URL = "{{config_host}}/app/config/mkc_intouch_endpoint.json"

    /** The app id that WeChat issues for this app; none is issued for this build. */
    private const val WECHAT_APP_ID = ""

    /** True while a user is signed in (a login session is alive), so deep links can be handled at once. */
    val isSessionActive: Boolean
        get() = TokenManager.isLoggedIn()

    /** True while an activity of the app is started (the app is in front). */
    @JvmField
    var isAppForeground = false

    private var startedActivities = 0

    fun configure(config: AppConfig) {
        config.MK_ZONE = "CN"
        config.TX_WEIXIN_APP_ID = WECHAT_APP_ID
        config.tokenManager = TokenManager
        config.endpointGetter = { MKCConfigurationManager.config<MKCBaseEndpoint>(BASE_CONFIG_URL) }
        config.collegeEndpointGetter = { MKCConfigurationManager.config<MKCECollegeEndpoint>(COLLEGE_CONFIG_URL) }
        config.intouchEndpointGetter = { MKCConfigurationManager.config<MKCIntouchEndpoint>(INTOUCH_CONFIG_URL) }
    }

    /**
     * Runs in the application's onCreate, once storage can be read: the app's name, the stored
     * environment, then the handlers.
     */
    fun registerDispatchHandlers() {
        AppConfig.APP_NAME = MKCSettings.appName
        AppConfig.DEVICE_APP_NAME = MKCSettings.appName
        EnvironmentConfig.Config.configEnv()
        MKCPageDispatchManager.setNativeHandler("publish") { _, param, context -> MKCPageDispatchManager.showNative(com.mk.publish.ui.fragment.PublishFragment::class.java, param, context) }
        MKCPageDispatchManager.setNativeHandler("publishTopic") { _, param, context -> MKCPageDispatchManager.showNative(com.mk.publish.ui.fragment.PublishClockInFragment::class.java, param, context) }
        MKCPageDispatchManager.setNativeHandler("liveshow", com.mk.live.VideoListDispatchHandler)
        MKCPageDispatchManager.setNativeHandler("liveshow_detail", com.mk.live.LivePlayerDispatchHandler)
        MKCPageDispatchManager.setNativeHandler("liveshow_traininfo", com.mk.live.TrainInfoDispatchHandler)
        MKCPageDispatchManager.setNativeHandler("liveshow_trainsave", com.mk.live.TrainSaveDispatchHandler)
        MKCPageDispatchManager.setNativeHandler("persion") { _, param, map -> MKCPageDispatchManager.showNative(com.mk.module.dashboard.ui.fragment.PersonalFragment::class.java, param, map) }
        MKCPageDispatchManager.setNativeHandler("mysettings") { _, param, map -> MKCPageDispatchManager.showNative(com.mk.module.dashboard.ui.fragment.AccountSettingsFragment::class.java, param, map) }
        MKCTUiModule.setupDispatchModules()
        com.torderio.elearning.MKCEcollegeModule.setupDispatchModules()
        MKCPageDispatchManager.setHandler(MKCPageDispatchManager.JumpPageType.WEBVIEW, DispatchModuleHandler)
    }

    fun onActivityResume(activity: Activity) {
        startedActivities++
        isAppForeground = true
    }

    fun onActivityPause(activity: Activity) {
        startedActivities--
        isAppForeground = startedActivities > 0
    }

    /** The login session is over: back to the dashboard's login page. */
    @JvmStatic
    fun onActivityStop() {
        PushHelper.scheduleDashboardNavigation()
    }

    // The hooks below are where the push service is started and stopped (see PushHelper).

    /** The user leaves (logout or a new login). */
    @JvmStatic
    fun onEnterBackground() {
        PushHelper.stopPush2()
    }

    @JvmStatic
    fun onAppStart() {
        PushHelper.destroyPush()
    }

    /** The login page is built again. */
    @JvmStatic
    fun onRestart() {
    }

    @JvmStatic
    fun onNewIntent(intent: Intent?) {
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun setAppVisible(visible: Boolean) {
        PushHelper.setPushDebug(visible)
    }

    fun onActivityStart() {
        PushHelper.initPush()
    }

    fun onAppDestroy() {
        PushHelper.startPush2()
    }

    /** The page link a course deep link stands for. */
    fun resolveScheme(uri: Uri): String? = uri.toString()

    /** A deep link that no page takes (DashboardActivity.dealPush): the page-not-found screen. */
    fun onNativePageNotFound(intent: Intent?, uri: Uri) = com.hp.torderio.ui.MKCPageDispatchManager.onUnhandledPush(uri)
}
