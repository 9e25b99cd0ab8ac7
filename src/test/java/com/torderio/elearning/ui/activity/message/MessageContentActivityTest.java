package com.torderio.elearning.ui.activity.message;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.rows;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.MessageApi;

@RunWith(RobolectricTestRunner.class)
public class MessageContentActivityTest {

    @Test
    public void courseRemindersListATapMarksTheMessageReadAndOpensItsLesson() throws Exception {
        MyPagesTestSupport.Host host = host();
        CourseRouter.getInstance(host).openMessageContent();
        MessageContentActivity page = open(host, MessageContentActivity.class);
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.message_recycler_view)).getRecyclerView();
        waitUntil("the course reminders", () -> rows(list) == 5);
        assertEquals(page.getString(R.string.message_course_title),
                ((android.widget.TextView) page.findViewById(R.id.title_text)).getText().toString());

        MyPagesTestSupport.row(list, "Time for lesson 1").performClick();
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseVideoVerticalScreenViewActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("l1", lesson.getStringExtra("lesson_id_key"));
        waitUntil("the read status on the server", () -> "READ".equals(
                MessageApi.getInstance().getMessageList("COURSE", 10, 1, 0).blockingFirst().getData().getList().get(0).getRead_status()));
        waitUntil("the reloaded list", () -> rows(list) == 5);
    }
}
