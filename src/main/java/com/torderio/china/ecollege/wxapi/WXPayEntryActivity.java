/*
 * Receives WeChat SDK payment callbacks and forwards them, giving the Lua service the first chance
 * at each intent, request and response. Otherwise it uses the api and handler held by the shared
 * WeixinService. Every response finishes the activity, whichever side handles it.
 */
package com.torderio.china.ecollege.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.WeixinService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    WeixinService weixinService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().handleIntent(getIntent(), this)) {
            return;
        }
        // Only reached when the Lua service declines. After an early return api stays null, so
        // later intents in onNewIntent go only to the Lua service.
        api = WeixinService.Companion.getService().getApi();
        weixinService = WeixinService.Companion.getService();

        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().handleIntent(getIntent(), this)) {
            return;
        }
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().onReq(req)) {
            return;
        }
        // A request the Lua service declines reaches the WeixinService only if onCreate got past
        // its early return.
        if (weixinService != null) {
            weixinService.onReq(req);
        }

    }

    @Override
    public void onResp(BaseResp resp) {
        // Payment results go through onRespPay on the Lua service, not onResp.
        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().onRespPay(resp)) {
            finish();
        } else {
            if (weixinService != null) {
                weixinService.onResp(resp);
            }
            finish();

        }
    }
}
