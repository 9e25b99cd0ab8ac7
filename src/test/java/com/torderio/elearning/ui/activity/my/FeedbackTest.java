package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.FeedbackApi;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void aSubmittedFeedbackIsListedAndOpens() throws Exception {
        MyPagesTestSupport.Host host = host();
        CourseRouter router = CourseRouter.getInstance(host);
        router.openSubmitFeedBack();
        SubmitFeedBackActivity form = open(host, SubmitFeedBackActivity.class);

        assertFalse(form.findViewById(R.id.submit_feedback_button).isEnabled());
        form.findViewById(R.id.submit_feedback_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_popup_course).performClick();
        ((EditText) form.findViewById(R.id.submit_feedback_content)).setText("The video stops at 3:10");
        assertTrue(form.findViewById(R.id.submit_feedback_button).isEnabled());
        form.findViewById(R.id.submit_feedback_button).performClick();
        waitUntil("the success panel", () -> form.findViewById(R.id.submit_feedback_success_container).isShown());
        assertTrue(FeedbackApi.getInstance().getFeedbacksInfo(1, 10, "0").blockingFirst().getData().getList().stream()
                .anyMatch(f -> "COURSE".equals(f.getType()) && "The video stops at 3:10".equals(f.getContent())));
        // With feedback on the server the router opens the list instead of the form.

        router.checkFeedBackList();
        waitUntil("the list", () -> org.robolectric.Shadows.shadowOf(host).peekNextStartedActivity() != null);
        FeedBackActivity list = open(host, FeedBackActivity.class);
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.feedback_recycler_view)).getRecyclerView();
        waitUntil("the submitted feedback", () -> textView(rows, "The video stops") != null);
        MyPagesTestSupport.row(rows, "The video stops").performClick();
        FeedBackDetailsActivity details = open(list, FeedBackDetailsActivity.class);
        waitUntil("the details", () -> textView(details.getWindow().getDecorView(), "The video stops at 3:10") != null);
    }
}
