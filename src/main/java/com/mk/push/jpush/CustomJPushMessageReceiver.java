/*
 * Receives push SDK callbacks and, on registration, reads the stored push configuration JSON from
 * preferences, parses it with Gson and binds the new registration ID through BasePushService only
 * when that configuration enables this channel. The alias, mobile-number and tag result callbacks
 * only defer to the base receiver.
 */
package com.mk.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.mk.push.PushConfig;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.service.BasePushService;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CustomJPushMessageReceiver extends JPushMessageReceiver {

    public final static String TAG = "jpush-log";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        super.onAliasOperatorResult(context, jPushMessage);

    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }


    /**
     * The configuration is read fresh on each registration. A blank stored value logs an error and
     * skips binding, and any parse or bind exception is printed and swallowed, so this callback
     * does not throw back into the SDK.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        CLog.d(TAG, registrationId);
        try {
            String config = PreferenceUtil.getString(context, "push_parmas");
            if (PushStringUtils.isBlank(config)) {
                CLog.e("Push SDK", " error get push config");
                return;
            }
            Gson gson = new Gson();
            PushConfig pushConfig = NBSGsonInstrumentation.fromJson(gson, config, PushConfig.class);
            // A null parse result or a disabled flag leaves the registration ID unbound; the
            // literal third argument is passed through unchanged.
            if (pushConfig != null && pushConfig.isEnableJush()) {
                BasePushService.pushTokenBind(context, registrationId, "aurora");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
