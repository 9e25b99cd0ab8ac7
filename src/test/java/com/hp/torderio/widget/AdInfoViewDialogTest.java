package com.hp.torderio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.activity.SplashActivity;
import com.hp.torderio.viewmodel.BaseViewModel;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The dashboard ad: shown once its image has loaded; its details open the ad's link. */
@RunWith(RobolectricTestRunner.class)
public class AdInfoViewDialogTest {

    @Test
    public void theAdShowsWithItsImageAndItsDetailsOpenItsLink() throws Exception {
        AppConfig.INSTANCE.getTokenManager().clear();
        BaseApplication.isSearchInProgress = false; // left set by an ad shown in an earlier test's application
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BaseApplication.getInstance().setCurrentActivity(activity);
        BaseViewModel model = new BaseViewModel();
        model.setMContext(activity);
        model.getAdInfo(activity);
        View title = null;
        for (int i = 0; i < 200 && (title == null || title.getVisibility() != View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            title = dialog == null ? null : dialog.findViewById(R.id.ad_title);
        }
        assertEquals("查看详情", ((TextView) title).getText().toString());
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.close_button).getVisibility());

        title.performClick();
        assertEquals("mk:///native?module=ecollege&lessonType=SINGLE&lessonId=12", MKCPageDispatchManager.INSTANCE.getLastUrl());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(12, activity.getSharedPreferences("dashboard_ad_id", Context.MODE_PRIVATE).getInt("dashboard_ad_id_info", 0));
    }
}
