/*
 * Holds the process-wide application object and much shared state: a static singleton reachable
 * through many equivalent getters, static flags that pages set to steer behaviour, and user,
 * e-card and property data cached lazily from the database or local storage. At start-up onCreate
 * opens the database singleton, initialises the router and utility libraries, registers a
 * foreground/background listener, gives each process its own WebView data directory and calls
 * JwtManager.loadPrivateKeys. On each return to the front, once the 20-minute activity window has
 * lapsed and a device id is known, an update check runs; then, after a short delay, the clipboard
 * is read. If the clipboard holds the configured search tag and a user is logged in, a view model
 * looks that text up. Locale handling maps a stored language choice, or else the system locale,
 * onto a Locale that is applied to contexts and resources.
 */
package com.hp.torderio;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.hp.eos.android.page.LuaService;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.db.AppDatabase;
import com.hp.torderio.model.dashboard.ECardResponse;
import com.hp.torderio.model.dashboard.PropertiesBean;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.service.LivePlaybackController;
import com.hp.torderio.service.VideoPlaybackController;
import com.hp.torderio.trace.AppFrontBackHelper;
import com.hp.torderio.trace.OnlineService;
import com.hp.torderio.utils.JwtManager;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.hp.torderio.utils.UserAgreementUtils;
import com.hp.torderio.utils.PrefsUtils;
import com.hp.torderio.viewmodel.BaseViewModel;
import com.hp.torderio.viewmodel.SplashViewModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;

import session.AppSession;

public class BaseApplication extends Application {

    /**
     * Set in the constructor and again in onCreate, so every static getter below returns the same
     * object; it is null only before the framework has constructed the application.
     */
    public static BaseApplication instance;
    private BaseViewModel baseViewModel;
    public static HashMap<Integer, Integer> localeCache = new HashMap<>();
    /** The next event banner index of the home feed (DashBoardEcollegeListAdapter.EventBannerHolder). */
    public static int resumeCount = 0;
    /** Set by HomeFragment while its view lives: a login finished / the user logged out. */
    public static kotlin.jvm.functions.Function0<kotlin.Unit> onLoginSuccess;
    public static kotlin.jvm.functions.Function0<kotlin.Unit> onLogout;
    /** Login details kept across a login screen; DashboardActivity drops them when it asks for login. */
    public static Object cachedLoginInfo;

    public static boolean isSplashVisible = false;
    /** The open publish page (cleared when it closes). */
    public static Object publishFragment;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    public static BaseApplication getApp() {
        return instance;
    }

    public static BaseApplication getAppInstance() {
        return instance;
    }

    public static BaseApplication getAppContext() {
        return instance;
    }

    public static BaseApplication getCurrent() {
        return instance;
    }

    public static BaseApplication getMainInstance() {
        return instance;
    }

    public static BaseApplication current() {
        return instance;
    }

    public static BaseApplication currentApp() {
        return instance;
    }

    public static boolean isPendingLogout = false;
    /** Set while a live page is open. */
    public static boolean isLiveRoomShowing = false;

    public static TextView clipboardHintView;
    public static boolean isNetworkAvailable = true;

    public static int activityCount;

    public static int resumedActivityCount;

    public static boolean isInitialized = false;

    /**
     * Starts true; while it stays true, isLoginExpired reports false and checkClipboard records
     * clipboard text but skips the search lookup.
     */
    public static boolean isSplashActivity = true;

    public static boolean isFirstRun = false;

    public static boolean needWidgetRefresh = false;

    /** Runs once the splash's update check is over. */
    public static Runnable onSplashDone;

    public static Runnable adDialogShowTask;

    public static Runnable dialogFinishedTask;

    /**
     * Clipboard-related flags; of these, checkClipboard sets hasClipboardContent to true once the
     * clipboard text contains the search tag.
     */
    public static boolean isClipboardChecked = false;

    public static long lastClipboardTime = 0;
    /** Time of the last accepted tap of the course score button (CourseDetailsScoreDialog). */
    public static long lastClickTime = 0;

    public static boolean hasClipboardContent = false;

    public static String pendingSearchTag;
    public static String pendingSearchUrl;

    public static boolean isSearchInProgress = false;

    /**
     * When true, checkClipboard returns before recording anything, even if the clipboard holds the
     * search tag.
     */
    public static boolean isSearchDismissed = false;

    /**
     * Either of these page flags being true makes scheduleSplashCheck skip posting the delayed
     * clipboard check; checkClipboard also stops after recording the text.
     */
    public static boolean isLoginPage = false;

    public static boolean isWelcomePage = false;

    public static boolean isDebugPrintEnabled = false;
    public static boolean isCrashReported = false;
    /** What a web page gets when it is back in front (JsApiViewModel.laterCall). */
    public static Object jsCallBackData;
    public boolean isPdfOpening;
    /**
     * A single slot: only the most recent listener can receive a result, and it is cleared as soon
     * as one result is delivered.
     */
    private ActivityResultListener activityResultListener;

    /** Waits for the next activity result (a picker a web page opened). */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, android.content.Intent data);
    }

    /**
     * Replaces any listener still waiting, so an earlier caller that never got its result is
     * silently dropped.
     */
    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    /** Hands an activity result to the waiting listener, once. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The slot is cleared before the callback runs, so a listener that registers a new one
        // from inside its callback keeps that new one, and a second result never reaches the old
        // listener.
        ActivityResultListener listener = activityResultListener;
        activityResultListener = null;
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
    public static boolean isTaskScheduled = false;

    public static Runnable pendingTask;
    public static Runnable deferredTask;
    public static Runnable scheduledTask;

    public static Object lock;

    public static long lastCheckTime = 0;

    /**
     * Shared serializer for the e-card JSON that setEcardInfo writes and getEcardInfo reads back.
     */
    public Gson gson = new Gson();
    private ProfileBean profile;
    /**
     * Created without an explicit looper, so it binds to the looper of the thread that constructs
     * the application, which on Android is the main thread; postToMain relies on that.
     */
    public Handler handler = new Handler();

    boolean firstLaunch;

    public MutableLiveData<Boolean> loginState = new MutableLiveData<>();
    public AlertDialog alertDialog = null;

    public AppSession appSession;

    /**
     * In-memory copy of the e-card data, mirrored to local storage under the key "ecard_info" so
     * it can be rebuilt after a restart.
     */
    ECardResponse.EcardBaseInfoBean ecardInfo;

    PropertiesBean properties;

    BaseActivity currentActivity;

    /**
     * pushActivity and popActivity maintain this stack; nothing in this class reads its order.
     */
    public Stack<BaseActivity> activityStack = new Stack<>();

    public boolean isSearchEnabled = false;

    /**
     * Cleared and set by the foreground/background listener registered in onCreate.
     */
    public boolean isInBackground = false;

    public boolean hasEnteredForeground = false;

    public boolean isActivityVisible = false;

    public boolean isUpgradeNeeded = false;

    public MutableLiveData<Boolean> isLoggedInLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isAppLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isNetworkLive = new MutableLiveData<>(false);

    public int launchCount = 1;
    public Locale currentLocale;
    private ClipboardManager clipboardManager;
    AppFrontBackHelper appFrontBackHelper = new AppFrontBackHelper();
    private OnlineService onlineService;
    LuaService luaService;

    private boolean locked = false;

    public boolean isPrivacyAccepted = false;

    public boolean isAgreementShown = false;
    /** Set by the live page when the show goes live or ends (as isAgreementShown). */
    public boolean isLiveAgreementShown = false;

    public boolean isPrivacyRequired = false;

    public boolean isTokenValid=true;

    /**
     * Used only from onFront to run the update check and the library-count log.
     */
    private SplashViewModel splashViewModel = new SplashViewModel();

    /**
     * Starts at construction time and is refreshed only in onFront when the window has lapsed, so
     * the 20-minute window counts from the last refresh, not from the last foreground entry.
     */
    private Date lastActiveTime = new Date();

    /**
     * Setting the singleton here makes it available to anything that runs before onCreate.
     */
    public BaseApplication() {
        instance = this;
    }

    public String pageName = "";

    public LivePlaybackController livePlaybackController = null;

    public VideoPlaybackController videoPlaybackController = null;

    public String clipboardText = "";

    public boolean isSplashShown = false;

    public boolean isWebViewReady = false;

    public boolean isAdDisplayed = false;

    private boolean isDebugBuild() {
        return false;
    }

    public void setFirstLaunch(boolean first) {
        this.firstLaunch = first;
    }

    /**
     * Passing null clears only the in-memory copy; the stored JSON stays, so the next getEcardInfo
     * call reloads the old value from storage.
     */
    public void setEcardInfo(ECardResponse.EcardBaseInfoBean ecardInfo) {
        this.ecardInfo = ecardInfo;
        if (ecardInfo != null) {
            PrefsUtils.getLocalStorage().put("ecard_info", gson.toJson(this.ecardInfo));
        }
    }

    /**
     * Records the system locale in currentLocale and saves its country code under "Country" when
     * there is one; the locale actually applied always comes from resolveLocale. Example: system
     * locale zh_TW with a stored choice of "en-SG" gives Locale.ENGLISH, while an empty stored
     * choice gives zh_TW.
     */
    public Context wrapLocaleContext(Context context) {
        currentLocale = getSystemLocale();
        Locale locale = currentLocale;
        String countryCode = currentLocale.getCountry();
        if (TextUtils.isEmpty(countryCode)) {
            locale = currentLocale;
        } else {
            if (BaseApplication.getInstance() != null) {
                SharedPrefsUtils.putString("Country", countryCode);
            }
        }
        locale = resolveLocale(context);

        return applyLocale(context, locale);
    }

    /**
     * Leaves the given context as it is and returns a new context built from a configuration
     * carrying the locale; only contexts created this way show the locale.
     */
    private Context applyLocale(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        Context localeContext = context.createConfigurationContext(config);
        return localeContext;
    }

    public void setCurrentActivity(BaseActivity activity) {
        this.currentActivity = activity;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }


    public AppSession getAppSession() {
        return this.appSession;
    }

    public void setAppSession(AppSession appSession) {
        this.appSession = appSession;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Returns false while the splash is showing; otherwise returns true once more than 1,200,000
     * ms (20 minutes) have passed since lastActiveTime. Example: 1,260,000 ms elapsed gives true,
     * and exactly 1,200,000 ms gives false because the comparison is strict.
     */
    public boolean isLoginExpired() {
        if (isSplashActivity) {
            return false;
        }
        if (lastActiveTime == null) {
            return true;
        } else {
            if (lastActiveTime != null) {
                if (new Date().getTime() - lastActiveTime.getTime() > 1000 * 60 * 20) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public Dialog createLaunchDialog(Context context) {
        return null;
    }

    public void prepareLaunch(@Nullable Context context) {
        return;
    }

    /**
     * The three playback helpers forward to a controller only when one has been set, and do
     * nothing otherwise.
     */
    public void startLivePlayback() {
        if (livePlaybackController != null) {
            livePlaybackController.startLive();
        }
    }

    public void stopLivePlayback() {
        if (livePlaybackController != null) {
            livePlaybackController.stopLive();
        }
    }

    public void stopVideoPlayback() {
        if (videoPlaybackController != null) {
            videoPlaybackController.stopVideo();
        }
    }

    /**
     * Unlike applyLocale, this changes the given context's own Resources in place, so strings
     * looked up through that context afterwards use the resolved locale.
     */
    public void updateResourcesLocale(Context context) {
        Locale targetLocale = resolveLocale(context);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(targetLocale);
        resources.updateConfiguration(configuration, metrics);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Fetches or creates the database singleton before anything else runs; getProfile2 later
        // reads through this same instance.
        AppDatabase.Companion.getInstance();
        instance = BaseApplication.this;
        if (isDebugBuild()) {
            ARouter.openLog();
            ARouter.openDebug();
            //开启StrictMode
            StrictMode.ThreadPolicy oldPolicy = null;
            int sdkInt = Build.VERSION.SDK_INT;
            oldPolicy = StrictMode.getThreadPolicy();
            TrafficStats.setThreadStatsTag(1001);
            if (sdkInt >= Build.VERSION_CODES.O) {//执行SDK 26的StrictMode配置 Android 8.0引入
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy
                        .Builder()
                        .detectNetwork()
                        .detectResourceMismatches()
                        .detectUnbufferedIo()
                        .penaltyDialog()
                        .penaltyLog()
                        .build());
            }
            StrictMode.setThreadPolicy(oldPolicy);
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().penaltyDropBox().build());
        }
        // Hands the application to the utility library before any of its helpers are used.
        Utils.init(this);
        ARouter.init(this);   //一定放在ARouter.openDebug（）方法之后
        // The listener runs onFront each time the app comes to the foreground and onBack each time
        // it leaves.
        appFrontBackHelper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {


                // The update check runs only when the activity window has lapsed and a device id
                // exists. Resetting lastActiveTime first means returns within the next 20 minutes
                // skip the check; the library count is logged only while the stored
                // "click_library" flag is false.
                if (getInstance().isLoginExpired() && !MKCSettings.INSTANCE.getDeviceId().isEmpty()) {
                    lastActiveTime = new Date();
                    splashViewModel.checkUpdate(MKCSettings.INSTANCE.getDeviceId());
                    if(!SharedPrefsUtils.getBoolean2("click_library")){
                        splashViewModel.logLibraryCount(getInstance().getCurrentActivity());
                    }
                }
                boolean isTestMode = UserAgreementUtils.Companion.isTestMode();
                if (onlineService != null && !isTestMode) {
                    onlineService.setForeground();
                }
                // The flags are set before the clipboard check is scheduled, so code running from
                // that check sees the app as in front.
                isInBackground = false;
                hasEnteredForeground = true;

                scheduleSplashCheck();
            }

            @Override
            public void onBack() {
                boolean isTestMode = UserAgreementUtils.Companion.isTestMode();
                if (onlineService != null && !isTestMode) {
                    onlineService.setBackground();
                }
                isInBackground = true;
                // Empty in this class; a subclass can override it to act on each move to the
                // background.
                onBackgroundHook();
            }
        });

        boolean isTestMode = UserAgreementUtils.Companion.isTestMode();
        // From Android 9, one data directory cannot be shared by WebViews in several processes,
        // and the suffix must be set before a process first uses WebView. The main process uses
        // its own name as suffix, and any other process uses its name plus "other".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !isTestMode) {
            // 按进程区分 WebView 数据目录
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            } else {
                WebView.setDataDirectorySuffix(processName + "other");
            }
        }

        JwtManager.loadPrivateKeys(this);
    }

    private void scheduleSplashCheck() {
        boolean isTestMode = UserAgreementUtils.Companion.isTestMode();
        if (isTestMode){
            return;
        }
        // The clipboard is not read at all while the login or welcome page is showing, or in test
        // mode.
        if (isLoginPage || isWelcomePage) {
            return;
        }
        // 延迟 300ms 后检查剪贴板
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the activity at the time the task runs rather than when it was posted; if
                // no activity is current then, the check is dropped.
                Context context = getCurrentActivity();
                if (context == null) {
                    return;
                }
                checkClipboard(context);
            }
        }, 300);
    }

    /**
     * Each guard returns quietly, so an empty clipboard, non-plain-text content or a missing first
     * item ends the check with no state changed. The manager is looked up once and cached.
     */
    private void checkClipboard(Context context) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return;
        }
        ClipDescription description = clipboardManager.getPrimaryClipDescription();
        if (description == null || !description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clipData.getItemAt(0);
        if (item == null || item.getText() == null) {
            return;
        }
        String clipboardContent = item.getText().toString();
        // The text must contain the configured home search tag. Example: if the tag were "share",
        // the copied text "tap share now" passes and "hello" stops here.
        String homeSearchTag = AppConfig.INSTANCE.getConfig().home_search_tag;

        if (TextUtils.isEmpty(clipboardContent) || !clipboardContent.contains(homeSearchTag) || isSearchDismissed) {
            return;
        }

        // The matched text is kept even when the checks below stop the lookup, so it stays
        // available after the user leaves the login page or signs in.
        hasClipboardContent = true;
        BaseApplication.getInstance().clipboardText = clipboardContent;

        if (isLoginPage || isWelcomePage) {
            return;
        }

        if (!AppConfig.tokenManager.isLoggedIn()) {
            return;
        }

        // Created on first need and reused for later lookups.
        if (this.baseViewModel == null) {
            this.baseViewModel = new BaseViewModel();
        }


        // The lookup needs a logged-in user and a screen that is not the splash; it is passed the
        // activity current at that moment.
        if (!isSplashActivity) {
            baseViewModel.getSearchInfo(clipboardContent, getCurrentActivity());
        }
    }

    public void onBackgroundHook() {

    }

    public void onSearchCopied(String content) {

    }

    /**
     * Removes the first matching entry; an activity that was never pushed leaves the stack
     * unchanged.
     */
    public void popActivity(BaseActivity activity) {
        activityStack.remove(activity);
    }

    public void pushActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    public String resolveSearchKey(String rawKey) {
        return AppConfig.INSTANCE.buildUrl(rawKey);
    }

    /**
     * Runs the task on the main thread later, even when called from the main thread itself.
     */
    public void postToMain(Runnable r) {
        handler.post(r);
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /**
     * Reads the luaService field directly instead of calling getLuaService, so it returns false
     * until some earlier call to getLuaService has loaded the service.
     */
    public boolean shouldRecreatePage(Context context) {
        if (luaService != null) {
            return luaService.pageRecreaeCheck(context);
        }
        return false;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Loads from local storage only while the in-memory copy is null. If the stored JSON fails to
     * parse, an empty bean takes its place in memory and the stored text is left as it was, so
     * later calls do not parse it again.
     */
    public ECardResponse.EcardBaseInfoBean getEcardInfo() {
        if (ecardInfo == null) {
            String cachedValue = PrefsUtils.getLocalStorage().getString("ecard_info");
            try {
                ecardInfo = gson.fromJson(cachedValue, ECardResponse.EcardBaseInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ecardInfo = new ECardResponse.EcardBaseInfoBean();
            }
        }
        return ecardInfo;
    }

    /**
     * Returns a fresh dialog each call; the caller shows and dismisses it.
     */
    public android.app.Dialog createLoadingDialog(Context context) {
        return new com.hp.torderio.widget.LoadingDialog(context);
    }

    public LuaService getLuaService() {
        // The service is loaded by reflection only under the package name "com.hp.torderio"; any
        // other package gets null. A failed load leaves the field null, so the load is tried again
        // on every call.
        if (luaService == null && getPackageName().equals("com.hp.torderio")) {
            try {
                Class<?> aClass = Class.forName("com.hp.torderio.service.LuaServiceImpl");
                luaService = (LuaService) aClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return luaService;
    }

    public ProfileBean getProfile() {
        return getProfile2();
    }

    public ProfileBean getProfileBean() {
        return getProfile2();
    }

    /**
     * Queried from the database on first use and then cached; calling setProfile(null) makes the
     * next call query again.
     */
    public ProfileBean getProfile2() {
        if (profile == null) {
            profile = AppDatabase.Companion.getInstance().profileDao().getProfile();
        }
        return profile;
    }

    /**
     * An empty stored choice becomes "default" and also refreshes currentLocale from the system.
     * Codes map to fixed locales: "en-PH" gives ENGLISH, "zh-SG" gives CHINA, "HK" gives zh-HK and
     * "ba-MY" gives ms-MY. An unknown code falls back to whatever currentLocale holds.
     */
    public Locale resolveLocale(Context context) {
        String selectedLocale = SharedPrefsUtils.getStringWithContext(context, "locale_select_index");
        Locale targetLocale = currentLocale;
        if (TextUtils.isEmpty(selectedLocale)) {
            selectedLocale = "default";
            targetLocale = getSystemLocale();
            currentLocale = targetLocale;
        }
        switch (selectedLocale) {
            case "default":
                targetLocale = currentLocale;
                return targetLocale;
            case "tw":
            case "zh-TW":
                targetLocale = Locale.TAIWAN;
                return targetLocale;
            case "PH":
            case "en":
            case "en-MY":
            case "en-PH":
            case "en-SG":
                targetLocale = Locale.ENGLISH;
                return targetLocale;
            case "cn":
            case "zh-MY":
            case "zh-PH":
            case "zh-SG":
                targetLocale = Locale.CHINA;
                return targetLocale;
            case "zh-HK":
            case "HK":
                targetLocale = Locale.forLanguageTag("zh-HK");
                return targetLocale;
            case "ba-MY":
            case "MY":
                targetLocale = Locale.forLanguageTag("ms-MY");
                return targetLocale;
            default:
                return targetLocale;
        }
    }

    /**
     * Takes the first entry of the device's preferred language list.
     */
    public Locale getSystemLocale() {
        return LocaleList.getDefault().get(0);
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Never returns null: an empty bean is created and kept the first time one is needed.
     */
    public PropertiesBean getProperties() {
        if (this.properties == null) {
            this.properties = new PropertiesBean();
        }
        return this.properties;
    }

    /** The app's properties, under the name the chat module reads. */
    public PropertiesBean getPropertiesBean() {
        return getProperties();
    }

    /** The activity in front, or the application when there is none. */
    public Context getCurrentContext() {
        // Falls back to the application itself when no activity has been set, so callers always
        // get a usable context.
        return currentActivity != null ? currentActivity : this;
    }

    public com.hp.torderio.config.MKCBaseEndpoint getUrlConfig() {
        return AppConfig.INSTANCE.getBaseEndpoint();
    }

    /** Opens a page link (mk:///..., http...) through the app's router. */
    public void openUrl(String url) {
        openUrlWithParams(url, null);
    }

    /**
     * A null url is ignored; params may be null, and in that case none are passed along.
     */
    public void openUrlWithParams(String url, java.util.HashMap<String, java.io.Serializable> params) {
        if (url != null) com.hp.torderio.ui.MKCPageDispatchManager.INSTANCE.dealNav(url, params);
    }
}
