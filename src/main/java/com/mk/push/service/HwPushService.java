/*
 * Runs the HMS push channel. startPush fetches a token on a background thread, uploads it with
 * channel "huawei" and turns push on. It also registers a receiver once for a private broadcast
 * action; that receiver logs any "msg" extra and uploads a "token" extra when the stored config
 * enables this channel and the ROM is EMUI or Huawei. stopPush deletes the token on another
 * thread, and destory unregisters the receiver so a later start can register again.
 * setHWBadgeNumber sets the launcher badge count through the Huawei or Honor launcher provider,
 * chosen by which home app resolves.
 */
package com.mk.push.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.mk.push.PushConfig;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.mk.push.utils.Rom;

import config.AppServicesConfig;

import tasks.ResultTask;
import tasks.TaskCompleteListener;

public class HwPushService extends BasePushService {

    public static final String TAG = "hw-log";
    private static HwPushService pushService;
    int badgeNum = 0;
    /**
     * Null until startPush registers it and null again after destory; the null check keeps
     * startPush from registering a second receiver.
     */
    HwServiceReceiver receiver;

    /**
     * Creates the shared instance lazily under the class lock, so concurrent first calls still get
     * the same object.
     */
    public static final HwPushService getInstence() {
        synchronized (HwPushService.class) {
            if (pushService == null) {
                pushService = new HwPushService();
            }
        }
        return pushService;
    }

    @Override
    public String getPushName() {
        return "huawei";
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void startPush(Context context) {
        // The token fetch runs independently of the receiver registration below, because the
        // fetched token goes straight to pushTokenBind.
        getToken(context);
        if (receiver == null) {
            try {
                receiver = new HwServiceReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.huawei.codelabpush.mk.action");
                // RECEIVER_NOT_EXPORTED is available from API 33. Older releases take only
                // senders holding the app's signature permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs on a new thread because the HMS token calls block and must not run on the main thread.
     * The app id is read from the app services config under client/app_id.
     */
    private void deleteToken(final Context mContext) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AppServicesConfig.fromContext(mContext).getString("client/app_id");
                    HmsInstanceId.getInstance(mContext).deleteToken(appId,
                            "HCM");
                    CLog.i(TAG, "deleteToken success.");
                } catch (ApiException e) {
                    // Only ApiException is caught here.
                    CLog.e(TAG, "deleteToken failed." + e);
                }
            }
        };

        thread.start();
    }

    public void showLog(final String log) {
        CLog.i(TAG, log);
    }

    /**
     * The background thread reads the app id, requests the token, uploads it only when it is
     * non-empty, then calls turnOnPush. Any exception, including a failed getToken, is logged and
     * skips the remaining steps, so turnOnPush is not reached in that case.
     */
    private void getToken(final Context mContext) {
        // 申请华为Push Token
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AppServicesConfig.fromContext(mContext).getString("client/app_id");
                    showLog("get appid" + appId);
                    String token = HmsInstanceId.getInstance(mContext).getToken(appId,
                            "HCM");
                    showLog("get token:" + token);
                    // An empty result uploads nothing. The receiver's "token" extra is the other
                    // path that can reach pushTokenBind.
                    if (!TextUtils.isEmpty(token)) {
                        pushTokenBind(mContext, token, getPushName());
                    }
                    HmsMessaging.getInstance(mContext).turnOnPush().addCompleteListener(new TaskCompleteListener<Void>() {
                        @Override
                        public void onComplete(ResultTask<Void> task) {
                            if (task.isSuccessful()) {
                                showLog("turnOnPush Complete");
                            } else {
                                showLog("turnOnPush failed: cause=" + task.getException().getMessage());
                            }
                        }
                    });

                } catch (Exception e) {
                    CLog.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * Resolves the default home activity and returns "" when none resolves. An empty name matches
     * neither launcher check in setHWBadgeNumber, so no badge is sent.
     */
    private static String getLauncherPackageName(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = context.getApplicationContext()
                .getPackageManager().resolveActivity(intent, 0);
        if (res == null || res.activityInfo == null) {
            return "";
        }

        return res.activityInfo.packageName;
    }

    /**
     * 设置角标
     */
    public static void setHWBadgeNumber(Context context,
                                        int number) {
        // Both branches send the same bundle of package, class and count through
        // ContentResolver.call, and only the provider authority differs. A number below zero sends
        // nothing.
        String lanucherName = getLauncherPackageName(context);
        CLog.i(TAG, "hw onReceive lanucherName==" + lanucherName
                + "number 11==" + number);
        if ("com.huawei.android.launcher".equals(lanucherName)
                && number >= 0) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("package", "com.example.ecollege");
                bundle.putString("class", "com.hp.torderio.ui.activity.SplashActivity");
                bundle.putInt("badgenumber", number);
                context.getContentResolver().call(
                        Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // At most one of the two branches runs, since the launcher name can equal only one of the
        // two strings.
        if ("com.hihonor.android.launcher".equals(lanucherName)
                && number >= 0) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("package", "com.example.ecollege");
                bundle.putString("class", "com.hp.torderio.ui.activity.SplashActivity");
                bundle.putInt("badgenumber", number);
                context.getContentResolver().call(
                        Uri.parse("content://com.hihonor.android.launcher.settings/badge/"),
                        "change_badge", null, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void destory(Context context) {
        // Copied to a local so the field can be cleared afterwards. The field is reset even when
        // unregisterReceiver throws, for example if the receiver was never registered on this
        // context.
        HwServiceReceiver registered = this.receiver;
        if (registered != null) {
            try {
                context.unregisterReceiver(registered);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.receiver = null;
        }
    }

    @Override
    public void stopPush(Context context) {
        // deleteToken returns at once, and the deletion finishes later on its own thread.
        deleteToken(context);
        super.stopPush(context);
    }

    /**
     * An inner class, so it uses the enclosing instance's showLog and getPushName.
     */
    public class HwServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            CLog.i(TAG, "hw onReceive onReceive 11==");
            if (bundle != null) {
                if (bundle.getString("msg") != null) {
                    String rstVal = bundle.getString("msg");
                    showLog(rstVal);
                }
            }
            // Runs regardless of the msg check above, so one intent may both log a message and
            // upload a token.
            if (intent.hasExtra("token")) {
                try {
                    String token = intent.getStringExtra("token");
                    if (!TextUtils.isEmpty(token)) {
                        String parmas = PreferenceUtil
                                .getString(context, "push_parmas");
                        if (PushStringUtils.isBlank(parmas)) {
                            CLog.e("Push SDK", " error get push config");
                            return;
                        }
                        PushConfig pushConfig = new Gson()
                                .fromJson(parmas, PushConfig.class);
                        // An upload needs an EMUI or Huawei ROM, a parsed config and isEnableHW
                        // returning true. Otherwise the token is dropped without a log.
                        if (Rom.isEmui() || Rom.isHuawei()) {
                            if (pushConfig != null && pushConfig.isEnableHW()) {
                                pushTokenBind(context, token, getPushName());
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
