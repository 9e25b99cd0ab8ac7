package com.mk.push;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.fragment.DashBoardLoginFragment;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.mk.tuikit.ui.fragment.TUiChatFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A notification tap, delivered in Android's order: the signed-in dashboard opens the notification's target from the
 * background and from a closed app; signed out, the dashboard shows the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTapTest {
    private ActivityController<DashboardActivity> dashboard;

    @After
    public void closeDashboard() {
        dashboard.close(); // a dashboard left started would keep the app in front for the next test
    }

    @Test
    public void aTapFromTheBackgroundOpensItsTarget() throws Exception {
        LoginTestSupport.logOut();
        LoginTestSupport.signIn("100000000001", "mk123456");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard.pause().stop();

        // the stopped singleTask dashboard gets the tap first, then comes to the front
        dashboard.newIntent(tap()).restart().resume();
        LoginTestSupport.waitFor(() -> chatOpen(dashboard.get()));
    }

    @Test
    public void aTapOnTheClosedAppOpensItsTarget() throws Exception {
        LoginTestSupport.logOut();
        LoginTestSupport.signIn("100000000001", "mk123456");
        dashboard = Robolectric.buildActivity(DashboardActivity.class, tap()).setup();
        LoginTestSupport.waitFor(() -> chatOpen(dashboard.get()));
    }

    @Test
    public void aTapWhileSignedOutShowsTheLoginScreen() throws Exception {
        LoginTestSupport.logOut();
        dashboard = Robolectric.buildActivity(DashboardActivity.class, tap()).setup();
        LoginTestSupport.waitFor(() -> dashboard.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DashBoardLoginFragment));
        assertFalse(chatOpen(dashboard.get()));
    }

    /** The tap's intent, as the notification hands it to the dashboard. */
    private static Intent tap() {
        return new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).setAction("com.dashboard.notification")
                .putExtra("uriString", "mk:///Native?module=tencent_chat&customer_id=20001");
    }

    private static boolean chatOpen(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TUiChatFragment);
    }
}
