/*
 * Runs the Oppo push channel through HeytapPushManager. startPush records the context. On an Oppo
 * ROM that supports push, it reads the app key and secret from manifest values, registers with
 * them and asks for notification permission. The result arrives on iCallBackResultService, which
 * uploads the register id as the token with channel "oppo" when the response code is 0. stopPush
 * unregisters under the same ROM and support check. setOppoBadgeNumber sets the launcher badge
 * through the system badge provider.
 */
package com.mk.push.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.mk.push.opush.util.TestModeUtil;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.mk.push.utils.Rom;

public class OppoPushService extends BasePushService {
    private static OppoPushService pushService;
    /**
     * Set on every startPush; onRegister reads it, so registration must go through startPush for
     * pushTokenBind to receive a context.
     */
    private Context mContext;

    private OppoPushService() {
    }

    public static final OppoPushService getInstence() {
        synchronized (OppoPushService.class) {
            if (pushService == null) {
                pushService = new OppoPushService();
            }
        }
        return pushService;
    }

    /**
     * Any exception from the provider call, such as no provider serving the badge authority, is
     * caught and only printed.
     */
    public static void setOppoBadgeNumber(Context context, int number) {

        try {
            Bundle extras = new Bundle();
            extras.putString("app_packageName", "com.example.ecollege");
            extras.putString("app_className", "com.hp.torderio.ui.activity.SplashActivity");
            extras.putInt("app_badgeCount", number);
            context.getContentResolver().call(Uri.parse(
                    "content://com.android.badge/badge"),
                    "setAppBadgeCount", null, extras);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getPushName() {
        return "oppo";
    }

    @Override
    public void startPush(Context context) {
        mContext = context;
        // Both checks must pass. On any other device, startPush only records the context.
        if (Rom.isOppo() && HeytapPushManager.isSupportPush(context)) {
            try {
                String key = PushStringUtils.getManifestValue(context, "oppo_appKey");
                String secret = PushStringUtils.getManifestValue(context, "oppo_appSecret");
                CLog.d("BasePushService", key);
                // The key and secret are set and also passed to register. An exception from any of
                // these calls is logged and skips the steps after it, including the permission
                // request.
                HeytapPushManager.setAppKeySecret(key, secret);
                HeytapPushManager.register(context, key, secret, iCallBackResultService);
                HeytapPushManager.requestNotificationPermission();
            } catch (Exception e) {
                CLog.d("BasePushService", "params:" + e.getMessage());
                TestModeUtil.addLogString(e.getLocalizedMessage());
            }
        }

    }

    @Override
    public void stopPush(Context context) {
        if (Rom.isOppo() && HeytapPushManager.isSupportPush(context)) {
            try {
                HeytapPushManager.unRegister();
            } catch (Exception e) {
                e.printStackTrace();
                TestModeUtil.addLogString(e.getLocalizedMessage());
            }
        }
        super.stopPush(context);
    }

    private void showResult(@Nullable String title, @NonNull String message) {
        CLog.d("OPPO PSUH ", title + ":" + message);
    }

    /**
     * Field initializers run when the instance is created, so this callback exists before
     * startPush hands it to register. Its methods read mContext and getPushName from the enclosing
     * instance.
     */
    private ICallBackResultService iCallBackResultService = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerID) {
            CLog.d("BasePushService", "onRegister=" + responseCode + "," + registerID);
            // Code 0 means success, and registerID is then the token sent to the server. On
            // failure the same parameter is logged as the message.
            if (responseCode == 0) {// 注册成功
                showResult("注册成功", "registerId:" + registerID);
                try {
                    pushTokenBind(mContext, registerID, getPushName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//注册失败
                showResult("注册失败", "code=" + responseCode + ",msg=" + registerID);
            }
        }

        @Override
        public void onUnRegister(int responseCode) {
            CLog.d("BasePushService", "onUnRegister=" + responseCode);
            if (responseCode == 0) {// 注销成功
                showResult("注销成功", "code=" + responseCode);
            } else {// 注销失败
                showResult("注销失败", "code=" + responseCode);
            }
        }

        // 设置推送时间回调
        @Override
        public void onSetPushTime(int responseCode, String pushTime) {
            CLog.d("BasePushService", "onSetPushTime=" + responseCode + "," + pushTime);
            showResult("SetPushTime", "code=" + responseCode + ",result:" + pushTime);
        }

        // 获取通知状态回调
        @Override
        public void onGetNotificationStatus(int responseCode, int status) {
            CLog.d("BasePushService", "onGetNotificationStatus=" + responseCode + "," + status);
            // Only a response code and a status that are both 0 are reported as normal; any other
            // pair is logged as an error.
            if (responseCode == 0 && status == 0) {
                showResult("通知状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                showResult("通知状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        // Push状态回调
        @Override
        public void onGetPushStatus(int responseCode, int status) {
            CLog.d("BasePushService", "onGetPushStatus=" + responseCode);
            if (responseCode == 0 && status == 0) {
                showResult("Push状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                showResult("Push状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        @Override
        public void onError(int errorCode, String exceptionMessage) {
            // Errors are only logged, with no retry and no change of state.
            CLog.d("BasePushService", "onError=" + errorCode + "," + exceptionMessage);
        }
    };
}
