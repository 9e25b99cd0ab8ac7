package com.hp.torderio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.SplashActivity;
import com.hp.torderio.utils.UserAgreementUtils;
import com.torderio.china.ecollege.R;
import com.hp.torderio.ui.fragment.LoginTestSupport;

import org.junit.Test;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** The dashboard's ad after the splash: shown once its image has loaded, its details open its link, shown once. */
@RunWith(RobolectricTestRunner.class)
public class AdInfoViewDialogTest {

    /** The app started from its launcher as a signed-in seller: the splash, then the dashboard; the ad's title once it shows. */
    private static View startApp() throws InterruptedException {
        BaseApplication.isSearchInProgress = false; // left set by an ad shown in an earlier test's application
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        int before = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(DashboardActivity.class, next).setup();
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog dialog : shown.subList(before, shown.size())) {
                View title = dialog.findViewById(R.id.ad_title);
                if (title != null && title.getVisibility() == View.VISIBLE) return title;
            }
        }
        return null;
    }

    @Test
    public void theAdShowsOnceAfterTheSplashAndItsDetailsOpenItsLink() throws Exception {
        LoginTestSupport.signIn("100000000002", "beauty2024");
        UserAgreementUtils.Companion.setAgreementAccepted();

        View title = startApp();
        assertEquals("查看详情", ((TextView) title).getText().toString());
        View dialog = title.getRootView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close_button).getVisibility());
        title.performClick();
        assertEquals("mk:///native?module=ecollege&lessonType=SINGLE&lessonId=12", MKCPageDispatchManager.INSTANCE.getLastUrl());
        assertFalse(dialog.isAttachedToWindow());

        // the next start does not show the same ad again
        assertNull(startApp());
    }
}
