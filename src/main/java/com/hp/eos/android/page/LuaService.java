package com.hp.eos.android.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

/**
 * The optional Lua page engine. BaseApplication loads an implementation by reflection only under
 * one package name; elsewhere it stays null and every caller skips it. Only the members that the
 * app calls are declared.
 */
public interface LuaService {
    void init(Bundle savedInstanceState);

    void initCap(Activity activity, int containerId);

    boolean handleIntent(Intent intent, Object handler);

    boolean onReq(Object req);

    boolean onResp(Object resp);

    boolean onRespPay(Object resp);

    void onResume(Activity activity);

    void onStop();

    void destory();

    int getSize();

    void gotoCap(Map<String, Object> params);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean dealWebviewBack();

    boolean dealPageBack(Activity activity);

    boolean pageRecreaeCheck(Context context);

    void closeFragment(Object service, Object param);

    Object getAppSandbox(Object appSandbox, String key);

    boolean setAppSandbox(Object appSandbox, String key, Object value);

    Object getGlobalSandbox(String key);

    boolean setGlobalSandbox(String key, Object value);

    void logout();

    void reSetStyle();

    void stopBusy();
}
