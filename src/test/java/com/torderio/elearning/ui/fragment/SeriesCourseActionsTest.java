package com.torderio.elearning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CreateCommentRequest;
import com.torderio.elearning.model.course.CoursesSeriesResponse;
import com.torderio.elearning.ui.activity.WebInfoActivity;
import com.torderio.elearning.ui.activity.article.ArticleDetailsActivity;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import api.CommentApi;
import api.LessonApi;
import app.courses.listener.ConfigPrefs;

/** The series page's lessons opened by their type, video lessons' shares, score, progress and completion, and a series comment's like. */
@RunWith(RobolectricTestRunner.class)
public class SeriesCourseActionsTest {

    @Test
    @Config(instrumentedPackages = "com.tencent.mm.opensdk")
    public void lessonsOpenByTypeAndAVideoLessonIsSharedScoredAndCompleted() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        DashboardActivity host = SeriesCourseVideoTest.dashboard("100000000001", "mk123456", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=s1&courseId=c1").get();
        SeriesCourseVideoTest.until(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Quiz: skin care") != null);

        // a reading lesson opens the article page, a quiz the quiz web page
        tap(host, "Reading: choosing a cream");
        assertEquals(ArticleDetailsActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(host, "Quiz: skin care");
        SeriesCourseVideoTest.until(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(WebInfoActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // a lesson shared openly: its copied link opens the lesson's page
        tap(host, "Why skin needs care");
        SeriesCourseVideoTest.until(() -> "PROCESSING".equals(status("l1")));
        host.findViewById(R.id.share_view).performClick();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(page(clipboard.getPrimaryClip().getItemAt(0).getText().toString()).contains("<h3>Why skin needs care</h3>"));

        // a video lesson plays on the page; its study begins on the server
        tap(host, "Cleansing step by step");
        SeriesCourseVideoTest.until(() -> "PROCESSING".equals(status("l2")));

        // share: a lesson not to be shared openly gets its password from the server
        host.findViewById(R.id.share_view).performClick();
        SeriesCourseVideoTest.until(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "# Cleansing step by step") != null);
        // the password with the lesson's link is copied to be pasted in WeChat; WeChat's button needs WeChat on the phone
        String shortcut = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(shortcut.endsWith("Cleansing step by step http://127.0.0.1:18080/web/share/l2"));
        assertTrue(page(shortcut.substring(shortcut.lastIndexOf(' ') + 1)).contains("<h3>Cleansing step by step</h3>"));
        ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_text).performClick();
        String notInstalled = RuntimeEnvironment.getApplication().getString(R.string.weixin_not_installed_share);
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(notInstalled.equals(ShadowToast.getTextOfLatestToast()) || text(toast.getView(), notInstalled) != null);

        // score: four stars sent from the controls' score button
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        host.findViewById(R.id.full_screen_button).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // five stars lit in a row (the default rating of 5); a tap lights the stars up to the tapped one
        ImageView first = score.findViewById(R.id.star1), fourth = score.findViewById(R.id.star4), fifth = score.findViewById(R.id.star5);
        // the stars take taps once the server's score tags have come
        SeriesCourseVideoTest.until(fourth::hasOnClickListeners);
        assertTrue(first.getTop() == fifth.getTop() && fifth.getLeft() > first.getLeft());
        assertEquals(R.drawable.star_selected, Shadows.shadowOf(fifth.getDrawable()).getCreatedFromResId());
        score.findViewById(R.id.star4).performClick();
        assertEquals(R.drawable.star_selected, Shadows.shadowOf(fourth.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_normal, Shadows.shadowOf(fifth.getDrawable()).getCreatedFromResId());
        // two of the four-star tags picked: each is sent as its own item
        CourseTestSupport.find(score.getWindow().getDecorView(), "Useful").performClick();
        CourseTestSupport.find(score.getWindow().getDecorView(), "Clear").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.lastClickTime = 0;
        score.findViewById(R.id.submit_button).performClick();
        SeriesCourseVideoTest.until(() -> LessonApi.getInstance().getCourseDetails("l2").blockingFirst().getData().isIs_rating());
        assertEquals("Useful,Clear", ((JsonObject) StubServer.start().state.get("course.last_score")).get("ratingTag").getAsString());

        // watched to its end, the lesson is completed on the server
        BaseVideoView video = SeriesCourseVideoTest.videoView(host.getWindow().getDecorView());
        for (int i = 0; i < 60 && video.getCurrentPosition() < 60_000; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SeriesCourseVideoTest.until(() -> "COMPLETED".equals(status("l2")));
    }

    @Test
    public void aLikedSeriesCommentUnlikedAndLikedAgainInItsRepliesShowsItsCountAgain() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open("100000000001", "mk123456");
        // the user's comment on the series, with a reply, liked by the user
        String mine = "On the series " + System.nanoTime();
        int id = comment(mine, null);
        comment("A reply", id);
        CommentApi.getInstance().likeArticleComment(String.valueOf(id)).blockingFirst();
        // the comments tab; the comment's replies open under it with its like count
        DashboardActivity host = seriesComments(dashboard, mine);
        View row = text(host.getWindow().getDecorView(), mine);
        while (row.findViewById(R.id.reply_list_layout) == null) row = (View) row.getParent();
        row.findViewById(R.id.reply_list_layout).performClick();
        ShadowLooper.idleMainLooper();
        TextView like = ShadowDialog.getLatestDialog().findViewById(R.id.comment_like);
        assertEquals("1", like.getText().toString());
        like.performClick();
        assertEquals("0", like.getText().toString());
        like.performClick();
        assertEquals("1", like.getText().toString());
    }

    @Test
    public void theUsersSeriesCommentIsDeletedFromItsActionSheet() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open("100000000001", "mk123456");
        String mine = "To be deleted " + System.nanoTime();
        comment(mine, null);
        // the comments tab; a tap on the user's own comment opens its action sheet, whose delete removes it
        DashboardActivity host = seriesComments(dashboard, mine);
        text(host.getWindow().getDecorView(), mine).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        SeriesCourseVideoTest.until(() -> text(host.getWindow().getDecorView(), mine) == null);
        assertTrue(CommentApi.getInstance().getPagedComments("s1", 1, 100).blockingFirst().getData().getList().stream()
                .noneMatch(c -> mine.equals(c.getContent())));
    }

    /** Hands the signed-in dashboard the series link, as a notification tap does, and opens its comments tab once it lists the given comment. */
    private static DashboardActivity seriesComments(ActivityController<DashboardActivity> dashboard, String comment) {
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        dashboard.newIntent(new Intent("com.dashboard.notification").putExtra("uriString", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=s1&courseId=c1"));
        DashboardActivity host = dashboard.get();
        SeriesCourseVideoTest.until(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Quiz: skin care") != null);
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(2).select();
        SeriesCourseVideoTest.until(() -> text(host.getWindow().getDecorView(), comment) != null);
        return host;
    }

    /** Posts a comment on the series (a reply when parent is given) and returns its id. */
    private static int comment(String content, Integer parent) {
        CreateCommentRequest request = new CreateCommentRequest();
        request.setContent(content);
        request.setTarget_id("s1");
        request.setTarget_type("SERIES");
        if (parent != null) request.setParent_comment_id(String.valueOf(parent));
        CommentApi.getInstance().createArticleComments(request).blockingFirst();
        for (CommentBean c : CommentApi.getInstance().getPagedComments("s1", 1, 100).blockingFirst().getData().getList()) {
            if (content.equals(c.getContent())) return c.getId();
        }
        return 0;
    }

    @Test
    public void aVideoLessonWatchedToItsEndKeepsItsWholeLengthAsItsProgress() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        DashboardActivity host = SeriesCourseVideoTest.dashboard("100000000001", "mk123456", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=s1&courseId=c1").get();
        SeriesCourseVideoTest.until(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Quiz: skin care") != null);
        tap(host, "Why skin needs care");
        SeriesCourseVideoTest.until(() -> "PROCESSING".equals(status("l1")));
        CoursesSeriesResponse.DataBean.LessonsBean lesson = ((SeriesCourseFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SeriesCourseFragment).findFirst().get()).getVideoViewModel$ecollege().lesson;
        BaseVideoView video = SeriesCourseVideoTest.videoView(host.getWindow().getDecorView());
        for (int i = 0; i < 60 && video.getCurrentPosition() < 60_000; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the page has the server's answer to its finish: the lesson is completed
        SeriesCourseVideoTest.until(() -> "COMPLETED".equals(lesson.getStatus()));
        // the 60-second lesson's progress is kept in seconds for the next start
        String key = "local_video_process_key_" + URLEncoder.encode("http://127.0.0.1:18080/media/l1.mp4", "UTF-8") + AppConfig.INSTANCE.getContactId2();
        assertEquals(60, ConfigPrefs.getIntConfig(key));
    }

    /** The web page at the link, as a browser gets it. */
    private static String page(String link) throws Exception {
        return new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String status(String lessonId) {
        return LessonApi.getInstance().getCourseDetails(lessonId).blockingFirst().getData().getStatus();
    }

    /** Taps a lesson row of the catalogue, a second after the last tap (the rows' tap guard). */
    static void tap(DashboardActivity host, String title) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = CourseTestSupport.find(host.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    private static TextView text(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
