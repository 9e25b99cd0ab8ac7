package com.torderio.elearning.ui.activity.article;

import static com.torderio.elearning.MyPagesTestSupport.row;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.CommentApi;

/** Job 3: a comment's "all replies" link opens its details with every reply; a reply added there is listed. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailsActivityTest {

    @Test
    public void allRepliesLinkOpensTheCommentWithItsRepliesAndTakesAReply() throws Exception {
        ArticleDetailsActivity article = ArticlePages.openArticle();
        RecyclerView comments = ArticlePages.comments(article);
        waitUntil("the comment with replies", () -> row(comments, "Nice summary.") != null);
        row(comments, "Nice summary.").findViewById(R.id.view_all_replies).performClick();
        CommentDetailsActivity page = MyPagesTestSupport.open(article, CommentDetailsActivity.class);
        RecyclerView replies = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view)).getRecyclerView();
        waitUntil("its replies", () -> textView(replies, "Agreed.") != null && textView(replies, "See part two.") != null);
        assertNotNull(textView(replies, "Nice summary."));

        replies.findViewById(R.id.comment_reply).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String reply = "Details reply " + System.nanoTime();
        ((EditText) sheet.findViewById(R.id.edit_comment)).setText(reply);
        sheet.findViewById(R.id.send_button).performClick();
        waitUntil("the new reply listed", () -> textView(replies, reply) != null);
        waitUntil("and stored under the comment", () -> CommentApi.getInstance().queryCommentSubList("13", 1, 50)
                .blockingFirst().getData().getList().stream().anyMatch(r -> reply.equals(r.getContent())));
    }
}
