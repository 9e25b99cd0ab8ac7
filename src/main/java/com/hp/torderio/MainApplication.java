/*
 * Sets up the application process. Its static block configures MKCSpec when the class loads,
 * attachBaseContext separates WebView storage for secondary processes, and onCreate registers a
 * lifecycle tracker and dispatch handlers. The tracker forwards start and stop to MKCSpec, and
 * resume, pause and destroy to ActivityLifeManager.
 */
package com.hp.torderio;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.hp.torderio.ui.dialog.LoadingDialog;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.utils.QrCodeUtils;
import com.hp.torderio.widget.EcollegeStudyWidgetProvider;
import com.mk.live.ActivityLifeManager;

public class MainApplication extends BaseApplication {
    final Thread.UncaughtExceptionHandler defaultExceptionHandler;

    {
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    static {
        // Runs once per process at class load, before any instance exists, so the configuration is
        // in place when onCreate registers dispatch handlers.
        MKCSpec.instance.configure(AppConfig.INSTANCE);
    }

    /**
     * From Android 9 on, processes must not share one WebView data directory. Any process with a
     * name other than the literal one gets the suffix processName + "other".
     * Application.getProcessName exists only from that level, hence the version check.
     */
    private void setWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!"com.torderio.china.ecollege".equals(processName)) {
                WebView.setDataDirectorySuffix(processName + "other");
            }
        }
    }

    @Override
    public Dialog createLaunchDialog(Context context) {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        return builder.create();
    }

    @Override
    public void prepareLaunch(Context context) {
        QrCodeUtils.Companion.init(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This is the earliest application callback, and the suffix must be set before any WebView
        // is created in the process.
        setWebViewDataDirectory();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        MKCSpec.instance.registerDispatchHandlers();
    }

    @Override
    public void onSearchCopied(String query) {
        MKCPageDispatchManager.INSTANCE.dealNav(query, null);
    }

    @Override
    public void onBackgroundHook() {
        super.onBackgroundHook();
        EcollegeStudyWidgetProvider.Companion.update();
    }

    class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            BaseApplication.getInstance().updateResourcesLocale(activity);
        }

        /**
         * MKCSpec's resume and pause are driven by activity start and stop, not by resume and
         * pause.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            MKCSpec.instance.onActivityResume(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityLifeManager.doResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityLifeManager.doPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            MKCSpec.instance.onActivityPause(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityLifeManager.doDestroy();
        }

    }

}
