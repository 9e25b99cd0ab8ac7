/*
 * Static helpers shared across the app: number and version formatting, user-agent and id strings,
 * package and launcher queries, network and status-bar lookups, and UI pieces such as the
 * permission popup, the hint dialog and the permission tip bar. Most methods stand alone. The
 * shared state is the popupWindow field, set by showPermissionPopup and cleared by
 * dismissPopupDelayed, the lastClickTime stamp behind isClickAllowed, and the uuid entry kept in
 * MKCGlobal's local storage. Package checks feed openAppOrDownload, which either opens a deep link
 * through openDeepLink or sends the user to a download page through openUrl.
 */
package com.hp.torderio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.R;
import com.hp.torderio.config.MKCGlobal;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.widget.CommonDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

public class AppUtils2 {

    /**
     * The popup most recently shown by showPermissionPopup. dismissPopupDelayed dismisses it and
     * sets this back to null, so a second dismissal does nothing.
     */
    public static PopupWindow popupWindow;

    /**
     * Package names compared in openAppOrDownload: this one and the third share one download page,
     * and any other uninstalled package goes to the other page.
     */
    public static String xiaofuPackageName = "com.torderio.cn.xiaofu";
    public static String rcappPackageName = "cn.com.marykayebiz.rcapp";
    public static String ecollegePackageName = "com.torderio.china.ecollege";

    /**
     * Scale applied to the status bar height in getStatusBarHeight; the null check there lets the
     * field be cleared without breaking that method.
     */
    public static DeviceScaleProvider deviceScale = new DeviceScaleProvider();

    /**
     * 修改View大小
     */
    public static void setViewSize(View view, int width, int height) {
        // A null view is ignored. A view with no layout params yet throws on the width assignment
        // and the exception is caught, so its size stays as it was.
        if (view == null) {
            return;
        }
        try {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears the saved session through PrefsUtils.
     */
    public static void init() {
        PrefsUtils.clearSession();
    }

    /**
     * 数字大于 9999 显示 n 万
     */
    public static String formatNumber(int num) {
        if (num <= 9999) {
            return num + "";
        } else {
            // Only values from 10000 upward get here, so the text has at least five digits: 10000
            // gives "1.0万". Negative numbers all stay on the plain branch above.
            return formatTenThousand(num);
        }
    }

    /**
     * Puts a point four digits from the right and keeps one digit after it, truncating rather than
     * rounding. 12345 gives "1.2345" and then "1.2万"; 19999 gives "1.9万". Fewer than four digits
     * makes substring throw.
     */
    public static String formatTenThousand(int a) {
        // s holds every digit but the last four, and s1 holds the last four; 123456 splits into
        // "12" and "3456", giving "12.3万".
        String s = (a + "").substring(0, (a + "").length() - 4);
        String s1 = (a + "").substring((a + "").length() - 4);

        return new StringBuffer(s).append(".").append(s1).toString().substring(0, s.length() + 2) + "万";
    }

    /**
     * App名称
     */
    public static String getAppName(Context context) {
        // Reads the label of this app's own package. Null is returned only if the package manager
        // cannot find that package.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            int labelRes = applicationInfo.labelRes;
            return applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatVersion(int versionCode) {
        // A version code of 1 is shown as a fixed version name; any other code is printed as its
        // plain number.
        return versionCode == 1 ? "5.4.0" : String.valueOf(versionCode);
    }

    /**
     * Builds a user-agent fragment that starts with a space: app name, a platform segment, then
     * the version name and build number in parentheses, all from MKCSettings. When the
     * UrlValidator check below is true, the platform segment also carries the OS version from that
     * same object.
     */
    public static String getUserAgent() {
        MKCSettings settings = MKCSettings.INSTANCE;
        String appName = settings.getAppName();
        String appVersionName = settings.getAppVersionName();
        String buildNum = settings.getBuildNumber();
        UrlValidator osVersionHelper = UrlValidator.INSTANCE;
        if (osVersionHelper.isHuaweiSystem()) {
            return " Acme/" + appName + "/OpenHarmony " + osVersionHelper.getOsVersion() + "/" + appVersionName + "(" + buildNum + ")";
        } else {
            return " Acme/" + appName + "/Android/" + appVersionName + "(" + buildNum + ")";
        }
    }

    public static String getAppId() {
        // Which of the two ids is returned depends only on whether AppConfig has been initialized
        // at the time of the call.
        return AppConfig.INSTANCE.isInitialized() ?
                "YOUR_APP_ID" : "YOUR_DEFAULT_APP_ID";
    }

    public static String getDefaultLauncherPackage(Context context) {
        // Resolves the activity that answers the home intent. An empty string, not null, means
        // nothing resolved or the result carried no activity info.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null) {
            return "";
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo == null) {
            return "";
        }
        return activityInfo.packageName;
    }

    public static ArrayList<String> getInstalledMapApps(Context context) {
        // The else-if chain checks the three map packages in a fixed order and stops at the first
        // installed one. The list therefore holds at most one name, and it is empty when none is
        // installed.
        ArrayList<String> tuple = new ArrayList<>();
        if (isPackageInstalled(context, "com.baidu.BaiduMap")) {
            tuple.add("baidu");
        } else if (isPackageInstalled(context, "com.autonavi.minimap")) {
            tuple.add("gaode");
        } else if (isPackageInstalled(context, "com.tencent.map")) {
            tuple.add("qq");
        }

        return tuple;
    }

    public static String getNetworkType() {
        // Needs BaseApplication to have a current activity to get the connectivity service from.
        // The result is "" when no network is connected, or when the connected one is neither
        // Wi-Fi nor mobile.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance()
                .getCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        String netType = "";
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI)
                netType = "WIFI";
            else if (type == ConnectivityManager.TYPE_MOBILE)
                netType = "MOBILE";
        }
        return netType;
    }

    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getOrCreateUuid() {
        MKCGlobal global = MKCGlobal.INSTANCE;
        // A null or empty stored value counts as missing.
        String uuid = global.getLocalStorage().getString("uuid");
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        // Generate a new UUID
        String appId = UUID.randomUUID().toString();
        // Storing the new value makes every later call return this same id for as long as the uuid
        // entry stays in local storage.
        global.getLocalStorage().put("uuid", appId);
        return appId;
    }

    /**
     * The privacy agreement's version suffix: a new version asks for the agreement again.
     */
    public static String getAppPrivacyVersionName(int version) {
        // Version 3 gives "_V3".
        return "_V" + version;
    }

    public static String getAppUserAgent() {
        return " AcmeOne/" + MKCSettings.INSTANCE.getAppVersionName();
    }

    public static int getStatusBarHeight() {
        int result = 0;
        try {
            Resources resources = BaseApplication.getInstance().getResources();
            // The dimension is looked up by name in the platform resources. If it isn't there the
            // id is 0, the size lookup throws, and the catch leaves the result at 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            result = resources.getDimensionPixelSize(resourceId);
            if (deviceScale != null) {
                // The pixel size is scaled and then truncated: 24 px with a factor of 1.4 gives
                // 33.6, so 33 is returned.
                result = (int) (result * deviceScale.getScaleFactor());
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static void dismissPopupDelayed(View view) {
        // Posting to the view's queue runs the dismissal on the UI thread after the work already
        // queued there, not during the caller's current step.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty names count as not installed. GET_UNINSTALLED_PACKAGES also matches
        // packages that were removed but kept their data, so those report true as well.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isHarmonyOs() {
        // A true result from the UrlValidator check wins. Otherwise the brand is read by
        // reflection from BuildEx, and any failure there, such as the class not existing, yields
        // false.
        if (UrlValidator.INSTANCE.isHuaweiSystem()) {
            return true;
        }

        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The brand comparison ignores case.
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Time of the last call to isClickAllowed, shared by every caller in the process.
     */
    private static long lastClickTime = 0;

    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // The stamp is updated even when the click is refused, so taps 600 ms apart are all
        // refused after the first: at 600 and at 1200 the gap from the previous tap is 600, which
        // is under 1000.
        boolean allowed = currentTime - lastClickTime >= 1000;
        lastClickTime = currentTime;
        return allowed;
    }

    public static List<String> parseStringList(String jsonArrayStr) {
        List<String> result = new ArrayList<>();
        try {
            // Text that does not parse as a JSON array gives an empty list. A JSONException while
            // reading elements returns the items collected up to that point.
            JSONArray jsonArray = new JSONArray(jsonArrayStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void openDeepLink(Context mContext, String url) {
        try {
            // The URL is percent-decoded before parsing. NEW_TASK lets a context that is not an
            // activity start the link. A failure, such as no app handling the link, shows a toast
            // instead of reaching the caller.
            Uri uri = Uri.parse(URLDecoder.decode(url));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, "无法打开APP", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public static void openAppOrDownload(String packageName, String deepUrl, Context context) {
        // Installed apps are opened through the deep link. Otherwise the package name picks which
        // download page is opened.
        if (isPackageInstalled(context, packageName)) {
            openDeepLink(context, deepUrl);
        } else if (packageName.equals(xiaofuPackageName) || packageName.equals(ecollegePackageName)) {
            openUrl(context, "https://www.mobile.example");
        } else {
            openUrl(context, "https://mall.shop.example/downloads/rcapp");
        }
    }

    public static void openUrl(Context context, String url) {
        // Unlike openDeepLink, this sets no NEW_TASK flag and catches nothing, so a failure to
        // start the activity reaches the caller.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void showPermissionPopup(String permissionType, View anchorView, Context mContext, Resources resources, View view) {
        // Inflated without a parent, since the popup window becomes its container.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_permission_popup, null);

        ImageView imgIco = layout.findViewById(R.id.img_ico);
        TextView txtTitle = layout.findViewById(R.id.txt_title);
        TextView txtContent = layout.findViewById(R.id.txt_content);

        // permissionType is matched against the ChatPermissionType names. Anything unmatched, null
        // included, falls through to the notification text.
        if (ChatPermissionType.MICROPHONE.toString().equals(permissionType)) {
            //麦克风权限
            txtTitle.setText(resources.getString(R.string.chat_microphone_permission_title));
            txtContent.setText(resources.getString(R.string.chat_microphone_permission_content));
        } else if (ChatPermissionType.CAMERA.toString().equals(permissionType)) {
            //摄像头权限
            txtTitle.setText(resources.getString(R.string.chat_camera_permission_title));
            txtContent.setText(resources.getString(R.string.chat_camera_permission_content));
        } else if (ChatPermissionType.PHONE.toString().equals(permissionType)) {
            //语音和视频通话权限
            txtTitle.setText(resources.getString(R.string.chat_phone_permission_title));
            txtContent.setText(resources.getString(R.string.chat_phone_permission_content));
        } else if (ChatPermissionType.CALENDAR.toString().equals(permissionType)) {
            txtTitle.setText(resources.getString(R.string.chat_camera_add_title));
            txtContent.setText(resources.getString(R.string.chat_camera_add_content));
        } else {
            //通知权限
            txtTitle.setText(resources.getString(R.string.rc_notice_permission_title));
            txtContent.setText(resources.getString(R.string.rc_notice_permission_content));
        }

        // The popup fills the screen, takes focus and ignores outside touches. It is stored in
        // popupWindow so that dismissPopupDelayed can close it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(layout);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#78797A")));
        popupWindow.update();
        // Shown at the top of view's window, 150 px down; view only supplies the window to attach
        // to.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 150);
    }

    public static void showHintDialog(@NotNull Context context,@NotNull String msg) {
        // The single button dismisses the dialog only while it is still showing.
        CommonDialog hintDialog = new CommonDialog(context);
        hintDialog.setHintTitle(msg);
        hintDialog.setHintButtonSingle(R.string.dialog_btn_i_know, new View.OnClickListener() {//我知道了
            @Override
            public void onClick(View view) {
                if (hintDialog != null && hintDialog.isShowing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.show();
    }


    /** From Android 14 media is picked through the system picker, which needs no media permission. */
    public static boolean useSystemPicker() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * While a permission request is open, a bar at the top of container says what the permission
     * (a ChatPermissionType name) is for; hidePermissionTip takes it away.
     */
    public static void showPermissionTip(String type, android.widget.FrameLayout container, Context context, Resources resources, View root) {
        // Returns without adding anything when there is no container, or when a tip with
        // PERMISSION_TIP_TAG is already in it, so repeated calls never stack bars.
        if (container == null || container.findViewWithTag(PERMISSION_TIP_TAG) != null) {
            return;
        }
        int text;
        try {
            // Only CALENDAR gets its own text. Any other constant, and any name that is not a
            // constant, gets the storage text.
            text = ChatPermissionType.valueOf(type) == ChatPermissionType.CALENDAR ? R.string.permission_tip_calendar : R.string.permission_tip_storage;
        } catch (IllegalArgumentException e) {
            text = R.string.permission_tip_storage;
        }
        TextView tip = new TextView(context);
        tip.setTag(PERMISSION_TIP_TAG);
        tip.setText(resources.getString(text));
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC333333);
        // 12 dp converted to pixels: at density 3.0 that is 36 px on each side.
        int pad = (int) (12 * resources.getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        container.addView(tip, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public static void hidePermissionTip(android.widget.FrameLayout container) {
        // A null container, or one without a tip, is left as it is.
        View tip = container == null ? null : container.findViewWithTag(PERMISSION_TIP_TAG);
        if (tip != null) {
            container.removeView(tip);
        }
    }

    /**
     * Tag that marks the tip view; both tip methods use it to find the single bar in container.
     */
    private static final String PERMISSION_TIP_TAG = "permission_tip";
}
