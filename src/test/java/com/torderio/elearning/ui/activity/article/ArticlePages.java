package com.torderio.elearning.ui.activity.article;

import static com.hp.torderio.ui.fragment.LoginTestSupport.waitFor;
import static com.torderio.elearning.MyPagesTestSupport.rows;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.hp.torderio.ui.fragment.LoginTestSupport;

import org.robolectric.Robolectric;

import java.util.List;

import api.CommentApi;

/** Shared steps of the article tests: seller 10001 signed in, the reading lesson l3 opened as the lesson router opens it. */
final class ArticlePages {
    static final String LESSON = "l3";

    private ArticlePages() {
    }

    static void signIn() {
        LoginTestSupport.signIn("100000000001", "mk123456");
        ProfileBean me = new ProfileBean();
        me.setContact_id(10001);
        me.setRoles(new java.util.ArrayList<>());
        BaseApplication.getInstance().setProfile(me);
    }

    /** The article page of lesson l3 (a course's or a link's READING lesson), its comments loaded. */
    static ArticleDetailsActivity openArticle() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(MyPagesTestSupport.Host.class).setup().get();
        CourseRouter.getInstance(host).routeLessonWithStatus("PROCESSING", "READING", "", "", LESSON, "", "s1");
        ArticleDetailsActivity page = MyPagesTestSupport.open(host, ArticleDetailsActivity.class);
        waitFor(() -> page.findViewById(R.id.pull_recycler_view) != null && rows(comments(page)) > 0);
        return page;
    }

    static RecyclerView comments(Activity page) {
        return ((PullLoadMoreRecyclerView) page.findViewById(R.id.pull_recycler_view)).getRecyclerView();
    }

    /** What the server holds: the lesson's top-level comments, newest first after the hot ones. */
    static List<CommentBean> serverComments() {
        return CommentApi.getInstance().getPagedComments(LESSON, 1, 100).blockingFirst().getData().getList();
    }
}
