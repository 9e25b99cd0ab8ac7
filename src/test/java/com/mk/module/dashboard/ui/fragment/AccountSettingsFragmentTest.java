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

/** Account settings: the push switch as the server has it and switched there, help, SMS invite, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsFragmentTest {

    @Test
    public void pushSwitchFollowsTheServerAndRowsOpenTheirPages() {
        CardTestSupport.signIn("100000000001", "mk123456");
        Host host = CardTestSupport.open("mk:///Native?module=mysettings");
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.switch_push_setting) != null
                && ((Switch) host.findViewById(R.id.switch_push_setting)).isChecked());
        Switch push = host.findViewById(R.id.switch_push_setting);
        assertTrue(push.isChecked());

        push.performClick();
        LiveTestSupport.waitFor(() -> pushOnServer() == Boolean.FALSE);
        assertEquals(Boolean.FALSE, pushOnServer());
        assertFalse(push.isChecked());

        host.findViewById(R.id.lin_sister).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("我在用e学院学习，邀请你一起来！", sms.getStringExtra("sms_body"));

        host.findViewById(R.id.lin_help).performClick();
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

        // the privacy policy opens as a web page over the settings
        host.findViewById(R.id.lin_privacy).performClick();
        LiveTestSupport.waitFor(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TopWebFragment));
        TopWebFragment privacy = (TopWebFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopWebFragment).findFirst().get();
        LiveTestSupport.waitFor(() -> shadowOf((WebView) privacy.requireView().findViewById(R.id.webview)).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:18080/base/privacy_policy", shadowOf((WebView) privacy.requireView().findViewById(R.id.webview)).getLastLoadedUrl());

        // logout asks first (the logout itself is the optional Lua engine's, absent in this app)
        host.findViewById(R.id.logout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    private static Boolean pushOnServer() {
        java.util.Map<String, Boolean> prefs = (java.util.Map<String, Boolean>) StubServer.start().state.get("card.push_prefs");
        return prefs.get("10001/com.torderio.china.mobilityApp/cn");
    }
}
