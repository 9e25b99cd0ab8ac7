/*
 * Drives the account settings page against the stub server: it signs a seller in, opens the page
 * through its native route and then works through the rows one by one. The push switch is checked
 * twice, once on screen and once against the preference stored in the stub server's shared state
 * map. Started activities are taken from the application shadow one at a time, so the SMS row must
 * be clicked and checked before the help row. The two web rows open fragments over the same host
 * rather than new activities, so they are found through the host's fragment manager.
 */
package com.mk.module.dashboard.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Switch;

import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.ui.dialog.TipsDialog;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.module.dashboard.CardTestSupport;
import com.mk.module.dashboard.R;
import com.mk.module.dashboard.ui.activity.HelpActivity;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account settings: the push switch as the server has it and switched there, help, SMS invite, privacy, account security, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsFragmentTest {

    @Test
    public void pushSwitchFollowsTheServerAndRowsOpenTheirPages() {
        // Signing in comes before opening, so the page is built for this account; the stored push
        // preference for it starts as on, which the wait below relies on.
        CardTestSupport.signIn("100000000001", "mk123456");
        Host host = CardTestSupport.open("mk:///Native?module=mysettings");
        // Both conditions are needed: the switch can exist before the server's answer has checked
        // it, so waiting on the view alone would race the load.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.switch_push_setting) != null
                && ((Switch) host.findViewById(R.id.switch_push_setting)).isChecked());
        Switch push = host.findViewById(R.id.switch_push_setting);
        assertTrue(push.isChecked());

        push.performClick();
        // The wait is on the server-side value, not the switch; while the preference map has no
        // entry the lookup gives null and the wait goes on.
        LiveTestSupport.waitFor(() -> pushOnServer() == Boolean.FALSE);
        assertEquals(Boolean.FALSE, pushOnServer());
        // The switch must also read off, so a stored change with a switch that sprang back still
        // fails.
        assertFalse(push.isChecked());

        host.findViewById(R.id.lin_sister).performClick();
        // getNextStartedActivity takes the intent off the queue, so the help check below sees the
        // next activity started.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The invite text travels in the "sms_body" extra of the SENDTO intent.
        assertEquals("我在用e学院学习，邀请你一起来！", sms.getStringExtra("sms_body"));

        host.findViewById(R.id.lin_help).performClick();
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Help is its own activity, matched by the class name of the intent's component.
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

        // the privacy policy and the account security page open as web pages over the settings
        host.findViewById(R.id.lin_privacy).performClick();
        LiveTestSupport.waitFor(() -> showsPage(host, "http://127.0.0.1:18080/base/privacy_policy"));
        assertTrue(showsPage(host, "http://127.0.0.1:18080/base/privacy_policy"));
        host.findViewById(R.id.lin_bind).performClick();
        LiveTestSupport.waitFor(() -> showsPage(host, "http://127.0.0.1:18080/web/account/security"));
        assertTrue(showsPage(host, "http://127.0.0.1:18080/web/account/security"));

        // logout asks first (the logout itself is the optional Lua engine's, absent in this app)
        host.findViewById(R.id.logout).performClick();
        // The dialog is read from Robolectric's record of the latest dialog; checking its type and
        // that it shows proves the click only asks and does not log out.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * True when any fragment of the host is a TopWebFragment with a built view whose WebView last
     * loaded exactly the given URL; getView is checked first so requireView cannot throw for a
     * fragment whose view is not there.
     */
    private static boolean showsPage(Host host, String url) {
        return host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TopWebFragment && f.getView() != null
                && url.equals(shadowOf((WebView) f.requireView().findViewById(R.id.webview)).getLastLoadedUrl()));
    }

    @SuppressWarnings("unchecked")
    private static Boolean pushOnServer() {
        // The stub's state is reached through start(); a missing map here would throw, while a
        // missing entry under the key below gives null.
        java.util.Map<String, Boolean> prefs = (java.util.Map<String, Boolean>) StubServer.start().state.get("card.push_prefs");
        return prefs.get("10001/com.torderio.china.mobilityApp/cn");
    }
}
