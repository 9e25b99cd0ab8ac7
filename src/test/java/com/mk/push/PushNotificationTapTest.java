package com.mk.push;

import android.content.Intent;

import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.mk.tuikit.ui.fragment.TUiChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A notification tap while the app is in the background: the dashboard opens the notification's target. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTapTest {

    @Test
    public void aTapOpensItsTargetThroughTheDashboard() throws Exception {
        LoginTestSupport.logOut();
        LoginTestSupport.signIn("100000000001", "mk123456");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard.pause().stop();

        // the tap, as the notification hands it to the running dashboard
        Intent tap = new Intent(dashboard.get(), DashboardActivity.class).setAction("com.dashboard.notification")
                .putExtra("uriString", "mk:///Native?module=tencent_chat&customer_id=20001");
        dashboard.restart().newIntent(tap).resume();
        LoginTestSupport.waitFor(() -> dashboard.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TUiChatFragment));
    }
}
