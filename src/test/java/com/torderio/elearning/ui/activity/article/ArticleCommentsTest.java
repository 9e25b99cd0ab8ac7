/*
 * Opens an article and pages its comments in from the server, then adds, replies to, likes and
 * deletes a comment of the test's own. Each step is checked against both the server's comment list
 * and the row on screen. onServer finds a comment on the server by its content, and send fills in
 * and submits the most recent comment sheet. The test relies on the sheet staying open when its
 * text is empty.
 */
package com.torderio.elearning.ui.activity.article;

import static com.hp.torderio.ui.fragment.LoginTestSupport.waitFor;
import static com.torderio.elearning.MyPagesTestSupport.row;
import static com.torderio.elearning.MyPagesTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.R;
import com.torderio.elearning.model.article.CommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.CommentApi;

/** The article's comments: pages of ten, add (an empty one is not sent), reply, like, delete one's own. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentsTest {

    /**
     * Linear search by content returning the first match or null; the nanoTime suffixes keep the
     * test's contents unique.
     */
    private static CommentBean onServer(String content) {
        for (CommentBean c : ArticlePages.serverComments()) {
            if (content.equals(c.getContent())) return c;
        }
        return null;
    }

    /** Types into the open comment sheet and taps send. */
    private static Dialog send(String text) {
        // The latest dialog is the sheet opened by the click made just before send is called.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_comment)).setText(text);
        sheet.findViewById(R.id.send_button).performClick();
        // Idling runs the send's handling before the caller checks whether the sheet is still
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void pagesAddReplyLikeAndDeleteOwn() throws Exception {
        ArticleDetailsActivity page = ArticlePages.openArticle();
        RecyclerView list = ArticlePages.comments(page);
        int total = ArticlePages.serverComments().size();
        // More than ten comments are needed so that a second page exists.
        assertTrue(total > 10);
        // The first page holds ten rows; scrolling to the tenth (index 9) loads the rest, so with
        // 14 comments on the server the count goes from 10 to 14.
        waitFor(() -> rows(list) == 10);
        list.scrollToPosition(9);
        waitFor(() -> rows(list) == total);
        list.scrollToPosition(0);

        page.mBinding.commentEntry.performClick();
        // An empty comment is not sent, so the sheet stays open.
        assertTrue(send("").isShowing());
        String mine = "My note " + System.nanoTime();
        page.mBinding.commentEntry.performClick();
        // A real send closes the sheet.
        assertTrue(!send(mine).isShowing());
        waitFor(() -> onServer(mine) != null && row(list, mine) != null);
        // The comment's server id is needed to query its replies.
        int id = onServer(mine).getId();

        View replyButton = row(list, mine).findViewById(R.id.comment_reply_count);
        // A width larger than the horizontal padding means the reply button has visible content
        // even with zero replies.
        assertTrue(replyButton.getWidth() > replyButton.getPaddingLeft() + replyButton.getPaddingRight()); // shows with no replies yet
        replyButton.performClick();
        String reply = "A reply " + System.nanoTime();
        send(reply);
        // The reply's text shows inside the parent comment's row, so both texts climb to the same
        // direct child of the list.
        waitFor(() -> row(list, mine) != null && row(list, reply) == row(list, mine));
        // The first item of reply page 1 (page size 10) is the new reply.
        assertEquals(reply, CommentApi.getInstance().queryCommentSubList(String.valueOf(id), 1, 10).blockingFirst().getData().getList().get(0).getContent());

        row(list, mine).findViewById(R.id.comment_like).performClick();
        // The new comment had no likes, so one tap gives a total of 1.
        waitFor(() -> onServer(mine).getLikes().isLiked() && onServer(mine).getLikes().getTotal() == 1);

        // Tapping the text of one's own comment opens the dialog that offers delete.
        row(list, mine).findViewById(R.id.content_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete).performClick();
        waitFor(() -> onServer(mine) == null && row(list, mine) == null);
    }
}
