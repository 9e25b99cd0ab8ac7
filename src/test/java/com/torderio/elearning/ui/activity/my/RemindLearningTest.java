/*
 * Exercises the remind-learning page reached by two module links. For tracking reminders, it
 * reminds a pending follower through a share, then reminds a learning follower with an edited
 * word. It then uses edit mode to select all and remind the whole tab, checking each reminder the
 * stub server records. For the group list, it checks a salon member's progress bars. Reminders are
 * counted from the server list's size before they are sent, so reminders made earlier do not
 * affect the checks.
 */
package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.torderio.stub.StubServer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindLearningTest {

    @Test
    public void followTabsRemindOneWithAnEditedWordAndAllSelected() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyPagesTestSupport.follow(host, "mk:///Native?module=trackingRemind");
        MyRemindLearningActivity page = open(host, MyRemindLearningActivity.class);
        View screen = page.getWindow().getDecorView();
        waitUntil("the first tab's follower", () -> textView(screen, "Zhao") != null);
        // a pending follower's invite: the popup's remind-now shares the series and the download address
        ((View) textView(screen, "Zhao").getParent()).findViewById(R.id.remind_button).performClick();
        // In this popup, cancel_button is the remind-now action. It starts a chooser whose wrapped
        // share intent sits in EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Skin Care Basics"));
        // Switches to the processing tab, whose followers are learning.
        textView(screen, page.getString(R.string.tab_follow_processing)).performClick();
        waitUntil("the learning follower", () -> textView(screen, "Wang") != null);
        // This list is the server's record of reminders and grows as they arrive; before marks
        // where this test's reminders begin.
        List<JsonObject> received = (List<JsonObject>) StubServer.start().state.get("my.reminders");
        int before = received.size();

        // the row's edit-word opens the dialog; its send reminds that follower with the word
        ((View) textView(screen, "Wang").getParent()).findViewById(R.id.item_edit_word).performClick();
        Dialog words = ShadowDialog.getLatestDialog();
        ((EditText) words.findViewById(R.id.remind_word_edit)).setText("Lesson 2 is waiting for you");
        words.findViewById(R.id.remind_word_send).performClick();
        // Sending is not immediate, so the test polls for exactly one new reminder.
        waitUntil("the word on the server", () -> received.size() == before + 1);
        // The edited word ends the alert description, and reached names only u3, the learner
        // reminded from Wang's row.
        assertTrue(received.get(before).get("alert_description").getAsString().endsWith("Lesson 2 is waiting for you"));
        assertEquals("[\"u3\"]", received.get(before).get("reached").toString());
        // After sending, the dialog is closed.
        assertFalse(words.isShowing());

        // edit mode: select all, then remind all reaches every registered learner of the tab
        TextView edit = page.findViewById(R.id.action_bar_right_text);
        edit.performClick();
        // Edit mode shows the bottom bar with select-all and remind-all, and turns the right text
        // into cancel.
        assertEquals(View.VISIBLE, page.findViewById(R.id.remind_constraint_layout).getVisibility());
        assertEquals(page.getString(R.string.cancel), edit.getText().toString());
        page.findViewById(R.id.select_all_button).performClick();
        // The title counts the selected learners, one here.
        assertEquals("1", page.mBinding.titleText.getText().toString());
        page.findViewById(R.id.remind_all).performClick();
        waitUntil("the reminders on the server", () -> received.size() == before + 2);
        assertEquals("[\"u3\"]", received.get(before + 1).get("reached").toString());
        // The remind-all request also names u3 and sets user_exclude to true, as the server
        // records it.
        assertTrue(received.get(before + 1).get("user_exclude").getAsBoolean());
        // Tapping the same text, now cancel, leaves edit mode and hides the bar.
        edit.performClick();
        assertEquals(View.GONE, page.findViewById(R.id.remind_constraint_layout).getVisibility());

        page.findViewById(R.id.action_bar_back).performClick();
        // Back finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void groupListLinkShowsEachSalonMembersProgressBars() throws Exception {
        MyPagesTestSupport.Host host = host();
        // The groupList link opens the same activity in its salon view.
        MyPagesTestSupport.follow(host, "mk:///Native?module=groupList");
        MyRemindLearningActivity page = open(host, MyRemindLearningActivity.class);
        waitUntil("the salon member", () -> textView(page.getWindow().getDecorView(), "Wang") != null);
        android.view.View member = (android.view.View) textView(page.getWindow().getDecorView(), "Wang").getParent();
        // The member's sharon_status text is expected to read 1 for Wang.
        assertEquals("1", ((android.widget.TextView) member.findViewById(R.id.sharon_status)).getText().toString());
        // Wang is learning: the whole "learning" bar, none of the others
        assertEquals(1f, ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                member.findViewById(R.id.sharon_processing_bar).getLayoutParams()).matchConstraintPercentWidth, 0f);
        // Bar widths are constraint percentages from 0 to 1 and are compared exactly (delta 0);
        // the completed bar stays at 0.
        assertEquals(0f, ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                member.findViewById(R.id.sharon_completed_bar).getLayoutParams()).matchConstraintPercentWidth, 0f);
    }
}
