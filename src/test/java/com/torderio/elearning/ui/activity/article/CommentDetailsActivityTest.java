/*
 * Drives the comment details page from the article page of lesson l3 and checks it against the
 * server. The number of replies read from the server for comment 13 sets the expected list length.
 * A reply typed into the reply sheet must then lengthen the list by one and also show up on the
 * server as the last reply. replies() asks the server directly, so each call sees whatever the
 * page has posted by then.
 */
package com.torderio.elearning.ui.activity.article;

import static com.hp.torderio.ui.fragment.LoginTestSupport.waitFor;
import static com.torderio.elearning.MyPagesTestSupport.row;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import api.CommentApi;

/** A comment's "all replies" link opens its details with every reply; a reply added there is listed. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailsActivityTest {

    /**
     * Blocks until the server answers with page 1 of comment 13's replies, up to 50 of them. The
     * count only matches the page if the tapped comment, "Nice summary.", is comment 13 and all
     * its replies fit in one page.
     */
    private static List<CommentSubItemBean> replies() {
        return CommentApi.getInstance().queryCommentSubList("13", 1, 50).blockingFirst().getData().getList();
    }

    @Test
    public void allRepliesLinkOpensTheCommentWithItsRepliesAndTakesAReply() throws Exception {
        ArticleDetailsActivity article = ArticlePages.openArticle();
        RecyclerView comments = ArticlePages.comments(article);
        waitFor(() -> row(comments, "Nice summary.") != null);
        row(comments, "Nice summary.").findViewById(R.id.view_all_replies).performClick();
        CommentDetailsActivity page = MyPagesTestSupport.open(article, CommentDetailsActivity.class);
        RecyclerView replies = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view)).getRecyclerView();
        // The count is taken before any reply is sent. With 2 replies, for example, the adapter
        // must reach 3 items (header plus replies), and 4 after the send below.
        int total = replies().size();
        // the comment as the list's header, then every reply
        waitFor(() -> replies.getAdapter().getItemCount() == 1 + total);
        assertNotNull(textView(replies, "Nice summary."));

        replies.findViewById(R.id.comment_reply).performClick();
        // The reply button opens a dialog, and getLatestDialog returns the newest dialog shown, so
        // the text field and send button are looked up in it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // nanoTime makes the text unique, so the checks can't match a reply left on the same
        // server by an earlier run.
        String reply = "Details reply " + System.nanoTime();
        ((EditText) sheet.findViewById(R.id.edit_comment)).setText(reply);
        sheet.findViewById(R.id.send_button).performClick();
        waitFor(() -> replies.getAdapter().getItemCount() == 2 + total);
        // The new reply is expected at index total, that is, after every existing reply in the
        // server's order.
        assertEquals(reply, replies().get(total).getContent());
        // The last adapter position is header plus replies, so scrolling there lays out the new
        // row for textView to find.
        replies.scrollToPosition(1 + total);
        waitFor(() -> textView(replies, reply) != null);
    }
}
