/*
 * Tests the read-aloud controls through NotifycationUIManager, with a simple Reader standing in
 * for the speech player. The test reports playback, catches the service start intent and builds
 * AudioPlaybackService from it to read the foreground notification's title. It then shows the
 * page's floating button, pauses through it and checks the new start intent. Finally it broadcasts
 * the close event and checks that the reader stops, a stop action is sent, the manager is inactive
 * and the button is hidden. started is called after each step, because the manager sends its
 * intents from a worker thread.
 */
package com.hp.torderio.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.activity.SplashActivity;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import playback.PlayerControl;

/** Reading aloud: the playback notification and the floating button, and what they control. */
@RunWith(RobolectricTestRunner.class)
public class NotifycationUIManagerTest {

    /** The reader as the manager sees it: its playing state, and on stop, like SpeechPlayer, the session released. */
    static class Reader implements PlayerControl {
        /**
         * Starts as playing, matching the state the manager is told about.
         */
        boolean playing = true;

        public boolean isPlaying() { return playing; }

        public void pause() { playing = false; }

        public void resume() { playing = true; }

        public void stop() {
            playing = false;
            // Resetting the manager, as the real player's release does, is what makes isActive
            // false after a stop.
            NotifycationUIManager.getInstance().reset();
        }
    }

    /** The service start commands sent so far, waiting for the manager's worker thread. */
    private static List<Intent> started(Application app, int atLeast) throws InterruptedException {
        // Returns what has been sent so far, which may be fewer than atLeast if about six seconds
        // pass; callers index the list directly.
        List<Intent> intents = new ArrayList<>();
        for (int i = 0; i < 600 && intents.size() < atLeast; i++) {
            ShadowLooper.idleMainLooper();
            // Drains every start queued since the last round, not just one.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                intents.add(next);
            }
            Thread.sleep(10);
        }
        return intents;
    }

    @Test
    public void readingShowsItsNotificationAndAFloatingButtonThatPausesAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> page = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = page.get();
        BaseApplication.getInstance().setCurrentActivity(activity);
        // Cleared so getInstance builds a manager bound to this test's application.
        NotifycationUIManager.instance = null; // the singleton of an earlier test's application
        NotifycationUIManager manager = NotifycationUIManager.getInstance();
        Reader reader = new Reader();

        manager.setPlayer(reader);
        manager.updatePlaybackState(true, "如何科学护肤");
        Intent start = started(app, 1).get(0);
        // The service is built from the manager's own intent with start id 1, so it shows the
        // notification the manager asked for.
        AudioPlaybackService service = Robolectric.buildService(AudioPlaybackService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The RemoteViews are inflated so the title view can be read.
        View content = notification.contentView.apply(app, null);
        assertEquals("如何科学护肤", ((TextView) content.findViewById(R.id.title_text)).getText().toString());

        // the page shows the floating button while reading is active
        page.pause().resume();
        ShadowLooper.idleMainLooper();
        PopupWindow button = BaseActivity.popupWindows.get(0);
        assertTrue(button.isShowing());
        button.getContentView().findViewById(R.id.read_image).performClick();
        assertFalse(reader.isPlaying());
        // The pause sends a fresh start command; its default is true, so an intent without the
        // extra fails the check.
        assertFalse(started(app, 1).get(0).getBooleanExtra("extra_is_playing", true));

        // the notification's close button stops the reader, ends the service and the session
        manager.resume();
        app.sendBroadcast(new Intent(app.getPackageName() + ".audio.close_btn_event").setPackage(app.getPackageName()));
        // At least two intents are awaited, and the test needs just one of them to carry the stop
        // action.
        List<Intent> afterClose = started(app, 2);
        assertFalse(reader.isPlaying());
        assertTrue(afterClose.stream().anyMatch(i -> "com.hp.torderio.voice.ACTION_STOP_PLAYBACK".equals(i.getAction())));
        assertFalse(manager.isActive());
        // Ending the session also takes the floating button off the screen.
        assertFalse(button.isShowing());
    }
}
