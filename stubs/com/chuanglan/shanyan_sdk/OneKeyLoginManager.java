package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Chuanglan (Shanyan) carrier one-key login SDK, which can't be had here. The
 * carrier's part is played by the device's own line number (TelephonyManager): phone info gives it
 * masked (code 1022), and login gives a token that carries it (code 1000), which the backend
 * stand-in reads back. Without a line number both fail, as on a device without a SIM.
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private Context context;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appKey, InitListener listener) {
        this.context = context.getApplicationContext();
        listener.getInitStatus(1022, "{\"message\":\"init ok\"}");
    }

    public void clearScripCache(Context context) {
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String number = lineNumber();
        if (number == null) {
            listener.getPhoneInfoStatus(1023, "{\"message\":\"no phone number\"}");
            return;
        }
        String masked = number.length() > 7 ? number.substring(0, 3) + "****" + number.substring(number.length() - 4) : number;
        listener.getPhoneInfoStatus(1022, "{\"number\":\"" + masked + "\",\"protocolName\":\"认证服务条款\",\"protocolUrl\":\"about:blank\"}");
    }

    public void loginAuth(LoginAuthListener listener) {
        String number = lineNumber();
        if (number == null) {
            listener.getLoginTokenStatus(1011, "{\"message\":\"no phone number\"}");
            return;
        }
        String token = Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        listener.getLoginTokenStatus(1000, "{\"token\":\"" + token + "\"}");
    }

    private String lineNumber() {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }
}
