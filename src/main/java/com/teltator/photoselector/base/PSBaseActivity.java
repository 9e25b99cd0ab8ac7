/*
 * Base screen for the selector activities. onCreate loads the subclass layout, applies window
 * insets on Android 15 and later, builds the Crouton style and then binds the shared toolbar and
 * bottom-bar views. Before the activity attaches to its context, that context is rebuilt with a
 * locale resolved by BaseApplication. Runtime permissions go through requestUsePermissions, which
 * stores an OnPermissionListener; onRequestPermissionsResult later reports to that listener as
 * granted, denied, or denied with "don't ask again", and permissionDenied shows a dialog that
 * offers the app's settings page. onResume and onPause call the empty collection hooks that
 * subclasses can fill in.
 */
package com.teltator.photoselector.base;

import android.annotation.TargetApi;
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
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.hp.torderio.widget.CommonDialog;
import com.teltator.photoselector.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import strings.PermissionDialogText;

public abstract class PSBaseActivity extends FragmentActivity {

    public static final String CONFIG = "config";
    /**
     * The request code that onRequestPermissionsResult filters on; results carrying any other code
     * are ignored here.
     */
    protected static final int requestPermissionCode = 2457;
    public final String TAG = this.getClass().getSimpleName();
    protected RelativeLayout mToolBar;
    protected RelativeLayout mBottomBar;
    protected TextView mTxtTitle;
    protected TextView mBtnLeft;
    protected TextView mBtnRight;
    protected TextView mSelectCount;
    protected Style CROUTON_ALERT;
    public Locale default_Local;
    /**
     * Set by requestUsePermissions and read by onRequestPermissionsResult, so only the most recent
     * request's listener is notified.
     */
    private OnPermissionListener onPermissionListener;

    public static String getStringFromPreferences(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns "" when the key is absent from the "config" preferences.
        return preferences.getString(key, "");
    }

    public static Locale getSystemLocale(Context context) {
        // The context argument is unused; the result is the first entry of the device's default
        // locale list.
        return LocaleList.getDefault().get(0);
    }

    protected abstract int getLayoutId();

    private void initCroutonStyle() {
        Style.Builder builder = new Style.Builder();
        builder.setHeightDimensionResId(R.dimen.toast_bar_height);
        builder.setTextSize(16);
        builder.setPaddingDimensionResId(R.dimen.toast_padding);
        builder.setTextColor(android.R.color.white);
        builder.setBackgroundColor(R.color.color_toast_bg);
        CROUTON_ALERT = builder.build();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        newBase = updateResources(newBase);
        // The context passes through updateResources before BaseApplication wraps it, so the
        // activity's resources use the resolved locale from the start.
        super.attachBaseContext(BaseApplication.getInstance().wrapLocaleContext(newBase));
    }

    public void collectLifeStart() {
    }

    public void collectLifeStop() {

    }

    public void collectPage(String pageName, Map<String, Object> data) {
    }

    public Locale getSetLanguageLocale(Context mContext) {
        Locale target_local;
        // Maps the stored selection key to a Locale; for example, "en-MY" gives Locale.ENGLISH and
        // "ba-MY" gives ms-MY.
        String create_locale_index = SharedPrefsUtils.getStringWithContext(mContext, "locale_select_index");
        switch (create_locale_index) {//nosonar
            case "tw":
                target_local = Locale.TAIWAN;
                break;
            case "HK":
                target_local = Locale.forLanguageTag("zh-HK");
                break;
            case "MY":
                target_local = Locale.forLanguageTag("ms-MY");
                break;
            case "PH":
                target_local = Locale.ENGLISH;
                break;
            case "cn":
                target_local = Locale.CHINA;
                break;
            case "ba-MY":
                target_local = Locale.forLanguageTag("ms-MY");
                break;
            case "en":
            case "en-SG":
            case "en-MY":
            case "en-PH":
                target_local = Locale.ENGLISH;
                break;
            case "zh-SG":
            case "zh-MY":
            case "zh-PH":
                target_local = Locale.CHINA;
                break;
            case "default":
                // default_Local is assigned only in setLocal, so it is still null if that method
                // has not run.
                target_local = default_Local;
                break;
            default:
                target_local = default_Local;
                break;
        }
        return target_local;
    }

    protected void initViews() {
        // Unlike btn_left, this view is not null-checked, so every layout returned by getLayoutId
        // must contain txt_select_count.
        mSelectCount = findViewById(R.id.txt_select_count);
        mBtnLeft = findViewById(R.id.btn_left);
        if (mBtnLeft != null) {
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftBtnPressed();
                }
            });
        }
        mBtnRight = findViewById(R.id.btn_right);
        // The right-button action is bound to the select-count text, while mBtnRight is only
        // looked up.
        mSelectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonPressed();
            }
        });
        mTxtTitle = findViewById(R.id.txt_title);
        mToolBar = findViewById(R.id.include_toolbar);
        mBottomBar = findViewById(R.id.layout_bottom_bar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below, which need the inflated layout.
        setContentView(getLayoutId());
        //Android 15 (API Level 35)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            // Content is drawn under the system bars, so the listener below supplies padding
            // instead.
            getWindow().setDecorFitsSystemWindows(false);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // 适配 Android 15(api 35) edge to edge 新特性
                v.setPadding(insets.left, 0, insets.right, insets.bottom);
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsets;
            });
        }
        // The Crouton style is built before initViews, so subclass overrides of initViews can
        // already use CROUTON_ALERT.
        initCroutonStyle();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any Croutons still queued for this activity so they are not shown after it is
        // gone.
        Crouton.clearCroutonsForActivity(this);
    }

    protected void onLeftBtnPressed() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        collectLifeStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestPermissionCode) {
            // An empty result array, which arrives when the request is interrupted, is reported as
            // a denial.
            if (grantResults.length == 0) {
                if (onPermissionListener != null){
                    onPermissionListener.onPermissionDenied();
                }
                return;
            }
            for (int i = 0; i < grantResults.length; i++) {
                int gr = grantResults[i];
                // This tests the first requested permission on every pass, not permissions[i];
                // when it is the partial-media permission, the first result that is not DENIED
                // ends the loop as granted.
                if (permissions[0].equals(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)){
                    // partial media access counts as granted unless explicitly denied
                    if (gr != PackageManager.PERMISSION_DENIED){
                        break;
                    }
                }else if (gr != PackageManager.PERMISSION_DENIED){
                    // Granted results are skipped, so the first denied one decides the outcome and
                    // later ones are never examined.
                    continue;
                }
                // A denial with no rationale to show is treated as "don't ask again"; for example,
                // a denied CAMERA result for which shouldShowRequestPermissionRationale returns
                // false calls onPermissionDeniedWithDoNotAskAgain.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    if (onPermissionListener !=null){
                        onPermissionListener.onPermissionDeniedWithDoNotAskAgain();
                    }
                    return;
                }else {
                    if (onPermissionListener != null){
                        onPermissionListener.onPermissionDenied();
                    }
                    return;
                }
            }
            // Reached only when no result was DENIED or the partial-media case broke out of the
            // loop.
            if (onPermissionListener != null){
                onPermissionListener.onPermissionGranted();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        collectLifeStart();
    }

    protected void onRightButtonPressed() {
    }

    /**
     * Returns true only when every listed permission is granted; with no arguments it returns
     * true.
     */
    public boolean checkPermissions(String... permissions) {
        for (String str : permissions) {
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void permissionDenied(@StringRes int cancelRes){
        // Defaults to leaving the screen after the dialog is answered.
        permissionDenied(cancelRes,true);
    }

    public void permissionDenied(@StringRes int cancelRes, boolean finishCurrentPage) {
        CommonDialog dialogPermission = new CommonDialog(this);
        // Cancel closes the dialog and, if finishCurrentPage is set, goes back at once.
        dialogPermission.setHintTitle(cancelRes).setHintButtonDoubleLeft(PermissionDialogText.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPermission.dismiss();
                if (finishCurrentPage){
                    onBackPressed();
                }
            }
        }).setHintButtonDoubleRight(PermissionDialogText.settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPermission.dismiss();
                // Opens the system page with this app's details.
                AppUtils.launchAppDetailsSettings();
                /**
                 * 打开设置界面时，延时0.4S进行关闭当前页面
                 */
                if (finishCurrentPage){
                    // The main-thread handler runs onBackPressed only after the settings screen
                    // has been launched.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 400);
                }
            }
        })
                .show();
    }

    public void requestUsePermissions(OnPermissionListener listener,String... permissions){
        // Stored before the check so that the result callback can reach this listener when the
        // system dialog is needed.
        onPermissionListener = listener;
        if (checkPermissions(permissions)){
            // If everything is already granted, the listener is called right away and no system
            // request is made.
            listener.onPermissionGranted();
        }else {
            android.app.Activity context = this;
            // When this activity is hosted inside a TabActivity, the request is made through that
            // parent.
            if (getParent() != null && getParent() instanceof TabActivity){
                context = getParent();
            }
            ActivityCompat.requestPermissions(context, permissions, requestPermissionCode);
        }
    }

    public Context setLocal(final Context newBase) {
        // Saved here because getSetLanguageLocale falls back to this value for "default" or
        // unknown keys.
        default_Local = getSystemLocale(newBase);
        if (!TextUtils.isEmpty(default_Local.getCountry()) && BaseApplication.getInstance() != null) {
            // The country is stored only when it is non-empty and the application instance exists.
            SharedPrefsUtils.putString("Country", default_Local.getCountry());
        }
        Locale target_local = getSetLanguageLocale(newBase);
        return updateResources(newBase, target_local);
    }

    //Androi api 24 及以上 进行Locale 更新
    @TargetApi(Build.VERSION_CODES.N)
    public Context updateResources(Context context) {
        Locale targetLocale = BaseApplication.getInstance().resolveLocale(context);

        Configuration configuration = context.getResources().getConfiguration();

        configuration.setLocale(targetLocale);
        if (targetLocale != null) {
            configuration.setLocales(new LocaleList(targetLocale));
        }

        return context.createConfigurationContext(configuration);
    }

    private Context updateResources(Context context, Locale targetLocale) {
        // Also changes the JVM-wide default locale, which affects every Locale-dependent
        // formatting call in the process.
        Locale.setDefault(targetLocale);
        Resources resources = context.getResources();

        // Works on a copy, so the configuration of the passed context itself is left unchanged.
        Configuration configuration = new Configuration(resources.getConfiguration());

        configuration.setLocale(targetLocale);
        return context.createConfigurationContext(configuration);
    }
    /**
     * Gives the two denial callbacks default empty bodies, so only onPermissionGranted is
     * required.
     */
    private interface PermissionListener {
        void onPermissionGranted();
        default void onPermissionDenied(){}
        default void onPermissionDeniedWithDoNotAskAgain(){}
    }
    /**
     * The public type that callers subclass; both denial callbacks do nothing unless overridden.
     */
    public abstract static class OnPermissionListener implements PermissionListener{
        public abstract void onPermissionGranted();
        @Override
        public void onPermissionDenied() {}

        @Override
        public void onPermissionDeniedWithDoNotAskAgain() {}

    }
}
