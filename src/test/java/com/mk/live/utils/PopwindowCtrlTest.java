/*
 * Exercises the share sheet on a live page: copying the link, the forward-password row and the
 * poster page. Each share tap goes through open(), which waits out the button's one-second tap
 * limit, clicks it, idles the looper and returns the content view of the most recent popup window.
 * Results are read from the system clipboard, the latest dialog and the next started intent. After
 * each test, the live page that LiveTestSupport.openLivePage opened is closed.
 */
package com.mk.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.live.R;
import com.mk.live.view.ShareBillBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class PopwindowCtrlTest {

    /**
     * Runs after each test, including a failing one, so that the page opened by openLivePage is
     * closed.
     */
    @org.junit.After
    public void closePage() {
        LiveTestSupport.closePage();
    }

    /** Taps the live page's share button and returns the share sheet. */
    private static View open(Host host) throws InterruptedException {
        Thread.sleep(1100); // the share button takes one tap a second
        host.findViewById(R.id.pl_p_controller_share).performClick();
        ShadowLooper.idleMainLooper();
        // The application shadow returns the popup window that was shown most recently, which is
        // the sheet just opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void shareCopiesTheLinkGivesTheForwardPasswordAndOpensThePoster() throws Exception {
        Host host = LiveTestSupport.openLivePage("1201");
        // The share button only exists and becomes visible once the page has loaded, so the test
        // polls for both conditions.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.pl_p_controller_share) != null
                && host.findViewById(R.id.pl_p_controller_share).getVisibility() == View.VISIBLE);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);

        open(host).findViewById(R.id.ll_share_copy_url).performClick();
        // The copied link is the server's web base followed by /web/live/ and the show id, 1201.
        assertEquals("http://127.0.0.1:18080/web/live/1201", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The forward-password row shows a dialog holding txt_paste and copies text of the form
        // "#code# title link", here with code 510719.
        open(host).findViewById(R.id.ll_share_forward_password_row).performClick();
        LiveTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt_paste));
        assertEquals("#510719# 新品发布会直播 http://127.0.0.1:18080/web/live/1201",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The dialog is dismissed before the next share tap.
        ShadowDialog.getLatestDialog().dismiss();

        open(host).findViewById(R.id.ll_share_play_bill).performClick();
        // Robolectric records the started intent without launching it, so the poster activity is
        // built from that intent below.
        Intent poster = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ShareBillBoardActivity.class.getName(), poster.getComponent().getClassName());
        // The poster page shows the poster and shares it again from its own button.
        ShareBillBoardActivity page = Robolectric.buildActivity(ShareBillBoardActivity.class, poster).setup().get();
        assertEquals("分享海报", ((TextView) page.findViewById(R.id.pl_p_controller_title)).getText().toString());
        page.findViewById(R.id.pl_p_controller_share).performClick();
        ShadowLooper.idleMainLooper();
        // Finding the copy-link item proves that the poster page's share button opened the same
        // kind of share sheet.
        assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_copy_url));
    }
}
