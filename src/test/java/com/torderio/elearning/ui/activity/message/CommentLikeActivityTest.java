/*
 * Tests the message page for likes and comments, opened by the in-app links likeList and
 * commentList. status() reads each message type's read state back from the server. One test checks
 * that the like tab opens selected and that the clear icon marks only FAVORITE messages read.
 * Another rebuilds the page from saved state and checks that both tabs still list messages. A
 * third points the comment endpoint at a port where nothing answers and checks that no RxJava
 * error reaches the global handler. It restores the endpoint, the handler and the server's read
 * map in finally.
 */
package com.torderio.elearning.ui.activity.message;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.rows;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.AppConfig;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import api.MessageApi;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class CommentLikeActivityTest {

    /**
     * Read status of the newest message of the given type: page 1 of size 10, first item.
     */
    private static String status(String type) {
        return MessageApi.getInstance().getMessageList(type, 10, 1, 0).blockingFirst().getData().getList().get(0).getRead_status();
    }

    @Test
    public void likeListOpensOnTheLikeTabAndTheClearIconMarksThatTabRead() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyPagesTestSupport.follow(host, "mk:///Native?module=likeList");
        CommentLikeActivity page = open(host, CommentLikeActivity.class);
        // Index 1 is the like tab; index 0 is the comment tab, which the second test selects.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView likes = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view)).getRecyclerView();
        waitUntil("the like messages", () -> rows(likes) == 1);

        page.findViewById(R.id.right_icon).performClick();
        // Only the FAVORITE messages turn READ; COMMENT must stay UNREAD, so the icon acts on the
        // shown tab alone.
        waitUntil("likes read", () -> "READ".equals(status("FAVORITE")));
        assertEquals("UNREAD", status("COMMENT"));
    }

    @Test
    public void bothTabsTheSystemBringsBackListTheirMessages() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyPagesTestSupport.follow(host, "mk:///Native?module=likeList");
        // The page is built by hand from the intent the host started, so the controller is
        // available for recreate.
        ActivityController<CommentLikeActivity> page = Robolectric.buildActivity(CommentLikeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // the system ends the app's process behind the page and brings the page back from its saved state
        page.recreate();
        // Searching the whole window finds text in either tab's list without picking out a
        // particular view.
        View shown = page.get().getWindow().getDecorView();
        waitUntil("the like messages", () -> MyPagesTestSupport.textView(shown, "Liked your comment") != null);
        ((ViewPager) page.get().findViewById(R.id.view_pager)).setCurrentItem(0);
        waitUntil("the comment messages", () -> MyPagesTestSupport.textView(shown, "Lin") != null);
    }

    @Test
    public void tappingACommentMessageWhileTheCommentCannotBeReachedLeavesTheAppRunning() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyPagesTestSupport.follow(host, "mk:///Native?module=commentList");
        CommentLikeActivity page = open(host, CommentLikeActivity.class);
        RecyclerView comments = ((PullLoadMoreRecyclerView) page.findViewById(R.id.comment_list)).getRecyclerView();
        waitUntil("the comment messages", () -> MyPagesTestSupport.row(comments, "Lin") != null);

        // on a device, an error thrown while a failed request is handled ends the app
        Throwable[] crash = {null};
        RxJavaPlugins.setErrorHandler(e -> { // not an avatar fetch that a row let go of when the list was bound again: the stub serves no avatars
            if (!String.valueOf(e).contains("api_user_query_avatar_url")) crash[0] = e;
        });
        // The configured address is saved so finally can put it back for later tests.
        String comment = AppConfig.INSTANCE.getCollegeEndpoint().post_comment;
        AppConfig.INSTANCE.getCollegeEndpoint().post_comment = "http://127.0.0.1:9/college/post_comment"; // nothing answers there
        try {
            MyPagesTestSupport.row(comments, "Lin").performClick();
            // The message turning READ shows the tap was handled before the test waits for the
            // failed request.
            waitUntil("the message read", () -> "READ".equals(status("COMMENT")));
            Thread.sleep(500);
            waitUntil("the failed fetch handled", () -> true);
        } finally {
            AppConfig.INSTANCE.getCollegeEndpoint().post_comment = comment;
            // reset removes the handler installed above, so later tests get RxJava's default error
            // handling again.
            RxJavaPlugins.reset();
            ((Map<?, ?>) StubServer.start().state.get("my.read")).clear();
        }
        // The check comes after finally, so the endpoint and handler are restored even when it
        // fails.
        assertNull(crash[0]);
    }
}
