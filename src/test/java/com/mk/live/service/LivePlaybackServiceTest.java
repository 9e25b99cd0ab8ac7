/*
 * Checks the foreground notification that LivePlaybackService posts for a start intent. title
 * builds the service, delivers the intent with startCommand, and joins the notification's title
 * and text with " | ". Three intents are compared: a live title, the same title with the replay
 * flag, and an intent with no extras, each with its own wording.
 */
package com.mk.live.service;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LivePlaybackServiceTest {

    private static String title(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1; the notification is read after
        // onStartCommand has returned.
        LivePlaybackService service = Robolectric.buildService(LivePlaybackService.class, intent).create().startCommand(0, 1).get();
        Notification n = Shadows.shadowOf(service).getLastForegroundNotification();
        return n.extras.getString(Notification.EXTRA_TITLE) + " | " + n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void foregroundNotificationNamesTheLiveOrTheReplay() {
        Intent live = new Intent(RuntimeEnvironment.getApplication(), LivePlaybackService.class)
                .putExtra(LivePlaybackService.EXTRA_LIVE_TITLE, "新品发布会直播");
        assertEquals("正在观看直播：新品发布会直播 | 新品发布会直播 正在直播，点击返回", title(live));
        // Copies the live intent and adds the replay flag, so the title extra stays the same and
        // only the flag differs.
        Intent replay = new Intent(live).putExtra(LivePlaybackService.EXTRA_IS_REPLAY, true);
        assertEquals("正在播放回放：新品发布会直播 | 点击返回回放", title(replay));
        assertEquals("正在观看直播 | 点击返回直播间", title(new Intent(RuntimeEnvironment.getApplication(), LivePlaybackService.class)));
    }
}
