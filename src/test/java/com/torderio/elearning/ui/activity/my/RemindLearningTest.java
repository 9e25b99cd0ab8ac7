package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.FollowApi;

@RunWith(RobolectricTestRunner.class)
public class RemindLearningTest {

    @Test
    public void followTabsListTheSeriesFollowersAndEditedWordsRemindOne() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyPagesTestSupport.follow(host, "mk:///Native?module=trackingRemind");
        MyRemindLearningActivity page = open(host, MyRemindLearningActivity.class);
        waitUntil("the first tab's follower", () -> textView(page.getWindow().getDecorView(), "Zhao") != null);
        // The action bar's edit switches to picking followers: the edit bar shows until cancelled.
        android.widget.TextView edit = page.findViewById(R.id.action_bar_right_text);
        edit.performClick();
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.remind_constraint_layout).getVisibility());
        assertEquals(page.getString(R.string.cancel), edit.getText().toString());
        edit.performClick();
        assertEquals(android.view.View.GONE, page.findViewById(R.id.remind_constraint_layout).getVisibility());

        page.showEditReplyDialog(0);
        Dialog words = ShadowDialog.getLatestDialog();
        ((EditText) words.findViewById(R.id.remind_word_edit)).setText("Lesson 2 is waiting for you");
        words.findViewById(R.id.remind_word_send).performClick();
        waitUntil("the reminder on the server", () -> FollowApi.getInstance().getLearnStatus("s1", "PENDING", 1, 10)
                .blockingFirst().getData().getList().get(0).getMessage_num() == 1);
        assertEquals(false, words.isShowing());
    }

    @Test
    public void groupListLinkShowsEachSalonMembersProgressBars() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyPagesTestSupport.follow(host, "mk:///Native?module=groupList");
        MyRemindLearningActivity page = open(host, MyRemindLearningActivity.class);
        waitUntil("the salon member", () -> textView(page.getWindow().getDecorView(), "Wang") != null);
        android.view.View member = (android.view.View) textView(page.getWindow().getDecorView(), "Wang").getParent();
        assertEquals("1", ((android.widget.TextView) member.findViewById(R.id.sharon_status)).getText().toString());
        // Wang is learning: the whole "learning" bar, none of the others
        assertEquals(1f, ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                member.findViewById(R.id.sharon_processing_bar).getLayoutParams()).matchConstraintPercentWidth, 0f);
        assertEquals(0f, ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                member.findViewById(R.id.sharon_completed_bar).getLayoutParams()).matchConstraintPercentWidth, 0f);
    }
}
