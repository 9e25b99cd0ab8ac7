/*
 * Tests the course reminder list and the content list of MessageContentActivity. The reminder test
 * opens the list from the reminderList link and pages through it ten at a time. It taps the newest
 * reminder, checking the lesson intent, the server's read status and the reloaded row, then taps a
 * series reminder to open the series page. The content test builds the page with the content title
 * extra and checks that rows show even though the lesson-status request fails.
 */
package com.torderio.elearning.ui.activity.message;

import static com.torderio.elearning.MyPagesTestSupport.row;
import static com.torderio.elearning.MyPagesTestSupport.rows;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.adapter.MessageContentAdapter;
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import api.MessageApi;

@RunWith(RobolectricTestRunner.class)
public class MessageContentActivityTest {

    @Test
    public void reminderLinkPagesTheCourseRemindersATapMarksOneReadAndOpensItsLesson() throws Exception {
        ((Map<?, ?>) StubServer.start().state.get("my.read")).clear();
        MessageContentActivity page = CourseTestSupport.fromLink("mk:///Native?module=reminderList", MessageContentActivity.class);
        assertEquals(page.getString(R.string.message_course_title),
                ((android.widget.TextView) page.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.message_recycler_view)).getRecyclerView();
        // Ten a page: the end of the list asks for the next (older) page.
        waitUntil("the first page", () -> rows(list) == 10);
        // Position 9 is the tenth and last row of the first page; reaching it loads the next page,
        // which adds 5 rows for 15 in all.
        list.scrollToPosition(9);
        waitUntil("the second page", () -> rows(list) == 15);
        list.scrollToPosition(0);
        waitUntil("the newest reminder", () -> row(list, "Time for lesson 1") != null);

        row(list, "Time for lesson 1").performClick();
        // The tap starts the lesson's page, and this reads the intent it started without running
        // that activity.
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseVideoVerticalScreenViewActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("l1", lesson.getStringExtra("lesson_id_key"));
        // The tapped reminder is expected to be the server's newest COURSE message, at index 0 of
        // page 1.
        waitUntil("the read status on the server", () -> "READ".equals(
                MessageApi.getInstance().getMessageList("COURSE", 10, 1, 0).blockingFirst().getData().getList().get(0).getRead_status()));
        // The list reloads from its first page and shows the reminder read.
        waitUntil("the reloaded list", () -> row(list, "Time for lesson 1") != null
                && row(list, "Time for lesson 1").findViewById(R.id.message_image).getVisibility() == View.INVISIBLE);

        // A series reminder opens the series page over the list (the user allows what it asks for).
        CourseTestSupport.allowAskedPermissions();
        row(list, "Keep going with Skin Care Basics").performClick();
        // The series page is found by a lesson name it lists, which shows its data has loaded.
        waitUntil("the series page's lessons", () -> CourseTestSupport.find(page.findViewById(R.id.page), "Quiz: skin care") != null);
    }

    @Test
    public void theContentListShowsItsMessagesWhenTheirLessonStatusesCannotBeHad() throws Exception {
        // host() is called only to set things up; the page is built directly with the title extra
        // MESSAGE_CONTENT.
        MyPagesTestSupport.host();
        // the stub server has no lesson status route: that request fails
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageContentActivity.class)
                .putExtra("title", MessageContentAdapter.MESSAGE_CONTENT);
        MessageContentActivity page = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.message_recycler_view)).getRecyclerView();
        // A row showing proves the list still displays its messages when the lesson-status request
        // fails.
        waitUntil("the content messages", () -> row(list, "Cleansing") != null);
    }
}
