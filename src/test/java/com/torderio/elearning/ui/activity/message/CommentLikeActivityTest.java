package com.torderio.elearning.ui.activity.message;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.rows;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.MessageApi;

@RunWith(RobolectricTestRunner.class)
public class CommentLikeActivityTest {

    private static String status(String type) {
        return MessageApi.getInstance().getMessageList(type, 10, 1, 0).blockingFirst().getData().getList().get(0).getRead_status();
    }

    @Test
    public void likeListOpensOnTheLikeTabAndTheClearIconMarksThatTabRead() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyPagesTestSupport.follow(host, "mk:///Native?module=likeList");
        CommentLikeActivity page = open(host, CommentLikeActivity.class);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView likes = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view)).getRecyclerView();
        waitUntil("the like messages", () -> rows(likes) == 1);

        page.findViewById(R.id.right_icon).performClick();
        waitUntil("likes read", () -> "READ".equals(status("FAVORITE")));
        assertEquals("UNREAD", status("COMMENT"));
    }
}
