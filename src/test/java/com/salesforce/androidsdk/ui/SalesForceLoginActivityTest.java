/*
 * Follows a login from the service to its page: SalesForceService.login starts
 * SalesForceLoginActivity, and that recorded intent is used to build the activity twice. Set up
 * with the last flag true, the page shows a back image; the system back press leaves it open,
 * while a click on the image broadcasts exit_login and finishes it. Set up with false, the back
 * image is gone and the page finishes once loginResult hands the token to the callback passed to
 * login.
 */
package com.salesforce.androidsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.hp.torderio.service.SalesForceService;
import com.salesforce.androidsdk.R;
import com.salesforce.androidsdk.accounts.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesForceLoginActivityTest {

    @Test
    public void loginOpensTheSecureLoginPageWhichOnlyItsBackImageOrASignInLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        // The third argument decides whether the back image is shown, as the two builds below
        // show.
        SalesForceService.INSTANCE.setup("e-College", 120000, true);
        List<String> tokens = new ArrayList<>();
        // tokens collects what the login callback receives; it stays empty until loginResult runs.
        SalesForceService.INSTANCE.login(tokens::add);
        // login only records the activity start; the test takes that intent from the shadow
        // application and builds the activity itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SalesForceLoginActivity.class.getName(), started.getComponent().getClassName());

        SalesForceLoginActivity activity = Robolectric.buildActivity(SalesForceLoginActivity.class, started).setup().get();
        // FLAG_SECURE is tested as a single bit of the window's flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals("e-College", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("https://login.salesforce.com", shadowOf((WebView) activity.findViewById(R.id.sf__webview)).getLastLoadedUrl());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        List<String> exits = new ArrayList<>();
        // The receiver is registered before the click; the broadcast reaches it only when the main
        // looper is idled below.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                exits.add(intent.getAction());
            }
        }, new IntentFilter("exit_login"), Context.RECEIVER_EXPORTED);
        View back = activity.findViewById(R.id.img_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(1, exits.size());
        assertTrue(activity.isFinishing());

        // without skip-login there is no back image: the page closes once signed in, handing the token on
        SalesForceService.INSTANCE.setup("e-College", 120000, false);
        SalesForceLoginActivity again = Robolectric.buildActivity(SalesForceLoginActivity.class, started).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.img_back).getVisibility());
        // The token passed here must reach the callback unchanged, leaving tokens with exactly
        // that one entry.
        again.loginResult(new UserAccount("sf-token"));
        assertEquals(List.of("sf-token"), tokens);
        assertTrue(again.isFinishing());
        // The test ends with a logout through the service.
        SalesForceService.INSTANCE.logout(again);
    }
}
