/*
 * Runs the WeChat sign-in for a new user without the WeChat app by putting a dynamic proxy in
 * place of WeixinService's API. The proxy records outgoing requests and turns incoming intents
 * back into SendAuth responses. The test presses the WeChat button and feeds the answer in by
 * starting WXEntryActivity with a response bundle. It then finds the started binding page and
 * binds a seller id, first with a wrong password and then the right one. The @After method puts
 * the saved API back for later tests.
 */
package com.hp.torderio.ui.fragment;

import static com.hp.torderio.ui.fragment.LoginTestSupport.startLoggedOut;
import static com.hp.torderio.ui.fragment.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.hp.torderio.databinding.FragmentLoginNewBinding;
import com.hp.torderio.db.AppDatabase;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.service.WeixinService;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.WeChatBindingActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torderio.china.ecollege.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    /**
     * Holds the API that was in place before the swap; it stays null if a test fails before saving
     * it, and null is then put back.
     */
    private IWXAPI device;

    /** Later tests find the device as it was: WeChat not installed. */
    @After
    public void putBackTheDevicesWeChat() {
        WeixinService.Companion.getService().setApi(device);
    }

    @Test
    public void aNewWeChatUserIsBoundToAConsultantAndSignedIn() throws Exception {
        DashboardActivity activity = startLoggedOut();
        List<BaseReq> sent = new ArrayList<>();
        // Saved before the proxy replaces it, so putBackTheDevicesWeChat can restore it.
        device = WeixinService.Companion.getService().getApi();
        WeixinService.Companion.getService().setApi(weChat(sent));
        FragmentLoginNewBinding b = ((DashBoardLoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("loginfragment")).getMBinding();
        b.imgCheck.performClick();
        b.rlLoginWeChat.performClick();
        // The first recorded request must be the authorization request, with the user-info scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        // WeChat answers through WXEntryActivity with an authorization code
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-new";
        Bundle extras = new Bundle();
        // The response travels as intent extras; WXEntryActivity hands the intent to the proxy's
        // handleIntent, which rebuilds the response from those extras.
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
        Intent[] found = new Intent[1];
        // getNextStartedActivityForResult removes each intent it returns, so the loop skips other
        // started pages until the binding one appears.
        waitFor(() -> {   // the binding page, past any other page the run left started
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && WeChatBindingActivity.class.getName().equals(next.intent.getComponent().getClassName())) found[0] = next.intent;
            return found[0] != null;
        });
        WeChatBindingActivity bind = Robolectric.buildActivity(WeChatBindingActivity.class, found[0]).setup().get();
        // The nickname shown is the one the stub server sends for this authorization code.
        assertEquals("新朋友", bind.getBinding().nickNameText.getText().toString());

        bind.getBinding().sellerIdEdit.setText("100000000002");
        bind.getBinding().passwordEdit.setText("wrong-pass");
        bind.getBinding().bindButton.performClick();
        // A wrong password leaves the binding page open and shows the credentials error toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        bind.getBinding().passwordEdit.setText("beauty2024");
        bind.getBinding().bindButton.performClick();
        // Finishing the page is the sign that the binding succeeded.
        waitFor(bind::isFinishing);
        ProfileBean profile = AppDatabase.Companion.getInstance().profileDao().getProfile();
        assertEquals("100000000002", profile.getDirect_seller_id());
        // The profile carries the union id the server returned for the WeChat account.
        assertEquals("wx-union-2", profile.getOauth_union_id());
        assertTrue(com.hp.torderio.service.TokenManager.INSTANCE.isLoggedIn());
    }

    /** WeChat itself (not on this device): takes requests, and hands back the answer it is given. */
    private static IWXAPI weChat(List<BaseReq> sent) {
        // The handler dispatches on the method name; every other method falls to the default.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "sendReq":
                    sent.add((BaseReq) args[0]);
                    return true;
                case "handleIntent":
                    ((IWXAPIEventHandler) args[1]).onResp(new SendAuth.Resp(((Intent) args[0]).getExtras()));
                    return true;
                default:
                    // The default returns true for boolean methods, 0 for int methods and null
                    // otherwise, because a proxy returning null for a primitive return type would
                    // throw when unboxed.
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null;
            }
        });
    }
}
