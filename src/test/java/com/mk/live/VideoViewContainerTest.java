/*
 * Drives the live page's replay player on the test page host; @After closes the page and its chat
 * services after every test. One test plays the replay of show 1206, taps the AI guide node that
 * shows the expected text, and checks that the clock jumps to that node's time. The other opens
 * show 1203 from the third row of the live list. It plays, pauses, closes and reopens the show to
 * check the saved position, runs it to the end to use the replay button, then enters
 * picture-in-picture to check the playback service's notification. The player's clock moves only
 * as the main looper is idled.
 */
package com.mk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.live.LiveTestSupport.Host;
import com.mk.live.service.LivePlaybackService;
import com.mk.live.ui.LivePlayerFragment;
import com.mk.live.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoViewContainerTest {

    /**
     * Runs after each test, failed ones too, so a left-over host or chat service cannot reach the
     * next test.
     */
    @org.junit.After
    public void closePage() {
        LiveTestSupport.closePage();
    }

    /** The live list (the home tool's link); row 3 is show 1203, which has ended: its tap opens the replay. */
    private static Host openReplayFromTheList() {
        // The list link carries no videoId. The wait needs at least three rows, because row index
        // 2 is tapped.
        Host host = LiveTestSupport.openLink("mk:///Native?module=liveshow", false);
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.list) != null
                && ((RecyclerView) host.findViewById(R.id.list)).getAdapter().getItemCount() >= 3);
        RecyclerView list = host.findViewById(R.id.list);
        // Scrolls and then idles so row 2 is laid out; otherwise findViewHolderForAdapterPosition
        // returns null and the click throws.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // waitFor returns quietly on its 30 s timeout, so a missing player shows up in the
        // caller's next assert.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.VideoView) != null);
        return host;
    }

    @Test
    public void playingSwitchesToTheAiGuideAndANodeSeeksTheReplay() {
        // isLive=false opens the show as a replay.
        Host host = LiveTestSupport.openLink("mk:///Native?module=liveshow_detail&videoId=1206&isLive=false", false);
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.VideoView) != null);
        host.findViewById(R.id.pl_controller_start).performClick();
        RecyclerView nodes = host.findViewById(R.id.rv_ai_guide);
        assertTrue(((android.view.ViewGroup) host.findViewById(R.id.tab_ai_guide)).getChildAt(0).isSelected());
        // Measures and lays out at 1000×1000 so the RecyclerView binds its rows; without this, the
        // view holders below are null.
        nodes.measure(1000, 1000);
        nodes.layout(0, 0, 1000, 1000);
        // Taps every row whose view tree holds the node's text, found by hasText anywhere in the
        // row.
        for (int i = 0; i < nodes.getAdapter().getItemCount(); i++) {
            View row = nodes.findViewHolderForAdapterPosition(i).itemView;
            if (hasText(row, "现场答疑")) row.performClick();
        }
        // No idle follows the tap, so the seek must update the clock text at once.
        assertEquals("00:45", clock(host));
    }

    /**
     * Depth-first search of a view tree. contentEquals compares the TextView's CharSequence
     * directly, so styled text still matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof android.view.ViewGroup)) return false;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The player's clock runs a second at a time on the main looper. */
    private static void play(int seconds) {
        // Each idle moves the main looper clock one second and runs the player ticks due in it, so
        // play(3) turns 00:00 into 00:03.
        for (int i = 0; i < seconds; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String clock(Host host) {
        return ((TextView) host.findViewById(R.id.time_current)).getText().toString();
    }

    @Test
    public void replayPlaysPausesKeepsItsPlaceAndPlaysAgainAtTheEnd() {
        // The key joins show id 1203 and contact id 10001, the profile that LiveTestSupport sets.
        // Zeroing it makes the first play start at 00:00 whatever an earlier run saved.
        SPUtil.getInstance().put("duration1203_10001", 0L);
        Host host = openReplayFromTheList();
        assertEquals("护肤知识分享", ((TextView) host.findViewById(R.id.pl_p_controller_title)).getText().toString());
        assertEquals("1000人观看", ((TextView) host.findViewById(R.id.pl_person_portrait)).getText().toString());

        host.findViewById(R.id.pl_controller_start).performClick();
        play(3);
        View pause = host.findViewById(R.id.pause);
        assertFalse(pause.isSelected());
        assertEquals("00:03", clock(host));
        pause.performClick();
        assertTrue(pause.isSelected());
        // Closing keeps the place (in seconds) for this show and viewer.
        host.findViewById(R.id.pl_p_controller_close).performClick();
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.VideoView) == null);
        // The default of -1 tells a missing key apart from the saved value of 3 seconds.
        assertEquals(3, SPUtil.getInstance().getLong("duration1203_10001", -1));

        // Opened again, the replay goes on from there; at its end it offers to play again.
        Host again = openReplayFromTheList();
        again.findViewById(R.id.pl_controller_start).performClick();
        // Resumes at the saved 3 seconds, so one more second reads 00:04.
        play(1);
        assertEquals("00:04", clock(again));
        // 56 more seconds bring the clock to 60 s, by which time the replay has ended: the replay
        // button shows and the pause button is selected.
        play(56);
        View replay = again.findViewById(R.id.tv_replay);
        assertEquals(View.VISIBLE, replay.getVisibility());
        assertTrue(again.findViewById(R.id.pause).isSelected());
        // Replay restarts from zero, so one second later the clock reads 00:01 and the button is
        // hidden again.
        replay.performClick();
        play(1);
        assertEquals(View.GONE, replay.getVisibility());
        assertEquals("00:01", clock(again));

        // Out of the app the replay goes on in picture-in-picture, with its notification.
        LivePlayerFragment page = null;
        // Keeps the last LivePlayerFragment found. If there is none, page stays null and the next
        // line throws.
        for (Fragment f : again.getSupportFragmentManager().getFragments()) if (f instanceof LivePlayerFragment) page = (LivePlayerFragment) f;
        assertTrue(page.canEnterPictureInPicture());
        // Calls the fragment's mode-change handler directly rather than through a system
        // picture-in-picture change.
        page.onDashboardPictureInPictureModeChanged(true);
        // The intent the fragment started is used to build the service; startCommand runs it so
        // the foreground notification exists.
        Intent playback = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        LivePlaybackService service = Robolectric.buildService(LivePlaybackService.class, playback).create().startCommand(0, 1).get();
        assertEquals("正在播放回放：护肤知识分享",
                Shadows.shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }
}
