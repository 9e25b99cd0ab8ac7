/*
 * Exercises the shared TokenManager singleton against the stub server. The cases are a saved token
 * whose expiry falls inside the hand-out margin, a refused refresh that asks for the login screen
 * or, with the HK subsidiary, fails the request, two refreshes made more than a second after an
 * earlier one, and a waiting request ended by an empty token. TokenManager.INSTANCE and the stub
 * server's state live on across tests in the JVM. So the first three tests call
 * notifyNewAccessToken("") before signing in, and the one that changes the subsidiary restores it
 * in finally.
 */
package com.hp.torderio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @Test
    public void anExpiringAccessTokenIsRefreshedAndARefusedRefreshAsksForLogin() throws Exception {
        TokenManager tokens = TokenManager.INSTANCE;
        tokens.notifyNewAccessToken(""); // a sign-in that an earlier test left waiting would take this login's place
        AuthTokenBean bean = LoginTestSupport.signIn("100000000001", "mk123456");
        bean.expires_in = 60; // inside the 110 s margin: no longer handed out
        tokens.saveTokenBean(bean);
        assertTrue(tokens.isLoggedIn());
        // The session stands while the access token is withheld: being logged in and having a
        // token to hand out are checked separately.
        assertNull(tokens.getAccessToken());

        // With the token withheld, this call refreshes through the saved refresh token. The new
        // token is what getAccessToken now returns.
        String fresh = tokens.syncGetAccessToken(true);
        assertNotNull(fresh);
        assertNotEquals(bean.access_token, fresh);
        assertEquals(fresh, tokens.getAccessToken());

        // the server ends the session: its refresh token is refused, and login is asked for
        ((Map<?, ?>) StubServer.start().state.get("login.refresh_tokens")).clear();
        Thread.sleep(1100); // past the second in which a refresh answer is reused
        // Re-saving the expiring bean puts back a refresh token the server no longer knows, so the
        // next request has to refresh and is refused.
        tokens.saveTokenBean(bean);
        // Errors are ignored here; the test watches the side effects instead.
        tokens.getToken(true).subscribe(t -> { }, e -> { });
        // Polls up to 300 times, 50 ms apart (about 15 s), draining the main looper each turn,
        // until a subject appears for a request left waiting on a new login.
        for (int i = 0; i < 300 && tokens.getAccessTokenSubject() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(tokens.getAccessTokenSubject());
        // The start of the login screen is posted to the main looper, so it runs before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.dashboard.login", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aRefusedRefreshInHongKongEndsTheTokenRequestWithAnError() throws Exception {
        TokenManager tokens = TokenManager.INSTANCE;
        tokens.notifyNewAccessToken("");
        LoginTestSupport.signIn("100000000001", "mk123456");
        ((Map<?, ?>) StubServer.start().state.get("login.refresh_tokens")).clear();
        Thread.sleep(1100); // past the second in which a refresh answer is reused
        // With HK set, a refused refresh ends the request with an error instead of leaving it
        // waiting.
        MKCSettings.INSTANCE.setX_subsidiary("HK");
        try {
            TestObserver<String> observer = tokens.asyncRefreshToken().test();
            // await returns false if neither a value nor an error arrives within 10 s.
            assertTrue("the token request never ended", observer.await(10, TimeUnit.SECONDS));
            observer.assertNoValues();
            assertEquals(1, observer.errorCount());
            // The refused refresh also ends the session.
            assertFalse(tokens.isLoggedIn());
        } finally {
            // Restores CN and releases any waiting request, so later tests start from the default
            // state.
            MKCSettings.INSTANCE.setX_subsidiary("CN");
            tokens.notifyNewAccessToken("");
        }
    }

    @Test
    public void twoRefreshesWithinASecondDoNotReuseAnOldRefreshAnswer() throws Exception {
        TokenManager tokens = TokenManager.INSTANCE;
        tokens.notifyNewAccessToken("");
        AuthTokenBean bean = LoginTestSupport.signIn("100000000001", "mk123456");
        bean.expires_in = 60; // inside the 110 s margin: no longer handed out
        tokens.saveTokenBean(bean);
        String old = tokens.syncGetAccessToken(true);
        assertNotNull(old);
        Thread.sleep(1100); // that refresh answer is now older than a second
        // The next calls see an expiring token again and must refresh, one second after the answer
        // returned as old.
        tokens.saveTokenBean(bean);

        List<String> got = new ArrayList<>();
        // Two calls made back to back. Each must get a token from a new refresh, not the answer
        // from the earlier refresh.
        tokens.getToken(false).subscribe(got::add, e -> { });
        tokens.getToken(false).subscribe(got::add, e -> { });
        // Up to 200 turns of 50 ms, about 10 s.
        for (int i = 0; i < 200 && got.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, got.size());
        assertFalse("an old refresh answer was reused: " + got, got.contains(old));
    }

    @Test
    public void aLoginThatEndsWithoutATokenEndsTheWaitingTokenRequestWithAnError() {
        LoginTestSupport.logOut();
        TestObserver<String> observer = TokenManager.INSTANCE.getToken(true).test();
        // An empty token stands for a login that finished without one. The request waiting from
        // the line above must end with one error and no value.
        TokenManager.INSTANCE.notifyNewAccessToken("");
        observer.assertNoValues();
        assertEquals("the waiting token request never ended", 1, observer.errorCount());
    }
}
