/*
 * Connects the Honor push client to the shared token upload. startPush checks device support,
 * initializes the client and requests a token, and the callback passes that token to handleToken.
 * handleToken drops empty tokens and repeats of the last handled token, then calls pushTokenBind
 * with channel "honor". stopPush forgets the last token and asks the client to delete it, so after
 * a restart even an identical token is uploaded again.
 */
package com.mk.push.service;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.mk.push.utils.CLog;

public class HonorPushService extends BasePushService {
    private static final String TAG = "honor-push";
    private static HonorPushService pushService;
    /**
     * Shared by all callers and read or written only under the class lock; it lets repeated
     * callbacks carrying the same token skip a second upload.
     */
    private static String lastHandledToken;

    private HonorPushService() {
    }

    public static HonorPushService getInstance() {
        synchronized (HonorPushService.class) {
            if (pushService == null) {
                pushService = new HonorPushService();
            }
        }
        return pushService;
    }

    /**
     * Being static, it can be called without an instance. The check and the update happen under
     * one lock, so of two concurrent calls with the same token only one uploads. The upload itself
     * runs outside the lock.
     */
    public static void handleToken(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            CLog.e(TAG, "Honor Push returned an empty token");
            return;
        }
        synchronized (HonorPushService.class) {
            if (token.equals(lastHandledToken)) {
                CLog.d(TAG, "Ignore duplicated Honor Push token callback");
                return;
            }
            // Recorded before the upload, so a failed bind is not retried for the same token until
            // stopPush clears this value.
            lastHandledToken = token;
        }
        try {
            BasePushService.pushTokenBind(context, token, "honor");
        } catch (Exception e) {
            CLog.e(TAG, "Failed to bind Honor Push token", e);
        }
    }

    @Override
    public String getPushName() {
        return "honor";
    }

    @Override
    public void startPush(Context context) {
        HonorPushClient client = HonorPushClient.getInstance();
        if (!client.checkSupportHonorPush(context)) {
            CLog.e(TAG, "Honor Push is not supported on this device");
            return;
        }
        client.init(context.getApplicationContext(), true);
        client.getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String token) {
                handleToken(context, token);
            }

            @Override
            public void onFailure(int code, String msg) {
                CLog.e(TAG, "Failed to get Honor Push token: " + code + ", " + msg);
            }
        });
    }

    @Override
    public void stopPush(Context context) {
        synchronized (HonorPushService.class) {
            lastHandledToken = null;
        }
        HonorPushClient.getInstance().deletePushToken(new HonorPushCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                CLog.i(TAG, "Honor Push token deleted");
            }

            @Override
            public void onFailure(int code, String msg) {
                CLog.e(TAG, "Failed to delete Honor Push token: " + code + ", " + msg);
            }
        });
        super.stopPush(context);
    }
}
