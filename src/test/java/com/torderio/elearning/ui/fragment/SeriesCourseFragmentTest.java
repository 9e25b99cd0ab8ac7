/*
 * Robolectric checks of the series course page, reached either through a course link delivered to
 * the signed-in dashboard or through a row of the course-messages list. They cover the lesson
 * list, following a guest, playing a lesson, rotation, picture-in-picture, recreation from saved
 * state, posting a comment and closing the page with its back button. Each check polls the page
 * until its rows load, idling the main looper between polls, then acts through taps or synthetic
 * touch events. seriesPage finds the page's view among the host's fragments, and its null result
 * means the page is closed. turn asserts the orientation the page requested before applying
 * matching qualifiers as a configuration change. Every check that plays a lesson first clears the
 * static tap guard, whose last-tap time outlives a single test.
 */
package com.torderio.elearning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.mk.live.utils.EditWithMaxNumber;
import com.mk.live.LiveTestSupport;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.activity.message.MessageContentActivity;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.CommentApi;

/** The series course page as the app's course link opens it on the signed-in dashboard, and as a course message opens it over the messages: its lessons, its guests, following one, full screen. */
@RunWith(RobolectricTestRunner.class)
public class SeriesCourseFragmentTest {

    /** The signed-in dashboard handed the series course link as a notification tap hands it; the user allows what the app asks for. */
    public static DashboardActivity openSeries(String seriesId) throws Exception {
        // Grants the permissions up front so that no system prompt stands between sign-in and the
        // link.
        CourseTestSupport.allowAskedPermissions();
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open("100000000001", "mk123456");
        MKCPageDispatchManager.INSTANCE.setLastUrl(""); // the same link twice within a second is ignored
        // The link arrives as a new intent with the dashboard's notification action and a
        // uriString extra. The seriesId query value selects which series the page loads.
        dashboard.newIntent(new Intent("com.dashboard.notification").putExtra("uriString", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=" + seriesId + "&courseId=c1"));
        return dashboard.get();
    }

    /**
     * Waits for the last of the four lessons, so the lookup of every title runs against a fully
     * loaded list.
     */
    @Test
    public void seriesLinkListsTheLessonsAndFollowsAGuest() throws Exception {
        DashboardActivity host = openSeries("s1");
        LiveTestSupport.waitFor(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Quiz: skin care") != null);

        for (String lesson : new String[]{"Why skin needs care", "Cleansing step by step", "Reading: choosing a cream", "Quiz: skin care"}) {
            assertTrue(lesson, CourseTestSupport.find(host.getWindow().getDecorView(), lesson) != null);
        }
        // Finds the follow label by way of the guest's name. Its parent row holds tv_follow, so
        // the click goes to that guest's own button rather than to the first tv_follow on the
        // page.
        TextView follow = ((View) CourseTestSupport.find(host.getWindow().getDecorView(), "Dr. Lin").getParent()).findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The wait only needs the label to change. The assertion below then pins the exact text it
        // must change to.
        LiveTestSupport.waitFor(() -> !"关注".equals(follow.getText().toString()));
        // the server took the follow: the page reloads the guests' follow state
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void lessonsShowOnThePhonesScreenAndATapThereTurnsAndShrinksWithThePlayer() throws Exception {
        // Clears the last tap time left by an earlier test, so the row tap below is not dropped by
        // the throttle.
        SeriesCourseVideoTest.resetTapGuard();
        ActivityController<DashboardActivity> dashboard = SeriesCourseVideoTest.dashboard("100000000001", "mk123456", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=s1&courseId=c1");
        DashboardActivity host = dashboard.get();
        LiveTestSupport.waitFor(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Why skin needs care") != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the rows' tap guard

        // the first lesson's title shows whole on the screen, and a tap on the page where it shows plays the lesson
        View page = seriesPage(host);
        View title = CourseTestSupport.find(page, "Why skin needs care");
        Rect shown = new Rect();
        // A true result means some part of the title is visible. Matching the full height means no
        // part of it is clipped vertically.
        assertTrue(title.getGlobalVisibleRect(shown));
        assertEquals(title.getHeight(), shown.height());
        int[] at = new int[2];
        page.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Converts the visible rectangle's window coordinates into the page's own coordinates,
        // because dispatchTouchEvent on the page expects page-local positions. For example, a
        // title centred at (160, 300) on a page placed at (0, 80) is touched at (160, 220).
        float x = shown.exactCenterX() - at[0], y = shown.exactCenterY() - at[1];
        // A DOWN event and an UP event 50 ms later at the same point form a single tap.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        BaseVideoView video = SeriesCourseVideoTest.videoView(page);
        SeriesCourseVideoTest.until(video::isPlaying);

        // turned to landscape and back, then shrunk to picture-in-picture as the user leaves the app: the player fills the page
        for (String turn : new String[]{"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            // The Configuration is read from resources after setQualifiers, so the change carries
            // the new orientation.
            dashboard.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
            ShadowLooper.idleMainLooper();
        }
        // Simulates the user leaving the app, which is the point where the dashboard is expected
        // to enter picture-in-picture.
        dashboard.userLeaving();
        ShadowLooper.idleMainLooper();
        assertTrue(host.isInPictureInPictureMode());
        assertEquals(page.getHeight(), page.findViewById(R.id.video_cons).getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void fullScreenOverTheCourseMessagesTurnsToLandscapeAndBackToTheLessons() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        SeriesCourseVideoTest.dashboard("100000000001", "mk123456", "mk:///Native?module=reminderList");
        // A one-element array lets the lambda store the intent it inspects, for use after the
        // wait.
        Intent[] opened = {null};
        // getNextStartedActivity removes each queued intent as it reads it. Polling therefore
        // skips any earlier starts until one targets MessageContentActivity.
        MyPagesTestSupport.waitUntil("the course messages", () -> (opened[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && MessageContentActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        // Builds the messages screen from the captured intent, so it receives the extras the link
        // produced.
        ActivityController<MessageContentActivity> messages = Robolectric.buildActivity(MessageContentActivity.class, opened[0]).setup();
        RecyclerView list = ((PullLoadMoreRecyclerView) messages.get().findViewById(R.id.message_recycler_view)).getRecyclerView();
        SeriesCourseVideoTest.until(() -> MyPagesTestSupport.row(list, "Keep going with Skin Care Basics") != null);
        MyPagesTestSupport.row(list, "Keep going with Skin Care Basics").performClick();
        // The page may not be attached yet, so the null check guards the lookup.
        SeriesCourseVideoTest.until(() -> seriesPage(messages.get()) != null && CourseTestSupport.find(seriesPage(messages.get()), "Quiz: skin care") != null);
        View row = CourseTestSupport.find(seriesPage(messages.get()), "Why skin needs care");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        BaseVideoView video = SeriesCourseVideoTest.videoView(seriesPage(messages.get()));
        SeriesCourseVideoTest.until(video::isPlaying);

        // full screen asks for landscape, and the device turns: the page stays over the list, its player fills the screen and plays on
        messages.get().findViewById(R.id.switch_screen_icon).performClick();
        // turn fails here unless the full-screen tap made the activity request landscape.
        turn(messages, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "+land");
        View decor = messages.get().getWindow().getDecorView();
        BaseVideoView turned = SeriesCourseVideoTest.videoView(seriesPage(messages.get()));
        assertEquals(decor.getWidth(), turned.getWidth());
        assertEquals(decor.getHeight(), turned.getHeight());
        // Confirms that the qualifiers really produced a landscape window, not only a matching
        // player size.
        assertTrue(decor.getWidth() > decor.getHeight());
        assertTrue(turned.isPlaying());
        assertFalse(CourseTestSupport.find(turned, "重播").isShown());

        // back asks for portrait: the lessons show again over the list, with no 重播 over the playing lesson
        messages.get().getOnBackPressedDispatcher().onBackPressed();
        turn(messages, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "+port");
        View page = seriesPage(messages.get());
        assertTrue(CourseTestSupport.find(page, "Cleansing step by step").isShown());
        assertTrue(turned.isPlaying());
        assertFalse(CourseTestSupport.find(turned, "重播").isShown());

        // no text of the page but the player cover's and 返回 lies on the player
        Rect player = new Rect(), shown = new Rect();
        assertTrue(turned.getGlobalVisibleRect(player));
        // Walks the page depth-first with a stack but never descends into the player, so the
        // player's own texts are not checked. A view fails only if it is a non-empty, shown
        // TextView whose visible rectangle intersects the player and whose id is not back_button.
        ArrayDeque<View> views = new ArrayDeque<>(List.of(page));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof ViewGroup && v != turned) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.push(((ViewGroup) v).getChildAt(i));
            assertFalse(v.toString(), v instanceof TextView && v.getId() != R.id.back_button && ((TextView) v).length() > 0 && v.isShown() && v.getGlobalVisibleRect(shown) && Rect.intersects(player, shown));
        }

        // the page's back button shows again, and a tap on it closes the page back to the list
        View back = ((View) page.findViewById(R.id.app_bar).getParent()).findViewById(R.id.back_button);
        assertTrue(back.isShown());
        back.performClick();
        // A null page means the fragment was removed. The not-finishing check below shows that
        // only the fragment closed, not the messages activity.
        MyPagesTestSupport.waitUntil("the list again", () -> seriesPage(messages.get()) == null);
        assertFalse(messages.get().isFinishing());
        assertTrue(MyPagesTestSupport.row(list, "Keep going with Skin Care Basics").isShown());
    }

    @Test
    public void theSeriesPageTheSystemBringsBackPlaysATappedLessonAndPostsAComment() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        ActivityController<DashboardActivity> dashboard = SeriesCourseVideoTest.dashboard("100000000001", "mk123456", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=s1&courseId=c1");
        // Selects the comments tab, index 2, before recreation, so that tab is part of the saved
        // state.
        SeriesCourseVideoTest.until(() -> seriesPage(dashboard.get()) != null && CourseTestSupport.find(seriesPage(dashboard.get()), "Quiz: skin care") != null);
        ((TabLayout) seriesPage(dashboard.get()).findViewById(R.id.tab_layout)).getTabAt(2).select();
        // the system ends the app's process behind the comments tab and brings the page back from its saved state
        dashboard.recreate();
        // Waits for both the lessons and the guests, since each must load again after the rebuild.
        SeriesCourseVideoTest.until(() -> seriesPage(dashboard.get()) != null && CourseTestSupport.find(seriesPage(dashboard.get()), "Quiz: skin care") != null
                && CourseTestSupport.find(seriesPage(dashboard.get()), "Dr. Lin") != null);
        View page = seriesPage(dashboard.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the rows' tap guard
        View row = CourseTestSupport.find(page, "Why skin needs care");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        SeriesCourseVideoTest.until(SeriesCourseVideoTest.videoView(page)::isPlaying);

        // the comments tab posts on the series
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The send button has no click listener until the comments tab has set itself up, so the
        // test waits for one.
        SeriesCourseVideoTest.until(page.findViewById(R.id.send_button)::hasOnClickListeners);
        // The nanoTime suffix makes the text unique, so the server check matches only the comment
        // posted by this run.
        String mine = "After the restart " + System.nanoTime();
        // The send button opens the input. Text is typed into its edit field, and the complete
        // view submits it.
        page.findViewById(R.id.send_button).performClick();
        EditWithMaxNumber input = page.findViewById(R.id.chat_input);
        input.getInputEdit().setText(mine);
        input.getCompelteTextView().performClick();
        // Blocks on the server's first page of up to 100 comments for series s1 and looks for the
        // posted text.
        SeriesCourseVideoTest.until(() -> CommentApi.getInstance().getPagedComments("s1", 1, 100).blockingFirst().getData().getList().stream().anyMatch(c -> mine.equals(c.getContent())));
    }

    /**
     * Returns the view of the first attached SeriesCourseFragment, or null when there is none.
     */
    private static View seriesPage(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeriesCourseFragment) return f.getView();
        }
        return null;
    }

    /** The page asked for this orientation, and the device turns to it as a phone does. */
    static void turn(ActivityController<? extends FragmentActivity> host, int asked, String qualifiers) {
        // Fails first if the page never requested this orientation. The rotation is only simulated
        // after that check passes.
        assertEquals(asked, host.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers(qualifiers);
        host.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theSeriesPagesBackButtonOverTheMessageListClosesItBackToTheList() throws Exception {
        CourseTestSupport.allowAskedPermissions();
        MessageContentActivity messages = CourseTestSupport.fromLink("mk:///Native?module=reminderList", MessageContentActivity.class);
        RecyclerView list = ((PullLoadMoreRecyclerView) messages.findViewById(R.id.message_recycler_view)).getRecyclerView();
        MyPagesTestSupport.waitUntil("the series reminder", () -> MyPagesTestSupport.row(list, "Keep going with Skin Care Basics") != null);
        MyPagesTestSupport.row(list, "Keep going with Skin Care Basics").performClick();
        View page = messages.findViewById(R.id.page);
        MyPagesTestSupport.waitUntil("the series page", () -> CourseTestSupport.find(page, "Quiz: skin care") != null);

        // the page's back button shows its word on the screen, and a tap on it closes the page back to the list
        TextView back = CourseTestSupport.find(page, messages.getString(R.string.back));
        Rect shown = new Rect();
        // A positive visible width shows that the word is drawn on screen, not merely present in
        // the layout.
        assertTrue(back != null && back.isShown() && back.getGlobalVisibleRect(shown) && shown.width() > 0);
        back.performClick();
        // The page container stays in the layout after the page closes. Only the lesson texts
        // inside it disappear.
        MyPagesTestSupport.waitUntil("the list again", () -> CourseTestSupport.find(page, "Quiz: skin care") == null);
        assertFalse(messages.isFinishing());
        assertTrue(MyPagesTestSupport.row(list, "Keep going with Skin Care Basics").isShown());
    }

    @Test
    public void theSeriesPlayersFullScreenButtonLiesOnThePlayerAndNoErrorBarShowsWhileItPlays() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        CourseTestSupport.allowAskedPermissions();
        MessageContentActivity messages = CourseTestSupport.fromLink("mk:///Native?module=reminderList", MessageContentActivity.class);
        RecyclerView list = ((PullLoadMoreRecyclerView) messages.findViewById(R.id.message_recycler_view)).getRecyclerView();
        MyPagesTestSupport.waitUntil("the series reminder", () -> MyPagesTestSupport.row(list, "Keep going with Skin Care Basics") != null);
        MyPagesTestSupport.row(list, "Keep going with Skin Care Basics").performClick();
        MyPagesTestSupport.waitUntil("the series page", () -> seriesPage(messages) != null && CourseTestSupport.find(seriesPage(messages), "Quiz: skin care") != null);
        View row = CourseTestSupport.find(seriesPage(messages), "Why skin needs care");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        BaseVideoView video = SeriesCourseVideoTest.videoView(seriesPage(messages));
        SeriesCourseVideoTest.until(video::isPlaying);
        // Runs a further second of queued main-thread work before the layout is measured.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // on the 320x470 screen the full-screen button shows whole on the player, and no error bar lies over the playing video
        Rect player = new Rect();
        assertTrue(video.getGlobalVisibleRect(player));
        View full = video.findViewById(R.id.switch_screen_icon);
        int[] at = new int[2];
        full.getLocationInWindow(at);
        // Builds the button's rectangle from its window location and size, and requires it to lie
        // inside the player's visible rectangle. For example, a 40x40 button at (280, 140) gives
        // (280, 140, 320, 180), which fits a player spanning (0, 0, 320, 180).
        assertTrue(full.isShown() && full.getWidth() > 0 && player.contains(new Rect(at[0], at[1], at[0] + full.getWidth(), at[1] + full.getHeight())));
        assertFalse(video.findViewById(R.id.retry_button).isShown());
    }
}
