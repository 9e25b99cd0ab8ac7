/*
 * Opens lesson l3's article page, long path from a comment to its report page: a tap on the
 * comment text opens an action sheet, and its report item opens ReportActivity for comment 12.
 * reported() asks the server for the report status, where 0 means not reported and 1 means
 * reported. That lets the test show that submitting with no reason sends nothing, and that
 * choosing a reason sends the report.
 */
package com.torderio.elearning.ui.activity.article;

import static com.hp.torderio.ui.fragment.LoginTestSupport.waitFor;
import static com.torderio.elearning.MyPagesTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.CommentApi;

/** Another's comment is reported from its action sheet with a chosen reason; with no reason nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Blocks on the server's report status for the comment id; the test treats 0 as not reported
     * and 1 as reported.
     */
    private static int reported(String id) {
        return CommentApi.getInstance().checkReportStatus(id).blockingFirst().getData().status;
    }

    @Test
    public void reportsAnothersCommentWithTheChosenReason() throws Exception {
        ArticleDetailsActivity article = ArticlePages.openArticle();
        RecyclerView comments = ArticlePages.comments(article);
        waitFor(() -> row(comments, "Useful before customer visits.") != null);
        row(comments, "Useful before customer visits.").findViewById(R.id.content_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_report).performClick();
        ReportActivity page = MyPagesTestSupport.open(article, ReportActivity.class);
        // The target id passed to the page is what reported() is later queried with, which ties
        // the tapped comment to id 12.
        assertEquals("12", page.getIntent().getStringExtra("target_id"));

        page.findViewById(R.id.submit_button).performClick();
        // Running the main looper's queued tasks lets any reaction to the submit happen before the
        // page and server are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // With no reason chosen, the page stays open and the server still shows 0.
        assertFalse(page.isFinishing());
        assertEquals(0, reported("12"));

        page.findViewById(R.id.report_item_2).performClick();
        page.findViewById(R.id.submit_button).performClick();
        // the server has it (the page's endless spinner keeps the test from running the reply that closes it)
        for (int i = 0; i < 300 && reported("12") == 0; i++) Thread.sleep(50);
        assertEquals(1, reported("12"));
    }
}
