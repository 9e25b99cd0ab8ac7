/*
 * Picks one vendor push service for the device's ROM, using the enable flags in PushConfig, and
 * forwards start, stop, token-clearing and teardown calls to it. initPushConfig sets the context
 * and config, saves the config as JSON in preferences and resolves the service. When the in-memory
 * config is null, getPushConfig reads it back from preferences. registerPushService also creates
 * the "mkPush" notification channel. Token and auth-token listeners are stored here and handed out
 * through getters.
 */
package com.mk.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.service.BasePushService;
import com.mk.push.service.HonorPushService;
import com.mk.push.service.HwPushService;
import com.mk.push.service.OppoPushService;
import com.mk.push.service.VivoPushService;
import com.mk.push.service.XmPushService;
import com.mk.push.utils.CLog;
import com.mk.push.utils.Rom;
import com.vivo.push.PushClient;

public class MKPushManager {
    /**
     * Preference key that initPushConfig writes the Gson JSON under and getPushConfig reads it
     * back from.
     */
    public static final String PUSH_PARAMS_KEY = "push_parmas";
    Context mContext;
    public PushConfig pushConfig;

    private static MKPushManager instance;
    /**
     * Created on the first call and reused after that, so config, context and the resolved service
     * are shared by every caller.
     */
    public static MKPushManager getInstance(){
        if(instance == null) {
            instance = new MKPushManager();
        }
        return  instance;
    }
    public  AccessTokenHandler accessTokenHandler;

    /**
     * Supplied by the host app through the public accessTokenHandler field.
     */
    public interface AccessTokenHandler {
        String getAccessToken();
    }

    private MKPushManager() {

    }

    /**
     * Rom 状态处理 包
     */
    private BasePushService registerPushService() {
        // Any exception from channel creation or vendor detection is printed and leads to the null
        // return below, which means no push service.
        try {
            // The notification-channel API exists only from Android O, so older devices go
            // straight to vendor selection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = null;

                // Sound is turned off while lights and badges are on. Creating a channel whose id
                // already exists keeps the settings the user has changed, so repeating this on
                // every resolution is harmless.
                notificationChannel = new NotificationChannel("mkPush", "重要消息", NotificationManager.IMPORTANCE_HIGH);


                // Disables the sound for notifications posted to this channel.
                notificationChannel.setSound(null, null);

                // Sets whether notification posted to this channel should display notification lights.
                notificationChannel.enableLights(true);

                // If notification lights are enabled, sets notification lights color for notifications this channel posts.
                notificationChannel.setLightColor(Color.RED);

                // Sets whether notifications posted to this channel can appear as launcher badges.
                notificationChannel.setShowBadge(true);

                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // If no config was ever stored, or the stored JSON fails to parse, this is null and
            // every branch below fails.
            pushConfig = getPushConfig();

            // Branch order decides the vendor when more than one ROM check matches: OPPO (also
            // needs Heytap support), then vivo (also needs PushClient support), Huawei/EMUI,
            // Honor, and Xiaomi last. For example, an OPPO ROM with enableOPPO false falls through
            // to the next checks.
            if (Rom.isOppo() && HeytapPushManager.isSupportPush(mContext)&&pushConfig!=null&&pushConfig.isEnableOPPO()) {
                return OppoPushService.getInstence();
            } else if (Rom.isVivo() &&pushConfig!=null&& pushConfig.isEnableVIVO() && PushClient.getInstance(mContext).isSupport()) {
                return VivoPushService.getInstence();
            } else if ((Rom.isEmui() || Rom.isHuawei()) &&pushConfig!=null&& pushConfig.isEnableHW()) {
                return HwPushService.getInstence();
            } else if (Rom.isHonor() && pushConfig!=null&&pushConfig.isEnableHONOR()) {
                return HonorPushService.getInstance();
            } else  if (Rom.isMiui()  && pushConfig!=null&&pushConfig.isEnableMI()) {
                return XmPushService.getInstence();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cached result of registerPushService. It is filled on demand by getPushService and replaced
     * by initPushConfig.
     */
    private BasePushService pushService;

    public interface OnTokenListener {
        void onToken(String type, String token);
    }

    public interface OnRefreshAuthTokenListener {
        void onRefreshToken(String type, String token);
    }

    private OnTokenListener tokenListener;

    private OnRefreshAuthTokenListener authTokenListener;

    public OnRefreshAuthTokenListener getAuthTokenListener() {
        return authTokenListener;
    }

    public OnTokenListener getTokenListener() {
        return tokenListener;
    }

    /**
     * Nothing is registered or started when no vendor service resolves. Otherwise channels are
     * registered under the config's app_id and the service's simple class name before the service
     * starts.
     */
    public void startPush(Context context) {
        pushConfig = getPushConfig();
        this.mContext = context;
        if (getPushService() != null) {
            ChannelManager.INSTANCE.registerPushChannels(context,pushConfig.app_id,getPushService().getClass().getSimpleName());

            getPushService().startPush(context);
        }
    }

    /**
     * HeytapPushManager.init runs before registerPushService, whose OPPO branch queries
     * HeytapPushManager.isSupportPush. The config is saved so a later launch can call startPush
     * without calling this again.
     */
    public void initPushConfig(Context context, PushConfig pushConfig) {
        this.pushConfig = pushConfig;
        this.mContext = context;
        //oppo初始化
        HeytapPushManager.init(context, CLog.isDebug);
        String value = new Gson().toJson(pushConfig);
        PreferenceUtil.putString(context, PUSH_PARAMS_KEY, value);
        pushService = registerPushService();
    }

    /**
     * The in-memory config wins. Preferences are parsed only when it is null, and a parse
     * exception returns null while the field stays null, so the next call tries again.
     */
    PushConfig getPushConfig() {
        try {
            if(pushConfig==null) {
                String temp = PreferenceUtil.getString(mContext, PUSH_PARAMS_KEY);
                pushConfig = new Gson().fromJson(temp, PushConfig.class);
            }
            return pushConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null result is not cached, so each call retries the resolution until a service is found.
     */
    public BasePushService getPushService() {
        if (pushService == null) {
            pushService = registerPushService();
        }
        return pushService;
    }

    public void stopPush(Context context) {
        if (getPushService() != null)
            getPushService().stopPush(context);
    }

    /**
     * Unlike stopPush, this and destory act only when a service was already resolved, and they
     * never trigger a resolution.
     */
    public void cleanToken(Context context) {
        if (pushService != null)
            getPushService().cleanToken(context);
    }

    public void destory(Context context) {
        if (pushService != null)
            getPushService().destory(context);
    }

    public void setTokenListener(OnTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public void setAuthTokenListener(OnRefreshAuthTokenListener authTokenListener) {
        this.authTokenListener = authTokenListener;
    }
}
