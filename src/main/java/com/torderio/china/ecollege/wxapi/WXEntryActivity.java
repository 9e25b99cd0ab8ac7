/*
 * Receives WeChat SDK callbacks for login and sharing and passes each one to whichever handler
 * takes it. Every entry point first offers the intent, request or response to the application's
 * Lua service. Only if that service declines does the code fall back to the shared WeixinService's
 * api or to a newly created one. For each response, share results first restore two screens. Then
 * the Lua service, the WeixinService or a local broadcast of the login code takes the result, the
 * service reference is dropped and the activity finishes.
 */
package com.torderio.china.ecollege.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.WeixinService;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.utils.ToastUtils2;
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    public WeixinService weixinService = null;

    public static Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the Lua service handles the intent, nothing else runs and the activity is not
        // finished here.
        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().handleIntent(getIntent(), this)) {
            return;
        }

        weixinService = WeixinService.Companion.getService();

        if (weixinService != null && weixinService.getApi() != null && weixinService.canHandleResponse()) {

            api = weixinService.getApi();
            api.handleIntent(getIntent(), this);
            // Setting api here also skips the fallback below, so the intent is handled only once.
            finish();

        }

        // Reached when no service is available or it cannot take the response; the default api is
        // built from the app id.
        if(api==null){
            api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), AppConfig.TX_WEIXIN_APP_ID);
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onDestroy() {
        handler = null;

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() hands the new one to the Lua service.
        setIntent(intent);
        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().handleIntent(getIntent(), this)) {
            return;
        }

        if (weixinService != null && weixinService.getApi() != null && weixinService.canHandleResponse()) {
            api = weixinService.getApi();
            api.handleIntent(intent, this);
            return;
        }

        // Reuses an api kept from an earlier call, or creates one the first time.
        if(api==null){
            api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), AppConfig.TX_WEIXIN_APP_ID);
        }

        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().onReq(req)) {
            return;
        }
        // Without a service, requests stop here even though responses still reach the broadcast
        // path.
        if (weixinService == null) {
            return;
        }

        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                handleGetMessage();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }


    private void handleGetMessage() {
    }

    private void handleShowMessage(ShowMessageFromWX.Req req) {


    }

    @Override
    public void onResp(BaseResp resp) {
        // Runs before any handler check, so every share result restores both screens no matter
        // which handler then takes it.
        if(resp instanceof SendMessageToWX.Resp){
            BaseVideoVerticalScreenViewActivity.Companion.restoreAfterWxShareIfNeeded(this);
            DashboardActivity.restoreAfterWxShareIfNeeded(this);
        }

        if (BaseApplication.getInstance().getLuaService() != null && BaseApplication.getInstance().getLuaService().onResp(resp)) {
            finish();
            return;
        }

        // Results that no one else can take are broadcast within this package under
        // WX_LOGIN_RECEIVER. On success the auth code is sent as WX_TOKEN; after cancel, denial or
        // any other code a toast is shown and WX_TOKEN is empty.
        if (weixinService == null || !weixinService.canHandleResponse()) {
            Bundle bundle = new  Bundle();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // A successful response that is not a SendAuth response sends no broadcast at
                    // all.
                    if (resp instanceof SendAuth.Resp) {
                          String code = ((SendAuth.Resp)resp).code;

                          bundle.putString("WX_TOKEN", code);

                        this.sendBroadcast(new Intent("WX_LOGIN_RECEIVER").setPackage(getPackageName()).putExtras(bundle));

                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils2.showLong(this, "取消登录");
                    bundle.putString("WX_TOKEN", "");

                    this.sendBroadcast(new Intent("WX_LOGIN_RECEIVER").setPackage(getPackageName()).putExtras(bundle));

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils2.showLong(this, "登录失败");
                    bundle.putString("WX_TOKEN", "");

                    this.sendBroadcast(new Intent("WX_LOGIN_RECEIVER").setPackage(getPackageName()).putExtras(bundle));

                    break;
                default:
                    ToastUtils2.showLong(this, "errcode_unknown");
                    bundle.putString("WX_TOKEN", "");

                    this.sendBroadcast(new Intent("WX_LOGIN_RECEIVER").setPackage(getPackageName()).putExtras(bundle));

                    break;
            }

            // Cleared after each response, so onReq and any later onResp on this instance see no
            // service.
            weixinService = null;
            finish();
            return;
        }

        weixinService.onResp(resp);
        weixinService = null;

        finish();
    }

}
