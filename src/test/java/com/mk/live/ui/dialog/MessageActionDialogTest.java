/*
 * Checks which items the message action dialog offers for each role, and that copy and report act
 * on the message. The message is built from JSON with Gson, and each show call is read back
 * through ShadowDialog.getLatestDialog. The shown helper turns the visibility of pin, copy, report
 * and delete into a four-character code, so one assertion covers a whole role.
 */
package com.mk.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.mk.live.LiveTestSupport.Host;
import com.mk.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import mk.mkimlibrary.entity.MKIMNewMessage;

@RunWith(RobolectricTestRunner.class)
public class MessageActionDialogTest {

    /**
     * Reads the items in the fixed order pin, copy, report, delete, giving "1" only for VISIBLE;
     * for example "0110" means only copy and report are shown.
     */
    private static String shown(Dialog d) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.tv_pin, R.id.tv_copy, R.id.tv_report, R.id.tv_delete}) {
            b.append(d.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return b.toString();
    }

    @Test
    public void itemsFollowTheRoleAndCopyAndReportWork() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The body's "message" text is what the copy item must put on the clipboard.
        MKIMNewMessage message = new Gson().fromJson(
                "{\"id\":\"1201-1\",\"type\":1,\"sender_id\":\"21\",\"body\":{\"message\":\"大家好\"}}", MKIMNewMessage.class);
        MessageActionDialog actions = new MessageActionDialog(host);
        MKIMNewMessage[] reported = new MKIMNewMessage[1];
        // The callback is a Kotlin function type, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        actions.setOnReportClick(m -> { reported[0] = m; return kotlin.Unit.INSTANCE; });

        // pin, copy, report, delete: a manager on another's message, a viewer on another's, a viewer on their own.
        actions.show(message, true, false);
        assertEquals("1111", shown(ShadowDialog.getLatestDialog()));
        actions.show(message, false, false);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("0110", shown(viewer));
        actions.show(message, false, true);
        assertEquals("0101", shown(ShadowDialog.getLatestDialog()));

        // The latest dialog is the one for the viewer's own message, where copy is visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("大家好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The dialog is shown again for a viewer on another's message so that the report item is
        // visible before it is clicked.
        actions.show(message, false, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        // assertSame requires the callback to receive the very message object passed to show.
        assertSame(message, reported[0]);
    }
}
