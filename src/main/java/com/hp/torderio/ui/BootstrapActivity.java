/*
 * Hosting activity that forwards lifecycle, result, permission and configuration events to the
 * application's Lua service whenever one exists. It also persists ShareValueService.shareObject
 * across process recreation. onSaveInstanceState writes the map as JSON under "share_value", and
 * onCreate passes the saved bundle to restore, which rebuilds the nested maps. A first back-key
 * press goes to capBack, which returns true, so the press is consumed. Most view hooks here have
 * empty bodies.
 */
package com.hp.torderio.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.ShareValueService;
import com.hp.torderio.utils.JsonConverter;
import com.hp.torderio.utils.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

import res.ViewIds;

public class BootstrapActivity extends BaseActivity {

    public long exitTime = 0;
    public long lastTime = 0;

    public int getLayoutId() {
        return ViewIds.layout_bootstrap;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    @NonNull
    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    /**
     * The Lua service is initialized before restore, so shared values are rebuilt only after that
     * init call.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().init(savedInstanceState);
        }
        restore(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().onResume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().destory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial back press with a repeat count of 0 goes to capBack. Repeats from a
        // held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return this.capBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Rebuilds the category, key and value nesting from JSON and skips any category or key entry
     * whose value is not a map. For example, {"user":{"token":{"v":1},"x":5}} restores only user
     * to token to {v:1}. Existing categories with the same name are overwritten, and a parse
     * failure is only logged.
     */
    public void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("share_value")) {
            try {
                Object categoryObject = JsonConverter.toMap(savedInstanceState.getString("share_value"));
                if (categoryObject != null) {
                    for (Map.Entry<String, Object> category : ((Map<String, Object>) categoryObject).entrySet()) {
                        if (category.getValue() instanceof Map) {
                            Map<String, Object> mapCategory = (Map<String, Object>) category.getValue();
                            Map<String, Map> categoryNew = new HashMap<>();
                            for (Map.Entry<String, Object> entry : mapCategory.entrySet()) {
                                if (entry.getValue() instanceof Map) {
                                    Map<String, Object> mapTmp = (Map<String, Object>) entry.getValue();
                                    Map mapNew = new HashMap();
                                    for (Map.Entry<String, Object> tmp : mapTmp.entrySet()) {
                                        mapNew.put(tmp.getKey(), tmp.getValue());
                                    }
                                    categoryNew.put(entry.getKey(), mapNew);
                                }
                            }
                            ShareValueService.shareObject.put(category.getKey(), categoryNew);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes a new HashMap copy of the params, so the Lua service receives a different map object
     * from the caller's. Nothing happens when there is no Lua service.
     */
    public static void gotoCap(Map<String, Object> params) {
        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().gotoCap(new HashMap<String, Object>(params));
        }
    }

    /**
     * Returning true tells onKeyDown the back press was handled.
     */
    public boolean capBack() {
        return true;
    }

    public void showPersonalView() {

    }

    public void showAccountSettingsView() {

    }

    public void showBindWeChatView() {
    }

    public void showNativeView() {
    }

    /**
     * Serialization happens before super, so the JSON is in the bundle that gets saved. If it
     * fails, the error is logged and the state is saved without "share_value".
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            outState.putString("share_value", BaseApplication.getInstance().gson.toJson(ShareValueService.shareObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The pending app session gets this result once and is then cleared, so a later result is
        // not delivered to it. The Lua service is called afterwards in either case.
        if (BaseApplication.getInstance().getAppSession() != null) {
            BaseApplication.getInstance().getAppSession().onActivityResult(requestCode, resultCode, data);
            BaseApplication.getInstance().setAppSession(null);
        }

        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils is given the result before the Lua service.
        PermissionUtils.dispatchPermissionResult(requestCode, permissions, grantResults);

        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (BaseApplication.getInstance().getLuaService() != null) {
            BaseApplication.getInstance().getLuaService().onConfigurationChanged(newConfig);
        }
    }

    public void initCap() {

    }

    @Override
    protected void initActionBar() {

    }

    public void close() {

    }

    public void showLoginView() {

    }
}
