package com.hp.torderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.service.ITokenManager;
import com.hp.torderio.utils.AppUtils2;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/** Push through MKCSpec's hooks (the dashboard's initPush and the logout paths) on an Honor phone. */
@RunWith(RobolectricTestRunner.class)
public class MKCSpecPushTest {
    private String accessToken = "at-stale";
    private int refreshes;

    @SuppressWarnings("unchecked")
    @Test
    public void tokenIsBoundRefreshedOn401AndUnboundOnLogout() {
        ShadowBuild.setManufacturer("HONOR");
        MKCSettings.INSTANCE.setDeviceId(AppUtils2.getOrCreateUuid());
        String device = MKCSettings.INSTANCE.getDeviceId();
        AppConfig.INSTANCE.setTokenManager(new Tokens());
        StubServer server = StubServer.start();
        ((Map<String, Object[]>) server.state.get("login.access_tokens")).put("at-push", new Object[]{10001, Long.MAX_VALUE});
        Map<String, Map<String, Object>> bindings = (Map<String, Map<String, Object>>) server.state.get("im.push_tokens");

        // an expired access token: the server answers 401 and the push module asks for a refresh
        login();
        waitFor(() -> refreshes == 1);
        assertNull(bindings.get(device));
        logout();

        accessToken = "at-push";
        login();
        waitFor(() -> bindings.get(device) != null);
        assertEquals("honor", bindings.get(device).get("passageway"));
        assertTrue(((String) bindings.get(device).get("push_token")).startsWith("HONOR_"));
        assertEquals(10001, bindings.get(device).get("contact_id"));

        logout();
        waitFor(() -> "".equals(bindings.get(device).get("push_token")));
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
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The signed-in user's tokens as the push module asks for them. */
    private class Tokens implements ITokenManager {
        private String contactId = "10001";
        private MutableLiveData<Boolean> loginListener = new MutableLiveData<>();

        @Override public String getContactId() { return contactId; }
        @Override public void setContactId(String id) { contactId = id; }
        @Override public MutableLiveData<Boolean> getLoginListener() { return loginListener; }
        @Override public void setLoginListener(MutableLiveData<Boolean> l) { loginListener = l; }
        @Override public void clearAccessToken() { }
        @Override public void saveTokenBean(AuthTokenBean bean) { }
        @Override public void clear() { }
        @Override public boolean isLoggedIn() { return true; }
        @Override public String syncRefreshToken() { refreshes++; return accessToken; }
        @Override public String syncGetAccessToken(boolean forceRefresh) { return accessToken; }
        @Override public Observable<String> getToken(boolean showLoginDialog) { return Observable.just(accessToken); }
        @Override public Observable<String> asyncRefreshToken() { return Observable.just(accessToken); }
        @Override public void notifyNewAccessToken(String token) { }
        @Override public void notifyLoginResult(boolean success) { }
    }
}
