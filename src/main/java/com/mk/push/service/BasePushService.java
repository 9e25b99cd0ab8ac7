/*
 * Base for each vendor push channel, and home of the two static calls that report a device's push
 * token to the backend. pushTokenBind first tells the registered token listener. It then reads the
 * JSON config saved under "push_parmas", takes an access token from the manager's handler, and
 * sends an asynchronous PUT to device_id_url/device_id/push_token carrying the token, the channel
 * name, the app and market ids and two subsidiary headers. pushTokenUnBind sends the same request
 * with an empty push token, and cleanToken calls it with the subclass's channel name. Subclasses
 * supply getPushName and startPush.
 */
package com.mk.push.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mk.push.MKPushManager;
import com.mk.push.PushConfig;
import com.mk.push.http.HttpResponseListener;
import com.mk.push.http.OkHttpUtils;
import com.mk.push.model.EmptyResponse;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Headers;

import org.json.JSONException;

public abstract class BasePushService {
    /**
     * The token listener is told before any config or access-token check, so it hears about every
     * token even when the upload is skipped. The method returns without sending when the config is
     * blank, no handler is set or the access token is empty. Exceptions thrown while starting the
     * request are caught and logged, and the outcome arrives later on the listener.
     */
    public static void pushTokenBind(Context context, final String token, final String type) throws JSONException {
        if (MKPushManager.getInstance().getTokenListener() != null) {
            MKPushManager.getInstance().getTokenListener().onToken(type, token);
        }
        String parmas = PreferenceUtil
                .getString(context, "push_parmas");
        if (PushStringUtils.isBlank(parmas)) {
            CLog.e("Push SDK", " error get push config");
            return;
        }
        MKPushManager.AccessTokenHandler accessTokenHandler = MKPushManager
                .getInstance().accessTokenHandler;
        if (accessTokenHandler == null) {
            return;
        }
        String accessToken = accessTokenHandler.getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        CLog.d("Push SDK", "sending token to server. token:" + token);
        // The config is parsed again on each call, so values saved to preferences since the last
        // bind are picked up here.
        final PushConfig pushConfig = new Gson().fromJson(parmas, PushConfig.class);
        HashMap<String, String> queryParams = new HashMap<>();
        // access_token goes in the query map, kept apart from the body fields in requestParams;
        // cusAsync receives the two maps separately.
        queryParams.put("access_token", accessToken);
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("push_token", token);
        requestParams.put("passageway", type);
        requestParams.put("app_id", pushConfig.getApp_id());
        requestParams.put("market_id", pushConfig.getMarket_id());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Subsidiary", pushConfig.getSubsidiary());
        headers.put("x-subsidiary", pushConfig.getX_subsidiary());
        CLog.d("BasePushService", "PushConfig:" + new Gson().toJson(parmas));
        CLog.d("BasePushService", "queryParams:" + new Gson().toJson(queryParams.keySet()));
        CLog.d("BasePushService", "params:" + new Gson().toJson(requestParams));
        CLog.d("BasePushService", "Subsidiary:" + pushConfig.getSubsidiary());
        CLog.d("BasePushService", "x-subsidiary:" + pushConfig.getX_subsidiary());
        try {
            // Example: a device_id_url ending in /devices with device_id 42 gives a PUT to
            // .../devices/42/push_token.
            OkHttpUtils.getInstance().cusAsync(pushConfig.device_id_url + '/'
                            + pushConfig.device_id + '/' + "push_token",
                    "put", requestParams, queryParams, headers, new HttpResponseListener<EmptyResponse>() {
                        @Override
                        public void authFail(int statusCode) {
                            super.authFail(statusCode);
                            CLog.d("BasePushService", "authFail fail");
                            if (MKPushManager.getInstance().getAuthTokenListener()
                                    != null) {
                                MKPushManager.getInstance().getAuthTokenListener()
                                        .onRefreshToken(type, token);
                            }
                        }

                        @Override
                        public void onFailure(
                                Call call,
                                Throwable e) {
                            super.onFailure(call, e);
                            e.printStackTrace();
                            CLog.d("BasePushService", "token regiest fail");
                        }

                        @Override
                        public void onResponse(EmptyResponse response,
                                               Headers resultHeaders) {
                            CLog.d("BasePushService", "token regiest success");
                        }
                    });
        } catch (Exception e) {
            CLog.e("BasePushService", "pushTokenBind error");
            e.printStackTrace();
        }
    }

    /**
     * Clears the server-side token for one channel by sending the bind request with an empty
     * push_token. Unlike pushTokenBind, it notifies no listeners, does not check the access token
     * for emptiness, and on an auth failure only logs.
     */
    public static void pushTokenUnBind(Context context, String type) {
        String parmas = PreferenceUtil
                .getString(context, "push_parmas");
        if (PushStringUtils.isBlank(parmas)) {
            CLog.e("Push SDK", " error get push config");
            return;
        }
        if (MKPushManager.getInstance().accessTokenHandler != null) {
            String accessToken = MKPushManager.getInstance().accessTokenHandler.getAccessToken();
            final PushConfig pushConfig = new Gson().fromJson(parmas, PushConfig.class);
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("access_token", accessToken);
            HashMap<String, String> requestParams = new HashMap<>();
            // The empty push_token is what makes this request an unbind; the URL, the method and
            // every other field match pushTokenBind.
            requestParams.put("push_token", "");
            requestParams.put("passageway", type);
            requestParams.put("app_id", pushConfig.getApp_id());
            requestParams.put("market_id", pushConfig.getMarket_id());
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Subsidiary", pushConfig.getSubsidiary());
            headers.put("x-subsidiary", pushConfig.getX_subsidiary());
            OkHttpUtils.getInstance().cusAsync(pushConfig.device_id_url + '/'
                            + pushConfig.device_id + '/' + "push_token",
                    "put", requestParams, queryParams, headers, new HttpResponseListener<EmptyResponse>() {
                        @Override
                        public void authFail(int statusCode) {
                            super.authFail(statusCode);
                            CLog.d("BasePushService", "authFail fail");
                        }

                        @Override
                        public void onFailure(
                                Call call,
                                Throwable e) {
                            super.onFailure(call, e);
                            e.printStackTrace();
                            CLog.d("BasePushService", "token regiest fail");
                        }

                        @Override
                        public void onResponse(EmptyResponse response,
                                               Headers resultHeaders) {
                            CLog.d("BasePushService", "token regiest success");
                        }
                    });
        }
    }

    /**
     * The returned name is sent as passageway, and cleanToken uses it to unbind the matching
     * channel.
     */
    public abstract String getPushName();

    /**
     * The Honor, Huawei and Oppo services obtain a token asynchronously and pass it to
     * pushTokenBind.
     */
    public abstract void startPush(Context context);

    /**
     * Does nothing by default; the overriding subclasses run their own teardown first and then
     * call this.
     */
    public void stopPush(Context context) {
    }

    /**
     * Does nothing by default; HwPushService overrides it to unregister its broadcast receiver.
     */
    public void destory(Context context) {

    }

    public void cleanToken(Context context) {
        pushTokenUnBind(context, getPushName());
    }
}
