/*
 * Keeps live or replay playback running as a foreground service with a silent, ongoing,
 * low-importance notification. onCreate creates the channel and then posts a default notification.
 * Each onStartCommand rebuilds the notification from the intent's title and replay extras under
 * the same id, so it replaces the earlier one instead of adding another. Binding is not supported,
 * and onDestroy removes the notification.
 */
package com.mk.live.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.mk.live.R;

public class LivePlaybackService extends Service {

    private static final String TAG = "LivePlaybackService";
    private static final String CHANNEL_ID = "live_playback_channel";
    private static final int NOTIFICATION_ID = 2001;
    public static final String EXTRA_LIVE_TITLE = "extra_live_title";
    public static final String EXTRA_IS_REPLAY = "extra_is_replay";

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        // The service must enter the foreground soon after it starts. Doing it here with a null
        // intent posts the default text before any start command arrives.
        startForegroundNotification(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification(intent);
        // START_STICKY lets the system recreate the service with a null intent, which
        // buildNotification handles by falling back to default texts.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        // Notification channels only exist from API 26 on. The null sound keeps every rebuild of
        // the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.live_playback_channel_name),
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription(getString(R.string.live_playback_channel_desc));
            channel.setSound(null, null);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void startForegroundNotification(@Nullable Intent intent) {
        Notification notification = buildNotification(intent);
        // From API 29 on, the media playback type is passed, and it must match a type declared for
        // this service in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private Notification buildNotification(@Nullable Intent intent) {
        // If no launcher activity exists, an empty intent is used instead. SINGLE_TOP reuses the
        // activity when it is already on top. FLAG_IMMUTABLE is required for pending intents from
        // API 31 on.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            launchIntent = new Intent();
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String liveTitle = intent != null ? intent.getStringExtra(EXTRA_LIVE_TITLE) : null;
        boolean isReplay = intent != null && intent.getBooleanExtra(EXTRA_IS_REPLAY, false);
        String title = null;
        String content = null;
        // Example: a replay titled "Demo" formats the replay title with "Demo", while a blank
        // title such as "  " formats it with "". A live stream with a blank title uses the fixed
        // title and text instead of the formats.
        if (isReplay) {
            title = liveTitle != null && !liveTitle.trim().isEmpty()
                    ? getString(R.string.live_replay_notification_title_format, liveTitle)
                    : getString(R.string.live_replay_notification_title_format, "");
            content = getString(R.string.live_replay_notification_content);
        } else {
            title = liveTitle != null && !liveTitle.trim().isEmpty()
                    ? getString(R.string.live_playback_notification_title_format, liveTitle)
                    : getString(R.string.live_playback_notification_title);
            content = liveTitle != null && !liveTitle.trim().isEmpty()
                    ? getString(R.string.live_playback_notification_content_format, liveTitle)
                    : getString(R.string.live_playback_notification_text);
        }

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }
}
