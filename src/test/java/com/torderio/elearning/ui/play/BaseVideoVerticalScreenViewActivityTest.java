package com.torderio.elearning.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.mk.live.LiveTestSupport;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.fragment.SeriesCourseVideoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import api.LessonApi;

/** A video lesson as the app's course link opens it: the vertical player starts the study, plays, goes on where it was left, drags ahead, leaves from its end and turns to full screen from its button on the screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseVideoVerticalScreenViewActivityTest {
    private static final String LINK = "mk:///Native?module=ecollege&lessonType=VIDEO&lessonId=l1&seriesId=s1&courseId=c1";

    @Test
    public void videoLessonLinkPlaysPausesSeeksAndResumesWhereItWasLeft() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        BaseVideoVerticalScreenViewActivity player = open();
        TextView title = player.findViewById(R.id.title_text);
        LiveTestSupport.waitFor(() -> "Why skin needs care".contentEquals(title.getText()));
        LiveTestSupport.waitFor(() -> "PROCESSING".equals(LessonApi.getInstance().getCourseDetails("l1").blockingFirst().getData().getStatus()));
        LiveTestSupport.waitFor(() -> "PROCESSING".equals(AppSession.INSTANCE.getStudyStatus())); // the page has the server's answer
        BaseVideoView video = player.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());

        // the controller's play button pauses and plays on; the seek bar goes back to the start
        player.findViewById(R.id.play_button).performClick();
        assertFalse(video.isPlaying());
        int paused = video.getCurrentPosition();
        play(2);
        assertEquals(paused, video.getCurrentPosition());
        player.findViewById(R.id.play_button).performClick();
        play(2);
        assertEquals(paused + 2_000, video.getCurrentPosition());
        SeekBar seek = player.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(seek).getOnSeekBarChangeListener();
        drag.onProgressChanged(seek, 1_000, true);
        drag.onStopTrackingTouch(seek);
        play(1);
        player.findViewById(R.id.play_button).performClick();
        assertEquals(2_000, video.getCurrentPosition());

        // leaving by the player's 返回 sends the watched seconds; the lesson opened again goes on from there
        touch(player, player.findViewById(R.id.back_button));
        LiveTestSupport.waitFor(player::isFinishing);
        assertEquals(2, LessonApi.getInstance().getCourseDetails("l1").blockingFirst().getData().getDuration());
        BaseVideoVerticalScreenViewActivity again = open();
        BaseVideoView videoAgain = again.findViewById(R.id.video_view);
        LiveTestSupport.waitFor(videoAgain::isPlaying);
        assertEquals(2_000, videoAgain.getCurrentPosition());

        // the lesson lets its video be dragged ahead of what was watched
        SeekBar seekAgain = again.findViewById(R.id.seek_bar);
        drag = Shadows.shadowOf(seekAgain).getOnSeekBarChangeListener();
        drag.onProgressChanged(seekAgain, 50_000, true);
        drag.onStopTrackingTouch(seekAgain);
        play(1);
        assertTrue(videoAgain.getCurrentPosition() >= 50_000);

        // at the end (the score dialog closed) the complete cover's close icon lies over 返回: one touch there leaves
        play(10);
        LiveTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close_button).performClick();
        assertTrue(again.findViewById(R.id.replay).isShown());
        touch(again, again.findViewById(R.id.back_button));
        LiveTestSupport.waitFor(again::isFinishing);
        assertTrue(again.isFinishing());
        assertEquals(60, LessonApi.getInstance().getCourseDetails("l1").blockingFirst().getData().getDuration());
    }

    /** The player and its full-screen button show whole on the phone's screen, and a tap there turns the page. */
    @Test
    public void playerAndItsFullScreenButtonShowOnTheScreenAndATapThereTurnsThePage() throws Exception {
        SeriesCourseVideoTest.resetTapGuard();
        BaseVideoVerticalScreenViewActivity player = open();
        LiveTestSupport.waitFor(((BaseVideoView) player.findViewById(R.id.video_view))::isPlaying);
        Rect shown = new Rect();
        for (int id : new int[]{R.id.player_layout, R.id.screen_switch_button}) {
            View view = player.findViewById(id);
            assertTrue(view.getGlobalVisibleRect(shown));
            assertTrue(view.getHeight() > 0);
            assertEquals(view.getHeight(), shown.height());
        }
        touch(player, player.findViewById(R.id.screen_switch_button));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    /** The lesson link handed to the signed-in dashboard opens the vertical player. */
    private static BaseVideoVerticalScreenViewActivity open() throws Exception {
        DashboardActivity dashboard = SeriesCourseVideoTest.dashboard("100000000002", "beauty2024", LINK).get();
        LiveTestSupport.waitFor(() -> Shadows.shadowOf(dashboard).peekNextStartedActivity() != null);
        return CourseTestSupport.open(Shadows.shadowOf(dashboard).getNextStartedActivity(), BaseVideoVerticalScreenViewActivity.class);
    }

    /** A finger's tap at the middle of the view as it shows on the screen: whatever lies on top there takes it. */
    private static void touch(BaseVideoVerticalScreenViewActivity page, View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        View window = page.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    /** The stand-in player's clock runs a second at a time on the main looper. */
    static void play(int seconds) {
        for (int i = 0; i < seconds; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
