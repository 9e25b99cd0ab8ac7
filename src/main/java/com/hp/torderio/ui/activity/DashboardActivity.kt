/*
 * Hosts the app's main screen in the single container R.id.page, swapping between a dashboard
 * fragment and two login fragments according to token state, and routes deep links, notification
 * payloads and stored quick-tool links into NavUtils.openLink. onCreate injects route extras, sets
 * the layout, registers a broadcast receiver and a login observer, then shows either the dashboard
 * or the login flow; a later login event resets the fragments and loads the dashboard. Back
 * presses pass through a fixed chain of handlers before a double-press exit. Picture-in-picture
 * events go to the topmost visible fragment, or a nested child, that handles them. A weak static
 * reference lets the companion bring this activity back to the front after a Wx share.
 */
package com.hp.torderio.ui.activity

import android.Manifest
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.MKCSpec
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.db.AppDatabase
import com.hp.torderio.event.viewmodel.EventViewModel
import com.hp.torderio.service.StackService
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.BootstrapActivity
import com.hp.torderio.ui.PictureInPicturePageController
import com.hp.torderio.ui.TopWebFragment
import com.hp.torderio.ui.dialog.HintDialog
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.ui.fragment.DashBoardFragment
import com.hp.torderio.ui.fragment.DashBoardLoginFragment
import com.hp.torderio.ui.fragment.DashBoardOneKeyLoginFragment
import com.hp.torderio.utils.ActivityUtils
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.BackPressHandler
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.OneKeyLoginHelper
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.utils.SoftInputAdjuster
import com.hp.torderio.viewmodel.DashboardActvityViewModel
import com.hp.torderio.widget.EcollegeStudyWidgetProvider
import com.torderio.elearning.audiobook.AudioBookManager
import com.mk.live.R
import com.mk.live.ui.LivePlayerFragment
import com.mk.push.service.HwPushService
import com.mk.push.service.OppoPushService
import com.mk.push.utils.Rom

import java.lang.ref.WeakReference

import kotlin.system.exitProcess

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.notificationManager
import org.json.JSONObject

/**
 * The route path lets ARouter open this screen and, through inject in onCreate, copy the "showAd"
 * extra into the field below.
 */
@Route(path = "/main/DashboardActivity")
class DashboardActivity : BootstrapActivity() {
    /**
     * Assigned in onCreate before addLoginListener runs, which matters because both the observer
     * and the logged-in branch there call loadDashboard on it.
     */
    lateinit var mViewModel: DashboardActvityViewModel

    /**
     * Set from the intent by ARouter injection, forced to false on each login event and re-read in
     * onNewIntent; showNativeView copies it into the dashboard fragment's arguments.
     */
    @JvmField
    @Autowired(name = "showAd")
    var showAd: Boolean = false

    /**
     * Consulted by capBack after the custom-view, script-service and top-fragment checks and
     * before the final exit logic; a true result consumes the back press.
     */
    private var mBackPressedCallback: BackPressHandler? = null
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls stay paired for the
     * activity's lifetime.
     */
    var commentBroadCast: CommentBroadCast = CommentBroadCast()
    /**
     * Cleared when the notification permission request is launched, which keeps the delayed prompt
     * from also showing on that same launch on API 33+.
     */
    var isFirst: Boolean = true
    /**
     * Holds the dashboard fragment only while it is the shown page; the login pages set it to
     * null, so refreshes, home-complete and analysisCommand become no-ops there.
     */
    var dfragment: DashBoardFragment? = null

    /**
     * The latest intent received, replayed into consumePendingAction by the login observer so a
     * quick-tool link that arrived before login still opens afterwards.
     */
    var getIntentInfo: Intent? = null
    var isShowed: Boolean = false
    var homeComplete: Boolean = false
    /**
     * Snapshot of the "request_notification" preference taken before checkNotificationPermission
     * writes it, so it is false on the launch that makes the request and true on later ones.
     */
    var isRequested: Boolean = false

    /**
     * Both this and isLogin must be true at the 2-second mark for the notification prompt in
     * onCreate to appear.
     */
    var isHasFocus: Boolean = false
    var isLogin: Boolean = false

    override fun initWidget() {
    }

    override fun initActionBar() {
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.id.page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A weak reference lets restoreAfterWxShareIfNeeded reach this instance without keeping it
        // alive after it is destroyed.
        activeInstance = WeakReference(this)
        val global = BaseApplication.instance
        global.currentActivity = this

        // Re-arms the flag that makes dealPush send a launch event.
        SharedPrefsUtils.putBoolean("need_record_flag", true)
        getIntentInfo = intent
        // The work inside runs in a coroutine after a 500 ms delay, so it sees the login state
        // established by the steps below rather than the state at this line.
        consumePendingAction(getIntent())

        // Injection must precede addLoginListener because showNativeView, reached from there,
        // reads showAd into the dashboard arguments.
        ARouter.getInstance().inject(this)

        // The content view has to exist before any fragment transaction targets R.id.page.
        setContentView(com.torderio.china.ecollege.R.layout.activity_dashboard)
        initView(true)
        mViewModel = DashboardActvityViewModel()

        // luaService may be null, in which case the capability setup is skipped.
        val luaSrv = BaseApplication.getCurrent().luaService
        luaSrv?.initCap(this@DashboardActivity, layoutId)

        // Listening Login
        addLoginListener()
        // Runs after the login listener, so isLogin already reflects the current token state when
        // the delayed check below reads it.
        checkNotificationPermission()
        // A link passed as a string extra is converted, stored as the intent's data and routed;
        // without this extra dealPush is not called during creation.
        val uriString = intent.getStringExtra("uriString")
        if (uriString != null) {
            val uri = uriString.toUri()
            intent.setData(uri)
            dealPush(uri)
        }

        //注册接口调用之后发送过来的广播
        val filter = IntentFilter("refresh_message_page")
        filter.addAction("top_web_fragment_call_back_end")
        filter.addAction("home_complete")
        // From API 34 a context-registered receiver must state whether it is exported;
        // RECEIVER_EXPORTED lets broadcasts from outside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(
                commentBroadCast, filter, RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(commentBroadCast, filter)
        }

        // 延迟2s检查通知是否开启，未开启时提示去设置
        Handler().postDelayed({
            // Checked once, two seconds after creation; if the window lacks focus or the user is
            // not logged in, there is no later retry during this creation.
            if (isHasFocus && isLogin) {
                // Below API 33 the prompt is always eligible; on 33+ only when the permission was
                // requested on an earlier launch and this launch has not requested it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isRequested && isFirst) {
                    // Zero means no prompt has been recorded; otherwise the prompt repeats once 48
                    // * 3600 * 1000 = 172,800,000 ms have passed, e.g. a prompt 49 hours ago
                    // qualifies and one 47 hours ago does not, and only while notifications are
                    // still disabled.
                    val lastTime = SharedPrefsUtils.getLong2("request_notification_time")
                    val lastTimeInt = lastTime.toInt()
                    if (lastTimeInt == 0 && !areNotificationsEnabled(this@DashboardActivity) || lastTimeInt != 0 && System.currentTimeMillis() - lastTime > 48 * 3600 * 1000 && !areNotificationsEnabled(
                            this@DashboardActivity
                        )
                    ) {
                        // The timestamp is stored when the dialog is shown, whatever the user then
                        // chooses.
                        showOpenNotificationDialog()
                        SharedPrefsUtils.putLong(
                            "request_notification_time", System.currentTimeMillis()
                        )
                    }
                }
            }
        }, 2000)
    }

    /**
     * The preference is written before the request is made, so on API 33+ the system dialog is
     * launched at most once while that preference persists; the empty callbacks mean the outcome
     * is only seen later through areNotificationsEnabled.
     */
    private fun checkNotificationPermission() {
        isRequested = SharedPrefsUtils.getBoolean2("request_notification")
        val isSDK33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        if (isSDK33 && !isRequested && isFirst) {
            isFirst = false
            SharedPrefsUtils.putBoolean("request_notification", true)
            requestUsePermissions(object : BaseActivity.PermissionListener() {
                override fun onPermissionGranted() {
                }

                override fun onPermissionDenied() {
                }

                override fun onPermissionDeniedWithDoNotAskAgain() {
                }
            }, Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The title formats the app name into the setting_notice string; the left button only
     * dismisses, and the right button dismisses and then opens this app's notification settings.
     */
    private fun showOpenNotificationDialog() {
        val hd = HintDialog(this@DashboardActivity)
        hd.setHintTitle(
            String.format(
                resources.getString(R.string.setting_notice),
                ActivityUtils.getAppName(this@DashboardActivity)
            )
        )?.setHintButtonDoubleLeft(
            com.mk.componentpublish.R.string.cancel
        ) {
            hd.dismiss()
        }?.setHintButtonDoubleRight(
            R.string.setting
        ) {
            hd.dismiss()
            ActivityUtils.openAppNotificationSettings(this@DashboardActivity)
        }?.show()
    }

    private fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat
            .from(context).areNotificationsEnabled()
    }

    override fun close() {
        super.finish()
    }

    /**
     * The lock serialises concurrent calls on this activity; errors from the notification and
     * MKCSpec calls are swallowed, so the token and profile clearing after the try always runs.
     */
    override fun showLoginView() {
        synchronized(this) {
            try {
                BaseApplication.isNetworkAvailable = true
                notificationManager.cancelAll()

                val spec = MKCSpec
                spec.onEnterBackground()
                spec.onAppStart()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppConfig.getTokenManager().clear()
            AppDatabase.getInstance().profileDao().clearAll()
            // The callback is set before preLogin so its result picks the page: success shows the
            // one-key page, failure shows the normal form without resetting it.
            OneKeyLoginHelper.setPhoneInfoCallback(object :
                OneKeyLoginHelper.Companion.PhoneInfoCallback {
                override fun getPhoneInfoSuccess(
                    successInfo: String
                ) {
                    showOneKeyLoginPage()
                }

                override fun getPhoneInfoFail(failInfo: String) {
                    showLoginPage(false)
                }
            })
            OneKeyLoginHelper.preLogin(this@DashboardActivity)
        }
    }

    /**
     * Works in two transactions: first the old tagged login fragment is removed, then every
     * remaining fragment except Glide's is removed and the new one is added; both use
     * commitAllowingStateLoss so they do not throw after state is saved.
     */
    fun showLoginPage(isResetForm: Boolean) {
        try {
            val tag = "loginfragment"
            // Remove any existing fragment with the same tag before reusing the container id.
            val existingLoginFragment = supportFragmentManager.findFragmentByTag(tag) as? DashBoardLoginFragment
            val removeTransaction = supportFragmentManager.beginTransaction()
            if (existingLoginFragment != null) {
                removeTransaction.remove(existingLoginFragment)
                removeTransaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragment = DashBoardLoginFragment.Companion.newInstance(
            network, isResetForm
        )
        // Dropping the dashboard reference makes refreshMessageCount, refreshPage and the
        // home_complete broadcast do nothing while the login page is shown.
        dfragment = null
        val ts = supportFragmentManager.beginTransaction()
        var flag = false

        for (tmp in supportFragmentManager.fragments) {
            if (fragment === tmp) {
                flag = true
                continue
            }

            // Glide's SupportRequestManagerFragment is kept so image requests tied to this
            // activity's lifecycle keep being tracked.
            if (tmp !is SupportRequestManagerFragment) {
                ts.remove(tmp)
            }
        }

        if (!flag) {
            ts.add(R.id.page, fragment, "loginfragment")
        }
        ts.commitAllowingStateLoss()
    }

    /**
     * Same two-step replacement as showLoginPage, using its own tag and no form-reset argument.
     */
    fun showOneKeyLoginPage() {
        try {
            val tag = "oneKeyLoginFragment"
            val existingFragment = supportFragmentManager.findFragmentByTag(tag) as? DashBoardOneKeyLoginFragment
            val removeTransaction = supportFragmentManager.beginTransaction()
            if (existingFragment != null) {
                removeTransaction.remove(existingFragment)
                removeTransaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragment = DashBoardOneKeyLoginFragment.Companion.newInstance(
            network
        )
        dfragment = null
        val ts = supportFragmentManager.beginTransaction()
        var flag = false

        for (tmp in supportFragmentManager.fragments) {
            if (fragment === tmp) {
                flag = true
                continue
            }

            if (tmp !is SupportRequestManagerFragment) {
                ts.remove(tmp)
            }
        }

        if (!flag) {
            ts.add(R.id.page, fragment, "oneKeyLoginFragment")
        }
        ts.commitAllowingStateLoss()
    }

    /**
     * Both views are opened through NavUtils deep links rather than fragment transactions in this
     * activity.
     */
    override fun showPersonalView() {
        NavUtils
            .openLink("mk:///Native?module=persion")
    }

    override fun showAccountSettingsView() {
        NavUtils
            .openLink("mk:///Native?module=mysettings")
    }

    /**
     * If a fragment tagged "dashborad" is already registered, it is reused unchanged and its
     * arguments, including showAd, are not updated.
     */
    override fun showNativeView() {
        // 在切换之前，先检查是否已经存在该 Fragment 避免重复操作
        val existingFragment = supportFragmentManager
            .findFragmentByTag("dashborad")

        if (existingFragment != null) {
            // 如果已经存在，则直接使用已存在的 Fragment
            dfragment = existingFragment as? DashBoardFragment
            return
        }

        // 使用 FragmentTransaction 移除所有现有 Fragment
        var ts = supportFragmentManager.beginTransaction()
        for (tmp in supportFragmentManager.fragments) {
            if (tmp !is SupportRequestManagerFragment) {
                ts.remove(tmp)
            }
        }
        ts.commitAllowingStateLoss()

        // 开始一个新的事务来添加新的 Fragment
        ts = supportFragmentManager.beginTransaction()
        // A dashboard instance still held in dfragment is reused; otherwise a new one is created.
        if (dfragment == null) {
            dfragment = DashBoardFragment.Companion.newInstance()
        }
        // 传递参数
        val bundle = Bundle()
        bundle.putBoolean("showAd", showAd)
        dfragment!!.setArguments(bundle)

        // 添加 Fragment
        ts.add(R.id.page, dfragment!!, "dashborad")
        ts.commitAllowingStateLoss()
    }

    /**
     * Delegates to the inherited initCap.
     */
    fun getAppInfo() {
        initCap()
    }

    /**
     * 通知未读消息条数
     */
    fun refreshMessageCount() {
        // Does nothing while dfragment is null, i.e. while a login page is shown.
        dfragment?.refreshMessageCount()
    }

    fun refreshPage() {
        if (dfragment != null) {
            dfragment!!.refreshPage()
        }
    }

    /**
     * 处理所有跳转的的deeplink
     */
    private fun dealPush(uri: Uri?) {
        var uri = uri
        uri = normalizeSchemeUri(uri)
        Log.d("DashboardActivity", "dealPush uri = $uri")
        val launchFlag = SharedPrefsUtils.getBoolean2("need_record_flag")
        val contact_id = BaseApplication.getCurrent()?.profile2?.contact_id?.toString()
        // The launch event URL fills the appName and deviceId placeholders from MKCSettings and
        // adds a user_id query only when a contact id is known.
        val LAUNCH_EVENT = if (!contact_id.isNullOrEmpty()) {
            AppConfig.getBaseEndpoint().launch_event.replace("\${appName}", MKCSettings.appName)
                .replace("\${deviceId}", MKCSettings.deviceId) + "?user_id=" + contact_id
        } else {
            AppConfig.getBaseEndpoint().launch_event.replace("\${appName}", MKCSettings.appName)
                .replace("\${deviceId}", MKCSettings.deviceId)
        }
        // With no link, or a link whose text is "null", only the "self" launch event is sent, and
        // only when the record flag is set; nothing is opened.
        if (uri == null || uri.toString() == "null") {
            val launchFlag = SharedPrefsUtils.getBoolean2("need_record_flag")
            if (launchFlag) {
                Log.d("DashboardActivity", "dealPush launchFlag = $launchFlag")
                EventViewModel.launchEvent(
                    LAUNCH_EVENT,
                    BaseApplication.getCurrent().currentActivity,
                    MKCSettings.appVersionName,
                    contact_id,
                    "CONTACT",
                    "self"
                )
            }
            return
        }
        val path = uri!!.path
        val host = uri.host

        // These launch events record where the launch came from: "notification" for notify_detail,
        // or the whole link for Native and WebView paths. They are sent before the session check,
        // so they go out even when routing is skipped.
        if (launchFlag && path == "/notify_detail") {
            EventViewModel.launchEvent(
                LAUNCH_EVENT,
                BaseApplication.getCurrent().currentActivity,
                MKCSettings.appVersionName,
                contact_id,
                "CONTACT",
                "notification"
            )
        }
        if (launchFlag && (path == "/Native" || path == "/WebView")) {
            EventViewModel.launchEvent(
                LAUNCH_EVENT,
                BaseApplication.getCurrent().currentActivity,
                MKCSettings.appVersionName,
                contact_id,
                "CONTACT",
                uri.toString()
            )
        }
        val spec = MKCSpec

        // Routing happens only with an active session; otherwise the link is dropped after any
        // launch event.
        if (!spec.isSessionActive) {
            return
        }

        if ("null" == uri.toString()) {
            return
        }


        BaseApplication.instance.isWebViewReady = true
        // Any host containing CourseDetail is resolved by MKCSpec and opened; an empty result
        // opens nothing, and the path is not examined.
        if (host != null && host.contains("CourseDetail")) {
            val url = spec.resolveScheme(uri)
            if (!url.isNullOrEmpty()) {
                NavUtils.openLink(url)
            }
            return
        }
        if (path == null) {
            spec.onNativePageNotFound(intent, uri)
            return
        }

        // Native and WebView links are opened as the complete link, query included.
        when (path) {
            "/Native" -> {
                val url = uri.toString()
                if (url.isNotEmpty()) {
                    NavUtils.openLink(url)
                }
                return
            }

            "/WebView" -> {
                val url = uri.toString()
                if (url.isNotEmpty()) {
                    NavUtils.openLink(url)
                }
                return
            }

            "/notify_detail" -> {
                // The "action" query parameter carries a JSON object; a JSONException from
                // malformed JSON is caught below, so nothing opens and nothing is tracked.
                val extras = uri.getQueryParameter(
                    "action"
                )
                try {
                    val actionObj = JSONObject(extras)
                    val pushId = actionObj.optString("id")
                    val content = actionObj.optString(
                        "body"
                    )
                    val link = actionObj.optString(
                        "target_uri"
                    )
                    //埋点
                    if (!pushId.isNullOrEmpty()) {
                        // The click is tracked only when the payload has a non-empty id.
                        MKCBehaviorLogService.trackLegacyEvent(
                            behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                            module = "pushnotification",
                            itemId = pushId
                        )
                    }
                    // When "body" is present it is parsed as JSON and its target_uri wins;
                    // external_link_url is used only for the two listed package names and only
                    // when target_uri is empty; the outer target_uri is used only when body is
                    // empty.
                    if (!content.isNullOrEmpty()) {
                        val jsonObj = JSONObject(content)
                        var linkUrl = jsonObj.optString(
                            "target_uri"
                        )
                        var linkUrlOMC = ""
                        if (linkUrl.isNullOrEmpty() && (packageName == "com.example.china.ecollege" || packageName == "com.example.elearning.tw")) {
                            linkUrlOMC = jsonObj.optString("external_link_url")
                        }
                        // The payload overwrites the app-wide isFirstLaunch flag; when true,
                        // closeFragment("dashboard") runs, which does nothing unless a page with
                        // that id is on the stack.
                        BaseApplication.instance.isFirstLaunch =
                            jsonObj.optBoolean("is_approve_notification")
                        if (BaseApplication.instance.isFirstLaunch) {
                            closeFragment("dashboard")
                        }
                        if (!linkUrl.isNullOrEmpty()) {
                            NavUtils.openLink(linkUrl)
                        } else if (!linkUrlOMC.isNullOrEmpty()) {
                            NavUtils.openLink(linkUrlOMC)
                        }
                    } else if (!link.isNullOrEmpty()) {
                        NavUtils.openLink(link)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            else -> {}
        }

        // Any path not handled above goes to MKCSpec as a page that was not found.
        spec.onNativePageNotFound(intent, uri)
    }

    /**
     * 将 scheme://Native、scheme://WebView（无路径）改写为 scheme:///Native、scheme:///WebView
     */
    private fun normalizeSchemeUri(uri: Uri?): Uri? {
        if (uri == null) {
            return uri
        }
        val host = uri.host ?: return uri
        val path = uri.path
        if (!host.equals("Native", ignoreCase = true) && !host.equals("WebView", ignoreCase = true)
            || !path.isNullOrEmpty() && path != "/"
        ) {
            return uri
        }
        val scheme = uri.scheme ?: return uri
        val query = uri.encodedQuery?.let { "?$it" } ?: ""
        return Uri.parse("$scheme:///$host$query")
    }

    //删除对应的Fragment
    fun closeFragment(pageId: Any?) {
        if (pageId == null || TextUtils.isEmpty(pageId.toString())) {
            return
        }

        try {
            val fm = supportFragmentManager

            // First verify the target page exists
            val list = StackService.filter(fm)
            var targetExists = false
            for (obj in list) {
                if (obj is BasePage && pageId == obj.getPageId()) {
                    targetExists = true
                    break
                }
            }
            if (!targetExists) {
                return // Don't proceed if target doesn't exist
            }

            var frontPage: BasePage? = null
            SoftInputAdjuster.bindView(null)
            val ts = fm.beginTransaction()
            // Reversing makes the loop start from the last page; for pages [A, B, C] and target A,
            // C and B are removed and the loop stops at A.
            list.reverse()
            // The animations must be set before the remove calls in order to apply to them.
            ts.setCustomAnimations(
                com.mk.componentpublish.R.anim.eos_in_from_left,
                com.mk.componentpublish.R.anim.eos_out_from_right
            )
            for (obj in list) {
                if (obj is BasePage) {
                    if (pageId == obj.getPageId()) {
                        frontPage = obj
                        break
                    }
                }

                if (obj !is SupportRequestManagerFragment) {
                    ts.remove(obj)
                }
            }
            ts.commitAllowingStateLoss()
            // onFront is called right after the asynchronous commit is scheduled, which can be
            // before the removals have run.
            frontPage?.onFront()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnBackPressedCallback(backPressed: BackPressHandler) {
        mBackPressedCallback = backPressed
    }

    /**
     * Each handler in turn gets the back press, and the first that returns true ends it: a custom
     * video view, the script service's webview, the top page when more than one is stacked, the
     * registered handler, and then the script service's page back.
     */
    override fun capBack(): Boolean {
        if (TopWebFragment.xCustomView != null) {
            if (TopWebFragment.videoWebChromeclient != null) {
                TopWebFragment.videoWebChromeclient.onHideCustomView()
                return true
            }
        }
        val luaSrv = BaseApplication.getCurrent().luaService
        if (luaSrv != null) {
            if (luaSrv.dealWebviewBack()) {
                return true
            }
        }
        val list = StackService.filter(supportFragmentManager)
        // Requiring more than one page means the last remaining page is never closed here.
        if (list.size > 1) {
            val frag = list[list.size - 1]
            if (frag is TopWebFragment) {
                frag.closeBackKeyFragment(null)
                return true
            } else if (frag is BaseNativeFragment) {
                frag.closeFragment()
                return true
            }
        }

        if (mBackPressedCallback != null && mBackPressedCallback!!.onPressedCallback()) {
            return true
        }
        val service = BaseApplication.getCurrent().luaService
        if (service != null && service.dealPageBack(this)) {
            return true
        }

        // A second press within 2000 ms of the toast ends the process; e.g. presses at 10,000 and
        // 11,500 ms exit, while a press at 12,500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime <= 2000) {
            finish()
            exitProcess(0)
        } else {
            Toast.makeText(
                applicationContext, getString(
                    com.mk.module.dashboard.R.string.one_again_exit
                ), Toast.LENGTH_SHORT
            ).show()
            exitTime = System.currentTimeMillis()
            return true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The stored key is read immediately, but the link opens after 500 ms on lifecycleScope, so it
     * is cancelled if the activity is destroyed and skipped when not logged in. The intent extra
     * takes precedence; the stored key is cleared only when it is used, and pageName is cleared
     * whenever the login check passes.
     */
    fun consumePendingAction(intent: Intent? = getIntent()) {
        val quickToolsKey = SharedPrefsUtils.getStringWithContext(this, "quick_tools")
        Log.d("DashboardActivity", "loadJump DashboardActivity== QUICK_TOOLS_KEY=$quickToolsKey")
        lifecycleScope.launch {
            delay(500)
            if (!AppConfig.getTokenManager().isLoggedIn()) return@launch
            val fromNotificationJump = intent?.getStringExtra("quick_tools")
            Log.d(
                "DashboardActivity",
                "intent?.getStringExtra(Marco.QUICK_TOOLS_KEY)=$fromNotificationJump"
            )
            if (!fromNotificationJump.isNullOrEmpty()) {
                val link =
                    AppConfig.getBaseEndpoint().buildURLString(
                        intent?.getStringExtra(
                            "quick_tools"
                        ) ?: ""
                    )
                Log.d("DashboardActivity", "获取链接    $link")
                NavUtils.openLink(link)
            } else if (!quickToolsKey.isNullOrEmpty()) {
                SharedPrefsUtils.putString("quick_tools", "")
                val link =
                    AppConfig.getBaseEndpoint().buildURLString(quickToolsKey)
                Log.d("DashboardActivity", "获取链接    $link")
                NavUtils.openLink(link)
            }
            BaseApplication.instance.pageName = ""
        }
    }

    /**
     * The observer, bound to this activity's lifecycle, handles later logins; the check after it
     * decides the first page, either the dashboard plus a dashboard load or the login flow.
     */
    private fun addLoginListener() {
        AppConfig.getTokenManager().loginListener
            .observe(this) {
                showAd = false
                isLogin = true
                resetFragment()
                consumePendingAction(getIntentInfo)
                mViewModel.loadDashboard(this@DashboardActivity)
                EcollegeStudyWidgetProvider.update()
            }
        if (AppConfig.getTokenManager().isLoggedIn()) {
            isLogin = true
            showNativeView()
            mViewModel.loadDashboard(this@DashboardActivity)
        } else {
            showLoginView()
        }
    }

    /**
     * Calls the MKCSpec hooks only when a token is present.
     */
    fun initPush() {
        if (AppConfig.getTokenManager().isLoggedIn()) {
            //全局push处理
            val spec = MKCSpec
            spec.setAppVisible(false)
            spec.onActivityStart()
            spec.onAppDestroy()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stop is forwarded to whichever handlers the topmost visible fragment tree contains;
        // either lookup may find nothing.
        currentPictureInPicturePageController()?.onHostStopped()
        currentLivePlayerFragment()?.onDashboardStopped()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The page controller gets the first chance; the live player is tried only when no
        // controller is found or it declines.
        val pageController = currentPictureInPicturePageController()
        if (pageController?.tryEnterPictureInPicture() == true) {
            return
        }
        tryEnterLivePictureInPicture()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        currentPictureInPicturePageController()?.onHostPictureInPictureModeChanged(
            isInPictureInPictureMode
        )
        currentLivePlayerFragment()?.onDashboardPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Walks the fragments from last to first and takes the first one that is added, not hidden and
     * not Glide's; e.g. for [dashboard, Glide, hidden web page] that is the dashboard. Its tree is
     * then searched.
     */
    private fun currentPictureInPicturePageController(): PictureInPicturePageController? {
        val fragments = supportFragmentManager.fragments
        val currentFragment = fragments.listIterator(fragments.size)
            .let { iterator ->
                var lastFragment: Fragment? = null
                while (iterator.hasPrevious()) {
                    val fragment = iterator.previous()
                    if (fragment.isAdded &&
                        !fragment.isHidden &&
                        fragment !is SupportRequestManagerFragment
                    ) {
                        lastFragment = fragment
                        break
                    }
                }
                lastFragment
            } ?: return null
        return findPictureInPicturePageController(currentFragment)
    }

    /**
     * Depth-first search that checks the fragment itself before its children and returns the first
     * match in child order.
     */
    private fun findPictureInPicturePageController(fragment: Fragment): PictureInPicturePageController? {
        if (fragment is PictureInPicturePageController) {
            return fragment
        }

        fragment.childFragmentManager.fragments.forEach { childFragment ->
            findPictureInPicturePageController(childFragment)?.let { return it }
        }

        return null
    }

    /**
     * Same topmost-visible selection as currentPictureInPicturePageController, searching for a
     * live player instead.
     */
    private fun currentLivePlayerFragment(): LivePlayerFragment? {
        val fragments = supportFragmentManager.fragments
        val currentFragment = fragments.listIterator(fragments.size)
            .let { iterator ->
                var lastFragment: Fragment? = null
                while (iterator.hasPrevious()) {
                    val fragment = iterator.previous()
                    if (fragment.isAdded &&
                        !fragment.isHidden &&
                        fragment !is SupportRequestManagerFragment
                    ) {
                        lastFragment = fragment
                        break
                    }
                }
                lastFragment
            } ?: return null
        return findLivePlayerFragment(currentFragment)
    }

    private fun findLivePlayerFragment(fragment: Fragment): LivePlayerFragment? {
        if (fragment is LivePlayerFragment) {
            return fragment
        }

        fragment.childFragmentManager.fragments.forEach { childFragment ->
            findLivePlayerFragment(childFragment)?.let { return it }
        }

        return null
    }

    private fun tryEnterLivePictureInPicture(): Boolean {
        // Picture-in-picture needs API 26, and a second entry is not attempted while already in
        // that mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || isInPictureInPictureMode) {
            return false
        }

        val fragment = currentLivePlayerFragment() ?: return false
        if (!fragment.canEnterPictureInPicture()) {
            return false
        }

        // The window uses a 16:9 ratio; the source rect hint is added only when the fragment
        // supplies one.
        val sourceRect = fragment.getPictureInPictureSourceRect()
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
        if (sourceRect != null) {
            params.setSourceRectHint(sourceRect)
        }

        // On API 31+ auto-enter lets the system enter picture-in-picture by itself when the user
        // leaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            params.setAutoEnterEnabled(true)
        }

        val entered = enterPictureInPictureMode(params.build())
        // A refused entry is reported to the fragment as not being in picture-in-picture.
        if (!entered) {
            fragment.onDashboardPictureInPictureModeChanged(false)
        }
        return entered
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        isHasFocus = hasFocus
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach MKCSpec; request code 101 with extras shows the dashboard,
        // which is reused if already present.
        if (resultCode == RESULT_OK) {
            MKCSpec.onActivityResult(requestCode, resultCode, data)
            if (data != null && data.extras != null) {
                if (requestCode == 101) {
                    showNativeView()
                }
            }
        }
    }

    /**
     * Resets several app-wide flags and login callbacks, cancels all notifications, calls the
     * MKCSpec hooks with errors swallowed, destroys the script service and unregisters the
     * receiver registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.isNetworkAvailable = true
        BaseApplication.isSearchInProgress = false
        BaseApplication.isSearchDismissed = false
        BaseApplication.isDebugPrintEnabled = false
        BaseApplication.onLoginSuccess = null
        BaseApplication.onLogout = null
        try {
            //全局push处理
            notificationManager.cancelAll()
            val spec = MKCSpec
            spec.onEnterBackground()
            spec.onAppStart()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val service = BaseApplication.getCurrent().luaService
        service?.destory()

        unregisterReceiver(commentBroadCast)
    }


    override fun onResume() {
        super.onResume()


        // Portrait is requested and then replaced by nosensor, so the latter is the orientation
        // left in effect.
        if (!BaseApplication.isFirstRun) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }

        BaseApplication.instance.currentActivity = this
        // Coming back clears the flag that marks the page as having left for a Wx share.
        currentPictureInPicturePageController()?.clearLeavingForWxShare()

        // analysisCommand runs only when a dashboard fragment is held and app configuration is
        // initialised.
        if (dfragment != null && AppConfig.getIsInited()) {
            dfragment!!.analysisCommand()
        }

        setHWClearBadgeNum(this, 0)
    }

    /**
     * 华为荣耀桌面角标清零
     */
    fun setHWClearBadgeNum(context: Context, currentNum: Int) {
        val defaultLauncherPackage = AppUtils2.getDefaultLauncherPackage(context)
        // The badge is cleared through HwPushService only when the default launcher is one of
        // these two packages, and separately through OppoPushService when Rom.isOppo() is true;
        // both calls pass 0.
        if ("com.huawei.android.launcher" == defaultLauncherPackage || "com.hihonor.android.launcher" == defaultLauncherPackage) {
            HwPushService.setHWBadgeNumber(this, 0)
        }
        if (Rom.isOppo()) {
            OppoPushService.setOppoBadgeNumber(this, 0)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent sent by restoreAfterWxShareIfNeeded only brings the activity forward, so it
        // skips the pending-action and link handling below.
        if (intent != null && intent.getBooleanExtra(EXTRA_RESTORE_AFTER_WX_SHARE, false)) {
            return
        }
        getIntentInfo = intent
        consumePendingAction(intent)
        // The new value only affects a dashboard fragment created after this point.
        showAd = intent?.getBooleanExtra("showAd", false) ?: false
        val action = intent?.getAction()
        // Intents without an action route their "uriString" link only while a session is active.
        if (action == null) {
            if (MKCSpec.isSessionActive && intent != null) {
                val uriString = intent.getStringExtra("uriString")

                if (uriString != null) {
                    val uri = uriString.toUri()

                    intent.setData(uri)
                    dealPush(uri)
                }
            }

            return
        }

        // The login action shows the login flow and stops audio book playback; when a widget
        // refresh is pending, it also updates the widget and re-arms the launch-event flag.
        if ("com.dashboard.login" == action) {
            MKCSpec.onEnterBackground()
            BaseApplication.cachedLoginInfo = null
            if (BaseApplication.needWidgetRefresh) {
                EcollegeStudyWidgetProvider.update()
                BaseApplication.needWidgetRefresh = false
                SharedPrefsUtils.putBoolean("need_record_flag", true)
            }
            showLoginView()
            AudioBookManager.stop(true)
        } else if ("com.dashboard.logout.rc" == action) {
            MKCSpec.onEnterBackground()
            resetFragment()
        } else if ("com.dashboard.notification" == action && MKCSpec.isSessionActive && intent != null) {
            val uriString = intent.getStringExtra("uriString")

            if (uriString != null) {
                val uri = uriString.toUri()

                intent.setData(uri)
                dealPush(uri)
            }
        }
    }

    /**
     * commitNow removes the fragments synchronously, so showNativeView no longer finds the old
     * "dashborad" tag and builds a fresh dashboard rather than reusing the old one.
     */
    private fun resetFragment() {
        var ts = supportFragmentManager.beginTransaction()
        for (tmp in supportFragmentManager.fragments) {
            if (tmp !is SupportRequestManagerFragment) {
                ts.remove(tmp)
            }
        }

        ts.commitNowAllowingStateLoss()

        dfragment = null
        showNativeView()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-arms the launch-event flag only when a profile is loaded.
        val profile2 = BaseApplication.getCurrent()?.profile2
        if (profile2 != null) {
            SharedPrefsUtils.putBoolean("need_record_flag", true)
        }
    }

    /**
     * An inner class so it can call this activity's refresh methods and set homeComplete; actions
     * are matched by substring.
     */
    inner class CommentBroadCast :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val intentAction = intent.action
                if (intentAction.contains("refresh_message_page")) {
                    refreshMessageCount()
                } else if (intentAction.contains(
                        "top_web_fragment_call_back_end"
                    )
                ) {
                    TopWebFragment.callBackEnd()
                } else if (intentAction.contains("refresh_message_page_2")) {
                    refreshPage()
                    refreshMessageCount()
                } else if (intentAction.contains("home_complete")) {
                    // The flag is recorded even without a dashboard fragment, while
                    // setHomeComplete is forwarded only when one exists.
                    homeComplete = true

                    if (dfragment != null) {
                        dfragment!!.setHomeComplete()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Marks intents that only bring this activity back after a share; onNewIntent returns
         * early for them.
         */
        private const val EXTRA_RESTORE_AFTER_WX_SHARE = "extra_restore_after_wx_share"

        /**
         * Set in onCreate; get() returns null once the activity has been collected.
         */
        private var activeInstance: WeakReference<DashboardActivity>? = null

        /**
         * Acts only when a live, unfinished instance shows a page that is marked as leaving for a
         * Wx share. NEW_TASK allows a start from a non-activity context, and REORDER_TO_FRONT
         * brings the existing instance forward instead of stacking a new one.
         */
        @JvmStatic
        fun restoreAfterWxShareIfNeeded(context: Context) {
            val activity = activeInstance?.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val pageController = activity.currentPictureInPicturePageController() ?: return
            if (!pageController.isLeavingForWxShare()) {
                return
            }
            val intent = Intent(context, DashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra(EXTRA_RESTORE_AFTER_WX_SHARE, true)
            }
            context.startActivity(intent)
        }
    }
}
