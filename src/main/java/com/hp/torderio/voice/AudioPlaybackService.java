/*
 * Runs a foreground service that shows a custom playback notification with a title, a play/pause
 * icon, and close and play buttons that send broadcasts scoped to this package. Each ordinary
 * start command rebuilds the notification from the title and playing extras and posts it again
 * under id 2017, so repeated starts update one notification in place. A start that carries the
 * stop action removes the notification and ends the service instead. The channel is created in
 * onCreate on API 26+, before any notification that names it is posted.
 */
package com.hp.torderio.voice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;


import res.DefaultImageRes;
import res.ViewIds;
import res.LayoutIds;
import res.ImageOptions;
import res.StringIds;

public class AudioPlaybackService extends Service {

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        ensureNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Checked before any notification is built, so a stop request never posts one;
        // START_NOT_STICKY keeps the system from recreating the service after this deliberate
        // stop.
        if (intent != null && "com.hp.torderio.voice.ACTION_STOP_PLAYBACK".equals(intent.getAction())) {
            if (notificationManager != null) {
                notificationManager.cancel(2017);
            }
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        // A null intent, as delivered when a sticky service is recreated, gives a null title and
        // false, which produce the default title and the paused icon.
        String title = intent != null ? intent.getStringExtra("extra_play_title") : null;
        boolean isPlaying = intent != null && intent.getBooleanExtra("extra_is_playing", false);
        Notification notification = buildPlaybackNotification(title, isPlaying);
        // The overload taking a foreground service type exists from API 29; older releases use the
        // two-argument form with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(2017, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(2017, notification);
        }
        // START_STICKY lets the system recreate the service after killing it, which is why the
        // extras above are read null-safely.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (notificationManager != null) {
            notificationManager.cancel(2017);
        }
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents from API 31; FLAG_UPDATE_CURRENT replaces the
     * extras of an existing matching PendingIntent instead of keeping stale ones.
     */
    private int getPendingIntentFlags() {
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private void ensureNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The channel id must match the one passed to the builder below; with sound, lights and
        // vibration off, the frequent re-posts stay silent.
        NotificationChannel channel = new NotificationChannel("mk_audio_playback_channel", getString(StringIds.channelName), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(getString(StringIds.channelDescription));
        channel.setSound(null, null);
        channel.enableLights(false);
        channel.enableVibration(false);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private Notification buildPlaybackNotification(String title, boolean isPlaying) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), LayoutIds.playbackNotification);

        // getLaunchIntentForPackage returns null when the app has no launcher activity, so an
        // empty Intent keeps the tap target non-null.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent == null) {
            launchIntent = new Intent();
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request codes 2017, 2018 and 2019 keep the open, close and play PendingIntents distinct.
        PendingIntent openIntent = PendingIntent.getActivity(this, 2017, launchIntent, getPendingIntentFlags());

        Intent closeIntent = new Intent(getPackageName() + ".audio.close_btn_event");
        // Restricting the broadcast to this package makes it explicit; the action string must
        // match the filter that NotifycationUIManager registers.
        closeIntent.setPackage(getPackageName());
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 2018, closeIntent, getPendingIntentFlags());
        remoteViews.setOnClickPendingIntent(ViewIds.closeButton, closePendingIntent);

        Intent playIntent = new Intent(getPackageName() + ".audio.play_btn_event");
        playIntent.setPackage(getPackageName());
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 2019, playIntent, getPendingIntentFlags());
        remoteViews.setOnClickPendingIntent(ViewIds.playButton, playPendingIntent);

        // A null or empty title falls back to the default string resource.
        String displayTitle = TextUtils.isEmpty(title) ? getString(StringIds.defaultTitle) : title;
        remoteViews.setTextViewText(ViewIds.titleText, displayTitle);
        remoteViews.setImageViewResource(ViewIds.playButton, isPlaying ? ImageOptions.playingIcon : ImageOptions.pausedIcon);

        // The same RemoteViews serves the collapsed and expanded layouts; setOnlyAlertOnce stops
        // each state update from alerting again.
        Notification notification = new NotificationCompat.Builder(this, "mk_audio_playback_channel")
                .setSmallIcon(DefaultImageRes.smallIcon)
                .setContentIntent(openIntent)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setSound(null)
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }
}
