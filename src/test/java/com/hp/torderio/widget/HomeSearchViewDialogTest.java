/*
 * Checks the dialog that getSearchInfo raises for copied text. Each search signs out, empties the
 * saved profiles, sets a fresh splash page as the current activity and pumps the main looper until
 * an AlertDialog exists. A course result must show its labels, hide the lock icon, and on a title
 * click dispatch the lesson's link and close. A result locked for the user's role must show the
 * lock icon, and its click only raises a toast and leaves the dialog open.
 */
package com.hp.torderio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowToast;

/** A copied search password looked up on the server and shown as a card that opens the resource. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchViewDialogTest {

    /**
     * Returns the latest AlertDialog, or null after about 15 s (600 rounds of 25 ms). A null makes
     * the caller's first findViewById throw.
     */
    private AlertDialog search(String copied) throws InterruptedException {
        AppConfig.INSTANCE.getTokenManager().clear(); // signed out: no profile, so no roles
        com.hp.torderio.db.AppDatabase.Companion.getInstance().profileDao().clearAll(); // nor one an earlier test saved
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BaseApplication.getInstance().setCurrentActivity(activity);
        // The first test passes the code inside a longer copied sentence and the second passes the
        // bare code, and both must reach a dialog.
        new BaseViewModel().getSearchInfo(copied, activity);
        for (int i = 0; i < 600 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Casts the found view to TextView, so a missing id fails with NullPointerException rather
     * than an assertion.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aCopiedPasswordShowsItsCourseAndTheDetailsOpenIt() throws Exception {
        AlertDialog dialog = search("【e学院】复制口令 XK7Q2 打开App");

        assertEquals("课程", text(dialog, R.id.hint_text));
        assertEquals("新人入门：认识e学院", text(dialog, R.id.subtitle_text));
        // The search icon is hidden for an open result; the locked test below expects it visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.search_icon).getVisibility());
        dialog.findViewById(R.id.title_text).performClick();
        // getLastUrl holds the link the page dispatcher handled last.
        assertEquals("mk:///native?module=ecollege&lessonType=SINGLE&lessonId=7", MKCPageDispatchManager.INSTANCE.getLastUrl());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aResultLockedForTheUsersRoleShowsItsTipsAndStaysOpen() throws Exception {
        AlertDialog dialog = search("MGR88");

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.search_icon).getVisibility());
        dialog.findViewById(R.id.title_text).performClick();
        // Idles the main looper so the toast that the click posted is shown.
        ShadowLooper.idleMainLooper();
        // The toast uses its own view, so its text is read from the toast_message child.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("该课程仅对经理开放", message.getText().toString());
        assertTrue(dialog.isShowing());
        // Checks with contains instead of equals, because the last URL may be whatever an earlier
        // dispatch left. It only has to prove that the locked series was not opened.
        assertFalse(MKCPageDispatchManager.INSTANCE.getLastUrl().contains("seriesId=8"));
    }
}
