/*
 * Singleton that mirrors a global voice player in an ongoing custom notification and forwards
 * control calls to whatever player setPlayer attached. showNotification builds the RemoteViews
 * layout and posts it; updateStatus later rewrites the text and the play/pause icon on a single
 * worker thread and reposts the same Notification object; cancelNotification removes it and resets
 * state. The notification's buttons fire package-scoped broadcasts that PlayBroadCastReceiver
 * turns into pause/resume or stop/destory calls on the player. Audio focus is requested when
 * playback is shown as playing, and when focus is lost it is abandoned and the player is paused.
 */
package com.torderio.elearning.voice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.hp.torderio.BaseApplication;
import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.LayoutIds;
import com.torderio.elearning.NotificationIconRes;
import com.torderio.elearning.ViewIdRes;
import com.torderio.elearning.ui.dialog.BgcReadDialog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局的语音播放器 通知UI管理类
 */
public class NotifycationUIManager implements PlayerControl {
    NotificationManager notificationManager;
    Notification notification;
    private RemoteViews remoteViews;
    /**
     * Fixed ID shared by every notify and cancel call; the three PendingIntents use it and its
     * offsets (id, id+5, id+8) as distinct request codes.
     */
    int notificationId = 1102;
    boolean notificationShown;
    /**
     * Fallback answer for isPlaying when no player is attached; set by updateStatus and cleared by
     * cancelNotification.
     */
    boolean playing;
    PlayerControl player;
    static NotifycationUIManager instance = null;
    PlayBroadCastReceiver playReceiver;
    BgcReadDialog readDialog;
    AudioManager audioManager;
    /**
     * One worker thread, so notification updates run in submission order and off the caller's
     * thread.
     */
    Executor executor=Executors.newFixedThreadPool(1);
    /**
     * Registers the button receiver at construction, so it stays active for the singleton's life
     * until destory unregisters it; audioManager here is the one abandonAudioFocus uses.
     */
    private NotifycationUIManager() {
        player = player;
        audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        registerReceiver();
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static NotifycationUIManager getInstance() {
        if (instance == null) {
            synchronized (NotifycationUIManager.class) {
                instance = new NotifycationUIManager();
            }
        }
        return instance;
    }

    /**
     * 监听播放使用音频管理器 焦点变化监听
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Ducking losses are ignored. Full or transient losses drop the focus listener and
            // pause the attached player, so a call interrupts playback instead of mixing with it.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 临时失去焦点 会有alert提示音，不需要动
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:// 没有焦点了，其他控件playy，此时需要abondon
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 临时失去焦点，例如是来电
                    if (audioManager != null) {
                        abandonAudioFocus();
                        if (player != null) {
                            player.pause();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Returns true only when the AudioManager reports AUDIOFOCUS_REQUEST_GRANTED, whose value is
     * 1.
     */
    public boolean abandonAudioFocus() {// 失去焦点后，需要调用，去掉焦点监听
        if (focusListener!=null&&1 == audioManager.abandonAudioFocus(focusListener)) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the service on first use; showNotification also assigns this field directly.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 销毁
     */
    @Override
    public void destory() {
        try {
            if (playReceiver != null) {
                BaseApplication.instance.unregisterReceiver(playReceiver);
                playReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消通知并重置状态
     */
    public void cancelNotification() {
        // The flags are reset even when notificationManager was never obtained, in which case
        // nothing is cancelled. cancelAll also removes any other notifications this app posted.
        // remoteViews is cleared under the instance lock so a queued updateStatus task sees null
        // and skips its edits.
        notificationShown = false;
        playing = false;
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            if (readDialog != null) {
                readDialog.cancel();
            }
            notificationManager.cancelAll();
            synchronized (instance) {
                remoteViews = null;
            }
        }
    }

    /**
     * The action strings must match exactly those attached to the buttons in showNotification and
     * checked in onReceive.
     */
    public void registerReceiver() {
        Context context = BaseApplication.instance;
        playReceiver = new PlayBroadCastReceiver();
        IntentFilter filter = new IntentFilter(context.getPackageName() + ".audio.play_btn_event");
        filter.addAction(context.getPackageName() + ".audio.close_btn_event");
        context.registerReceiver(playReceiver, filter);
    }

//消息栏发消息更改播放按钮状态
    public class PlayBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Taps are ignored while no player is attached. Any action other than the play event,
            // which here means the close button, stops and then destroys the player.
            if (player != null) {
                if ((context.getPackageName() + ".audio.play_btn_event").equals(intent.getAction())) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.resume();
                    }
                } else {
                    player.stop();
                    player.destory();
                }
            }
        }
    }

    /**
     * Uses a freshly fetched AudioManager rather than the field; asks for lasting music-stream
     * focus and returns true only on a granted result.
     */
    public boolean requestAudioFocus() {
        AudioManager audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        if (focusListener!=null &&1 == audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            return true;
        }
        return false;
    }
    public void setPlayer(PlayerControl player) {
        this.player = player;
    }

    public void updateStatus(final boolean playState,String text) {
        // Returns early until showNotification has built the views.
        if(remoteViews == null){
            return;
        }
        playing = playState;//更新播放状态
        // The view edits and the repost run on the executor, while the dialog refresh below runs
        // on the caller's thread. For example, updateStatus(true, title) sets the text, requests
        // focus and shows the pause icon, while updateStatus(false, title) shows the play icon.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The instance lock pairs with cancelNotification, so if a cancel lands before
                // this task runs, remoteViews is null and the edits are skipped.
                synchronized (instance){
                    if (remoteViews != null) {
                        remoteViews.setTextViewText(ViewIdRes.tv_user_plays, text);
                        if (playState) {
                            requestAudioFocus();
                            remoteViews.setImageViewResource(ViewIdRes.play_btn, DrawableIds.notify_pause);
                        } else {
                            remoteViews.setImageViewResource(ViewIdRes.play_btn, DrawableIds.notify_play);
                        }
                    }
                }
                // Reposting under the same ID with the changed RemoteViews refreshes the visible
                // notification in place.
                if (getNotificationManager() != null) {
                    notificationManager.notify(notificationId, notification);
                }
            }
        });

        if (readDialog != null) {
            readDialog.changeStatus();
        }
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return playing;
    }



    /**
     * 建立通知栏的自定义下拉布局
     *
     */

    public void showNotification() {
        // Each call builds a new RemoteViews and a new Notification, replacing the ones that
        // updateStatus later edits.
        notificationShown = true;
        Context context = BaseApplication.instance;
        remoteViews = new RemoteViews(BaseApplication.instance.getPackageName(), LayoutIds.notification_player);
        Intent delIntent = new Intent();
        delIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent delPendingIntent = PendingIntent.getActivity(context, notificationId, delIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent = new Intent();
        intent.setAction(context.getPackageName() + ".audio.close_btn_event");
        intent.setPackage(context.getPackageName());
        // The close and play buttons send broadcasts limited to this package, so only this app's
        // receiver gets them.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId + 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(ViewIdRes.btm_close_btn, pendingIntent);

        //播放/暂停按钮
        Intent intent1 = new Intent();
        intent1.setAction(context.getPackageName() + ".audio.play_btn_event");
        intent1.setPackage(context.getPackageName());
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, notificationId + 8, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(ViewIdRes.play_btn, pendingIntent1);

        String CHANNEL_ID = "mk_player_update";
        // Sound, timestamp and vibration are suppressed and alerting happens once, so the repeated
        // notify calls from updateStatus do not alert again.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(NotificationIconRes.notification_icon)
                .setContentIntent(delPendingIntent)
                .setCustomBigContentView(remoteViews)
                .setContent(remoteViews)
                .setSound(null)
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0})
                .setPriority(NotificationCompat.PRIORITY_MAX);

        notification = mBuilder.build();
        // This assignment replaces every flag the builder set, leaving only the ongoing and alert-once flags.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel player title", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * pause, resume and stop forward to the attached player and do nothing when none is set.
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }


    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

}
