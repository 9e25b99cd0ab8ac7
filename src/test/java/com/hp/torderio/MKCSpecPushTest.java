package com.hp.torderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.model.login.LoginRequestBean;
import com.hp.torderio.net.HttpLoginApi;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.utils.AppUtils2;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Push through MKCSpec's hooks (the dashboard's initPush and the logout paths) on an Honor phone. */
@RunWith(RobolectricTestRunner.class)
public class MKCSpecPushTest {

    @SuppressWarnings("unchecked")
    @Test
    public void tokenIsBoundRefreshedOn401AndUnboundOnLogout() throws InterruptedException {
        ShadowBuild.setManufacturer("HONOR");
        MKCSettings.INSTANCE.setDeviceId(AppUtils2.getOrCreateUuid());
        String device = MKCSettings.INSTANCE.getDeviceId();
        LoginRequestBean login = new LoginRequestBean();
        login.setDevice_id(device);
        login.setLogin_name("100000000001");
        login.setPassword("mk123456");
        login.setPassword_type("PASSWORD");
        AuthTokenBean bean = HttpLoginApi.INSTANCE.login2(login).blockingFirst().body().getData();
        TokenManager.INSTANCE.saveTokenBean(bean);
        StubServer server = StubServer.start();
        Map<String, Map<String, Object>> bindings = (Map<String, Map<String, Object>>) server.state.get("im.push_tokens");

        // the server has ended the access token: it answers 401 and the push module has it refreshed
        ((Map<String, Object[]>) server.state.get("login.access_tokens")).remove(bean.access_token);
        login();
        waitFor(() -> !bean.access_token.equals(TokenManager.INSTANCE.getAccessToken()));
        assertNull(bindings.get(device));
        logout();
        waitFor(() -> bindings.get(device) != null && "".equals(bindings.get(device).get("push_token")));

        login();
        waitFor(() -> ((String) bindings.get(device).get("push_token")).startsWith("HONOR_"));
        assertEquals("honor", bindings.get(device).get("passageway"));
        assertEquals(10001, bindings.get(device).get("contact_id"));
        assertNotEquals(bean.access_token, TokenManager.INSTANCE.getAccessToken());

        logout();
        waitFor(() -> "".equals(bindings.get(device).get("push_token")));
        Thread.sleep(1100); // past the second in which TokenManager hands its last refresh answer out again
    }

    private static void login() {
        MKCSpec.INSTANCE.setAppVisible(false);
        MKCSpec.INSTANCE.onActivityStart();
        MKCSpec.INSTANCE.onAppDestroy();
    }

    private static void logout() {
        MKCSpec.onEnterBackground();
        MKCSpec.onAppStart();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

}
