/*
 * Drives push-token binding through MKCSpec's hooks with a faked manufacturer. It reads the result
 * from the stub server's im.push_tokens map, keyed by device id. login and logout each call a
 * fixed sequence of those hooks, and waitFor polls for each change in the map. Both tests end
 * logged out with an empty token.
 */
package com.hp.torderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PermissionInfo;
import android.os.Build;

import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.utils.AppUtils2;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Push through MKCSpec's hooks (the dashboard's initPush and the logout paths) on an Honor phone. */
@RunWith(RobolectricTestRunner.class)
public class MKCSpecPushTest {

    @SuppressWarnings("unchecked")
    @Test
    public void tokenIsBoundRefreshedOn401AndUnboundOnLogout() throws InterruptedException {
        // The manufacturer selects the push channel: HONOR here yields tokens prefixed HONOR_ and
        // the passageway honor.
        ShadowBuild.setManufacturer("HONOR");
        // Fixes the device id before signing in, so the bindings map is read under the same key
        // the app sends.
        MKCSettings.INSTANCE.setDeviceId(AppUtils2.getOrCreateUuid());
        AuthTokenBean bean = LoginTestSupport.signIn("100000000001", "mk123456");
        String device = MKCSettings.INSTANCE.getDeviceId();
        StubServer server = StubServer.start();
        Map<String, Map<String, Object>> bindings = (Map<String, Map<String, Object>>) server.state.get("im.push_tokens");

        // the server has ended the access token: it answers 401 and the push module has it refreshed
        ((Map<String, Object[]>) server.state.get("login.access_tokens")).remove(bean.access_token);
        login();
        waitFor(() -> !bean.access_token.equals(TokenManager.INSTANCE.getAccessToken()));
        // The refresh is seen before any binding is stored for this device.
        assertNull(bindings.get(device));
        logout();
        // Logging out stores a binding whose push_token is the empty string; the entry is not
        // removed.
        waitFor(() -> bindings.get(device) != null && "".equals(bindings.get(device).get("push_token")));

        login();
        // The second login binds a token with the manufacturer's prefix, the channel name and
        // contact id 10001.
        waitFor(() -> ((String) bindings.get(device).get("push_token")).startsWith("HONOR_"));
        assertEquals("honor", bindings.get(device).get("passageway"));
        assertEquals(10001, bindings.get(device).get("contact_id"));
        // The access token still differs from the one the sign-in returned.
        assertNotEquals(bean.access_token, TokenManager.INSTANCE.getAccessToken());

        logout();
        waitFor(() -> "".equals(bindings.get(device).get("push_token")));
        Thread.sleep(1100); // past the second in which TokenManager hands its last refresh answer out again
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theTokenReceiverTakesOnlyTheAppsOwnSendersBelowAndroid13() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        // Saves the real SDK level so the finally block can restore it for later tests.
        int sdk = Build.VERSION.SDK_INT;
        // S_V2 is API 32, below Android 13, which is the case this test is named for.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            MKCSettings.INSTANCE.setDeviceId(AppUtils2.getOrCreateUuid());
            LoginTestSupport.signIn("100000000001", "mk123456");
            String device = MKCSettings.INSTANCE.getDeviceId();
            Map<String, Map<String, Object>> bindings = (Map<String, Map<String, Object>>) StubServer.start().state.get("im.push_tokens");
            login();
            // The HUAWEI manufacturer string yields tokens prefixed HW_.
            waitFor(() -> bindings.get(device) != null && ((String) bindings.get(device).get("push_token")).startsWith("HW_"));

            // the token receiver asks its senders for a permission that only apps signed like this one hold
            Application app = RuntimeEnvironment.getApplication();
            // Finds the registered receiver by its action; get() throws if none was registered.
            ShadowApplication.Wrapper receiver = shadowOf(app).getRegisteredReceivers().stream()
                    .filter(w -> w.getIntentFilter().matchAction("com.huawei.codelabpush.mk.action")).findFirst().get();
            assertNotNull(receiver.broadcastPermission);
            // Compares the permission's declared protection level, so a same-named permission
            // declared at a weaker level would fail.
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager().getPermissionInfo(receiver.broadcastPermission, 0).protectionLevel);

            logout();
            waitFor(() -> "".equals(bindings.get(device).get("push_token")));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * These hooks are what the test treats as a login; the visibility flag is cleared before the
     * start hook runs.
     */
    private static void login() {
        MKCSpec.INSTANCE.setAppVisible(false);
        MKCSpec.INSTANCE.onActivityStart();
        MKCSpec.INSTANCE.onAppDestroy();
    }

    private static void logout() {
        MKCSpec.onEnterBackground();
        MKCSpec.onAppStart();
    }

    /**
     * Polls every 20 ms for up to 15 seconds, then asserts once more so that a timeout fails the
     * test; an interrupt becomes an AssertionError.
     */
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
