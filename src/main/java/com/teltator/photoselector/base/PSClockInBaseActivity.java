/*
 * Base FragmentActivity for the photo selector screens: it applies the chosen app language before
 * any resource loads, inflates the subclass layout, wires the shared toolbar views and runs a
 * runtime-permission flow. attachBaseContext rewrites the context locale, then onCreate calls
 * setContentView, initCroutonStyle and initViews in that order. requestUsePermissions stores one
 * OnPermissionListener, and onRequestPermissionsResult reports to it for request code 2457, so
 * only the latest request's listener gets the answer. permissionDenied offers a dialog that leads
 * to the app settings page, and onResume and onPause call collect hooks that are empty here and
 * that subclasses may override.
 */
package com.teltator.photoselector.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.hp.torderio.widget.CommonDialog;
import com.teltator.photoselector.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Locale;
import java.util.Map;

import resource.AppStrings;

/**
 * Activities 的基类
 */
public abstract class PSClockInBaseActivity extends FragmentActivity {

    /**
     * Simple name of the concrete subclass, so each screen gets its own value.
     */
    public final String TAG = getClass().getSimpleName();
    //系统默认语言区域
    public Locale default_Local;

    /**
     * 权限申请请求码
     */
    protected static final int requestPermissionCode = 2457;

    /**
     * 空间唯一引用列表
     */
    protected TextView mTxtTitle;
    /**
     * These views and mTxtTitle are looked up by id in initViews and stay null when the layout has
     * no view with that id; there, only mBtnLeft is null-checked before use.
     */
    protected TextView mBtnLeft;
    protected TextView mBtnRight;
    protected RelativeLayout mToolBar;
    protected RelativeLayout mBottomBar;

    /**
     * Built by initCroutonStyle during onCreate; null before that.
     */
    protected Style CROUTON_ALERT;

    /**
     * Layout resource passed to setContentView at the start of onCreate, before any view lookup.
     */
    protected abstract int getLayoutId();

    /**
     * Name of the private SharedPreferences file that getStringFromPreferences reads.
     */
    public static final String CONFIG = "config";

    /**
     * 读取mConfig中的配置值
     *
     * @param key 名称
     * @return 值
     */
    public static String getStringFromPreferences(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(CONFIG, MODE_PRIVATE);
        // Returns an empty string rather than null when the key is missing.
        return pref.getString(key, "");
    }

    public static Locale getSystemLocale(Context mContext) {
        // The context argument is not used; the result is the first entry of the default
        // LocaleList, a class that needs API 24 or later.
        LocaleList locales = LocaleList.getDefault();
       return locales.get(0);
    }

    /**
     * 初始化 Style
     */
    private void initCroutonStyle() {
        // Height and padding come from dimension resources and the text size is 16; both colors
        // are given as resource ids.
        Style.Builder builder = new Style.Builder();
        builder.setHeightDimensionResId(R.dimen.toast_bar_height);
        builder.setTextSize(16);
        builder.setPaddingDimensionResId(R.dimen.toast_padding);
        builder.setTextColor(android.R.color.white);
        builder.setBackgroundColor(R.color.color_toast_bg);
        CROUTON_ALERT = builder.build();
    }




    /**
     * Runs before onCreate, so every resource lookup of this activity already sees the resolved
     * locale: the base context first gets the locale from BaseApplication.resolveLocale and is
     * then wrapped by BaseApplication.wrapLocaleContext.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //  更新语言配置
        Context context = updateResources(newBase);
        // 语言包裹替换
        super.attachBaseContext(BaseApplication.getInstance().wrapLocaleContext(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, whose findViewById calls would find nothing without an
        // inflated content view.
        setContentView(getLayoutId());
        initCroutonStyle();
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops croutons still queued or showing for this activity so none appear after it is
        // destroyed.
        Crouton.clearCroutonsForActivity(this);
    }


    /**
     * Maps the stored "locale_select_index" code to a Locale: English for en, en-SG, en-MY, en-PH
     * and PH; Locale.CHINA for cn and the zh codes; Locale.TAIWAN for tw; ms-MY for MY and ba-MY;
     * zh-HK for HK.
     */
    public Locale getSetLanguageLocale(Context context){
        String region=SharedPrefsUtils.getStringWithContext(context,"locale_select_index");

        switch (region){

            case "en-SG":
                return Locale.ENGLISH;

            case "en-MY":
                return Locale.ENGLISH;

            case "en-PH":
                return Locale.ENGLISH;

            case "zh-SG":
                return Locale.CHINA;

            case "zh-MY":
                return Locale.CHINA;

            case "zh-PH":
                return Locale.CHINA;

            case "en":
                return Locale.ENGLISH;

            case "cn":
                return Locale.CHINA;

            case "tw":
                return Locale.TAIWAN;

            case "PH":
                return Locale.ENGLISH;

            case "MY":
                return Locale.forLanguageTag("ms-MY");

            case "ba-MY":
                return Locale.forLanguageTag("ms-MY");

            case "HK":
                return Locale.forLanguageTag("zh-HK");

        }
        // Unknown codes fall back to default_Local, which only setLocal assigns; before setLocal
        // runs, this returns null.
        return default_Local;

    }


    /**
     * Returns a context configured for the saved language choice, and on the way stores the system
     * country under "Country" when it is non-empty and the application instance exists.
     */
    public Context setLocal(Context newBase) {

          // Assigned before getSetLanguageLocale runs, because that method falls back to this
          // field for unknown codes.
          default_Local=getSystemLocale(newBase);

        //获取国家地区信息
        String CountryLocal=default_Local.getCountry();

        if(!TextUtils.isEmpty(CountryLocal)){

            if(BaseApplication.getInstance()!=null) {

                SharedPrefsUtils.putString("Country", CountryLocal);

            }
        }

        return updateResources(newBase, getSetLanguageLocale(newBase));

    }



    private Context updateResources(Context context, Locale locale) {
        // Locale.setDefault changes the default locale for the whole process, not only for the
        // returned context.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // Copies the current configuration, so only the returned context carries the new locale.
        Configuration configuration = new Configuration(res.getConfiguration());
        configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);

    }

    /**
     * 更新语言
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Context updateResources(Context context){
        // Unlike the overload above, this takes the locale from BaseApplication.resolveLocale and
        // sets it on the Configuration object that getResources() returns instead of building a
        // new one; attachBaseContext uses this variant.
        Locale locale = BaseApplication.getInstance().resolveLocale(context);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        if(locale !=null){
            // A single-entry LocaleList makes the chosen locale the only candidate for resource
            // matching.
            LocaleList localeList = new LocaleList(locale);
            config.setLocales(localeList);
        }
        return context.createConfigurationContext(config);
    }

    /**
     * 返回按钮点击事件
     */
    protected void onLeftBtnPressed() {
        // Default action of the btn_left view; subclasses may override it to intercept going back.
        PSClockInBaseActivity.this.onBackPressed();
    }

    /**
     * 右上角按钮被点击
     */
    protected void onRightButtonPressed() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 初始化 Views
     */
    protected void initViews() {

        // tv_next is kept as mSelectCount and receives the right-button listener below, while
        // mBtnRight is only looked up.
        mSelectCount = (TextView) findViewById(R.id.tv_next);
        //左键
        mBtnLeft = (TextView) findViewById(R.id.btn_left);
        if (mBtnLeft != null) {
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftBtnPressed();
                }
            });
        }
        //右键
        mBtnRight = (TextView) findViewById(R.id.btn_right);
        // Clicks on mSelectCount, not on mBtnRight, go to onRightButtonPressed; this call needs
        // the layout to contain tv_next.
        mSelectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonPressed();
            }
        });
        //标题
        mTxtTitle = (TextView) findViewById(R.id.txt_title);

        mToolBar = (RelativeLayout) findViewById(R.id.include_toolbar);
        mBottomBar = (RelativeLayout) findViewById(R.id.layout_bottom_bar);
    }

    protected TextView mSelectCount;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For any other request code, only the superclass handles the result.
        if (requestCode == requestPermissionCode) {
            // Every result is judged against the first requested permission. With user-selected
            // media access, the first result that is not denied ends the loop as granted.
            // Otherwise the first denial stops with a denied callback.
            // An empty result array means the request was interrupted, and it counts as denied.
            if (grantResults.length == 0) {
                if (onPermissionListener != null) {
                    onPermissionListener.onPermissionDenied();
                }
                return;
            }
            // Example: permissions {READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_IMAGES} with
            // results {DENIED, GRANTED} stop at index 0 with a denied callback, while {GRANTED,
            // DENIED} break at index 0 and report granted.
            for (int i = 0; i < grantResults.length; i++) {
                int result = grantResults[i];
                if (permissions[0].equals(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    if (result != PackageManager.PERMISSION_DENIED) {
                        break; // 用户已选择，视为已授权
                    } else {
                        // shouldShowRequestPermissionRationale returning false right after a
                        // denial is treated as the do-not-ask-again case.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            if (onPermissionListener != null) {
                                onPermissionListener.onPermissionDeniedWithDoNotAskAgain();
                            }
                            return;
                        }
                        if (onPermissionListener != null) {
                            onPermissionListener.onPermissionDenied();
                        }
                        return;
                    }
                } else{
                    if (result == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            if (onPermissionListener != null) {
                                onPermissionListener.onPermissionDeniedWithDoNotAskAgain();
                            }
                            return;
                        }
                        if (onPermissionListener != null) {
                            onPermissionListener.onPermissionDenied();
                        }
                        return;
                    }
                }
            }
            // Reached after the break or when no result was denied.
            if (onPermissionListener != null) {
                onPermissionListener.onPermissionGranted();
            }
        }
    }

    /**
     * The listener is kept in a field because the system's answer arrives later in
     * onRequestPermissionsResult; when every permission is already held, the granted callback
     * fires at once and no request is made.
     */
    public void requestUsePermissions(OnPermissionListener listener, String... permissions) {
        this.onPermissionListener = listener;
        if (checkPermissions(permissions)) {
            onPermissionListener.onPermissionGranted();
        } else {
            Activity context;
            // Inside a TabActivity the request is made through the parent activity, so the system
            // delivers the result to the parent.
            if (getParent() != null && getParent() instanceof TabActivity) {
                context = getParent();
            } else {
                context = this;
            }
            ActivityCompat.requestPermissions(context, permissions, requestPermissionCode);
        }
    }

    /**
     * Returns false at the first permission not granted; an empty argument list returns true.
     */
    public boolean checkPermissions(String... permissions) {
        boolean isAuthorized;
        for (String permission : permissions) {
            isAuthorized = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!isAuthorized) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by requestUsePermissions and onRequestPermissionsResult; each new request replaces
     * the earlier listener.
     */
    private OnPermissionListener onPermissionListener;


    private interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionDeniedWithDoNotAskAgain();
    }

    /**
     * Only onPermissionGranted must be implemented; both denial callbacks do nothing by default.
     */
    public abstract static class OnPermissionListener implements PermissionListener {
        @Override
        public abstract void onPermissionGranted();

        @Override
        public void onPermissionDenied() {

        }

        @Override
        public void onPermissionDeniedWithDoNotAskAgain() {

        }
    }

    /**
     * Shows a two-button dialog with the given message: cancel only dismisses it, the other button
     * opens this app's system settings page through AppUtils, and when needFinish is true either
     * button also calls onBackPressed.
     */
    public void permissionDenied(@StringRes int messageRes, boolean needFinish) {
        final CommonDialog dialogPermission = new CommonDialog(PSClockInBaseActivity.this);
        dialogPermission.setHintTitle(messageRes).setHintButtonDoubleLeft(AppStrings.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPermission.dismiss();
                if (needFinish) {
                    onBackPressed();
                }
            }
        }).setHintButtonDoubleRight(AppStrings.url_activity_title_goset, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPermission.dismiss();
                AppUtils.launchAppDetailsSettings();
                if (needFinish) {
                    // After settings are launched, the back call is posted to the main looper and
                    // runs 400 ms later rather than at once.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 400);
                }
            }
        }).show();
    }

    /**
     * Short form that always leaves the page after either button.
     */
    public void permissionDenied(@StringRes int messageRes) {
        permissionDenied(messageRes, true);
    }

    /**
     * 页面生命周期 开始记录
     */
    public void collectLifeStart() {
    }

    /**
     * 页面生命周期 结束记录
     */
    public void collectLifeStop() {
    }

    /**
     * 页面类的数据埋点
     *
     * @param pageName 页面名称
     */
    public void collectPage(String pageName, Map<String, Object> data) {
    }
    @Override
    protected void onResume() {
        super.onResume();
        // collectLifeStart and collectLifeStop are empty here; subclasses override them to record
        // when the page becomes visible and when it is hidden.
        collectLifeStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        collectLifeStop();
    }
}
