package com.hp.torderio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.hp.torderio.utils.AppUpdateUtils;
import com.torderio.china.ecollege.R;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchShowsTheVersionAndGivesTheDeviceAnId() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("V2.10.2", ((TextView) activity.findViewById(R.id.tv_versions)).getText().toString());
        assertFalse(MKCSettings.INSTANCE.getDeviceId().isEmpty());
    }

    @Test
    public void theUpdateCheckAtStartOffersAnUpdateAndForcesOneBelowTheMinimum() throws Exception {
        JsonObject versions = (JsonObject) StubServer.start().state.get("app_versions");
        JsonObject seeded = versions.deepCopy();
        String message = seeded.get("update_message").getAsString();
        try {
            versions.addProperty("latest", "2.11.0"); // this version is deprecated: later or update
            assertEquals(List.of(message, "以后再说", "立即更新"), updateDialogAtStart(message));
            versions.addProperty("minimum", "2.11.0"); // this version is forbidden: update only
            assertEquals(List.of(message, "前往更新"), updateDialogAtStart(message));
        } finally {
            StubServer.start().state.put("app_versions", seeded);
        }
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsIsOfferedAgainAtTheNextStart() throws Exception {
        JsonObject versions = (JsonObject) StubServer.start().state.get("app_versions");
        JsonObject seeded = versions.deepCopy();
        String message = seeded.get("update_message").getAsString();
        try {
            versions.addProperty("latest", "2.11.0");
            versions.addProperty("minimum", "2.11.0"); // forbidden: update only; the server has no such package
            updateDialogAtStart(message, "前往更新");
            assertEquals(List.of(message, "前往更新"), updateDialogAtStart(message, "前往更新"));
        } finally {
            StubServer.start().state.put("app_versions", seeded);
        }
    }

    @Test
    public void aForcedUpdateThatDownloadsHandsThePackageToTheInstallerAsAContentUri() throws Exception {
        JsonObject versions = (JsonObject) StubServer.start().state.get("app_versions");
        JsonObject seeded = versions.deepCopy();
        // FileProvider keeps the roots it found for the first test that asked, whose data folder is gone now
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        try {
            versions.addProperty("latest", "2.11.0");
            versions.addProperty("minimum", "2.11.0");
            versions.addProperty("update_url", "http://127.0.0.1:18080/media/ecollege-latest.apk"); // a package the server has
            updateDialogAtStart(seeded.get("update_message").getAsString(), "前往更新");
            assertEquals("application/vnd.android.package-archive", opened.getType());
            assertEquals("content", opened.getData().getScheme());
        } finally {
            StubServer.start().state.put("app_versions", seeded);
            // the installer has the app now: a forced update offered at a later start is shown again
            java.lang.reflect.Field running = AppUpdateUtils.class.getDeclaredField("updateDialogShowing");
            running.setAccessible(true);
            running.setBoolean(null, false);
        }
    }

    /** The .apk that the update dialog's button last opened: in the browser, or in the installer. */
    private static Intent opened;

    /** Starts the app from its launcher screen; the texts of the update dialog that shows over the dashboard. */
    private static List<String> updateDialogAtStart(String message) throws InterruptedException {
        return updateDialogAtStart(message, null);
    }

    /** As above; then taps the dialog's button with the text tap, if given, and waits for the .apk to be opened. */
    private static List<String> updateDialogAtStart(String message, String tap) throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // the splash up to its opening of the dashboard, which then opens at once, as on a phone, before the update check is answered
        while (!splash.get().isFinishing()) shadowOf(Looper.getMainLooper()).runOneTask();
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        Dialog[] update = new Dialog[1];
        LoginTestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && DashboardActivityTest.texts(d.getWindow().getDecorView()).contains(message)) update[0] = d;
            }
            return update[0] != null;
        });
        ArrayList<View> buttons = new ArrayList<>();
        List<String> texts = DashboardActivityTest.texts(update[0].getWindow().getDecorView());
        if (tap != null) {
            update[0].getWindow().getDecorView().findViewsWithText(buttons, tap, View.FIND_VIEWS_WITH_TEXT);
            buttons.get(0).performClick();
            opened = null;
            LoginTestSupport.waitFor(() -> {
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getDataString().endsWith(".apk")) opened = next;
                }
                return opened != null;
            });
        }
        update[0].dismiss();
        dashboard.close();
        splash.close();
        return texts;
    }
}
