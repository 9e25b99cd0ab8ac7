/*
 * Calls a web page's showEditSignature handler, follows the started intents to the card edit
 * activity, and changes the signature in its editor dialog. After saving, it checks the card
 * stored on the stub server and the answer the page's callback receives. The dashboard is paused
 * and stopped while the edit page is in front and restarted afterwards, the same order Android
 * uses. The callback's answer is checked only after that restart and an idle of the main looper.
 */
package com.hp.torderio.cus.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hp.torderio.ui.TopWebFragment;
import com.mk.live.LiveTestSupport;
import com.mk.module.dashboard.R;
import com.mk.module.dashboard.ui.activity.PersonalEditActivity;
import com.torderio.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A web page's showEditSignature opens the card's edit page on the signature; saved, the page hears back. */
@RunWith(RobolectricTestRunner.class)
public class EditCardFromWebTest {

    /**
     * Closes the page that WebPages opened, so the next test does not start with this test's
     * dashboard or web page.
     */
    @org.junit.After
    public void closePage() {
        WebPages.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPageOpensTheSignatureEditorAndHearsTheCardWasSaved() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + WebPages.FILES + "account.html");
        Object[] answer = {null};
        // Invokes the handler directly with "true", the way the page's script would; the lambda
        // keeps whatever the handler answers.
        WebPages.webView(page).getMessageHandlers().get("showEditSignature").handler("true", result -> answer[0] = result);
        Intent next;
        // The application may start other activities first, so intents are skipped until one names
        // PersonalEditActivity.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(PersonalEditActivity.class.getName()));
        // The dashboard is paused and stopped before the edit page is set up, as Android does when
        // a new activity covers it.
        WebPages.lastDashboard.pause().stop();
        org.robolectric.android.controller.ActivityController<PersonalEditActivity> editPage = Robolectric.buildActivity(PersonalEditActivity.class, next).setup();
        PersonalEditActivity edit = editPage.get();

        // the card is loaded and its signature editor is open
        LiveTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_content) != null);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals("美丽事业，从心开始", ((TextView) editor.findViewById(R.id.txt_content)).getText().toString());
        ((TextView) editor.findViewById(R.id.txt_content)).setText("每天进步一点点");
        // The editor's OK button keeps the new text, and the save button then sends the card; the
        // edit activity finishes once the save is done.
        editor.findViewById(R.id.btn_ok).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        LiveTestSupport.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        editPage.close();
        // StubServer.start() gives the running server, whose state map holds the cards keyed by
        // id; 10001 is the card edited here.
        JsonObject card = ((Map<Integer, JsonObject>) StubServer.start().state.get("card.ecards")).get(10001);
        assertEquals("每天进步一点点", card.get("signature").getAsString());

        // back on the web page, its callback gets the answer
        WebPages.lastDashboard.restart().resume();
        // Idling after the resume runs the main-looper work that delivers the answer to the page's
        // callback.
        WebPages.idle();
        assertEquals(true, ((JSONObject) answer[0]).getBoolean("result"));
    }
}
