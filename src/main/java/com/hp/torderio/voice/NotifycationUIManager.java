/*
 * Singleton that sits between an attached player and the playback notification, and also owns
 * audio focus. It implements the same control interface as the player: pause, resume and stop are
 * forwarded to the player, then every change passes through updatePlaybackState. While a session
 * is active, that method requests focus and starts AudioPlaybackService again on a one-thread
 * executor, so the notification follows the state. A receiver registered at construction turns the
 * notification's play button into a toggle and its close button into a stop. Losing focus pauses;
 * reset ends the session and stops the service.
 */
package com.hp.torderio.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.dialog.BgcReadDialog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import playback.PlayerControl;

public class NotifycationUIManager implements PlayerControl {
    private NotifycationUIManager() {
        registerReceiver();
    }

    /**
     * May be null; isPlaying then reports the locally stored playing flag.
     */
    PlayerControl player;
    /**
     * Set by enable and cleared by reset; while false, state changes never post the notification.
     */
    boolean active;
    boolean playing;
    public static boolean enabled;
    BgcReadDialog readDialog;
    /**
     * Kept so pause, resume and stop can repost the notification with the last title.
     */
    String title = "";

    /**
     * One thread runs the queued service starts and stops in the order they were submitted, off
     * the caller's thread.
     */
    Executor executor = Executors.newFixedThreadPool(1);

    AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {

            // Both transient and permanent loss give up focus and pause; pause passes false, so
            // updatePlaybackState does not ask for focus again.
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS)) {
                if (audioManager != null) {
                    abandonAudioFocus();
                    pause();
                }
            }

        }
    };
    static NotifycationUIManager instance;
    /**
     * Initialized at construction, so BaseApplication.instance must exist before the first
     * getInstance call.
     */
    AudioManager audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);

    private void startPlaybackService(String title, boolean isPlaying) {
        Context context = BaseApplication.instance;
        if (context == null) return;

        Intent intent = new Intent(context, AudioPlaybackService.class);
        intent.putExtra("extra_play_title", title);
        intent.putExtra("extra_is_playing", isPlaying);
        // Any exception is swallowed; the notification then just keeps its previous state.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The stop goes out as a start command with the stop action, so the service cancels its own
     * notification before stopping.
     */
    private void stopPlaybackService() {
        Context context = BaseApplication.instance;
        if (context == null) return;
        try {
            Intent intent = new Intent(context, AudioPlaybackService.class);
            intent.setAction("com.hp.torderio.voice.ACTION_STOP_PLAYBACK");
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Creating the instance also registers the broadcast receiver.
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
     * True only when the manager reports the focus request as granted for this listener.
     */
    public boolean abandonAudioFocus() {
        return null != focusListener &&
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusListener);

    }

    public void stopPlaybackSafely() {
        try {
            stopPlaybackService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * With active cleared, later state updates skip the notification and only stop the service
     * when not playing.
     */
    public void reset() {
        active = false;
        playing = false;
        stopPlaybackService();
        if (null != readDialog) readDialog.cancel();
    }

    PlayBroadCastReceiver receiver;

    /**
     * Any action other than play is handled as close. stop() queues a notification update while
     * still active, and the shutdown is queued after it, so it runs last and removes the
     * notification.
     */
    public class PlayBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ((context.getPackageName() + ".audio.play_btn_event").equals(intent.getAction())) {
                // With no player attached, the play button does nothing.
                if (player == null) return;
                if (isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            } else {
                stop();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        stopPlaybackSafely();
                    }
                });
            }

        }

    }

    public void registerReceiver() {
        // The null check makes the constructor call and each enable call register at most once.
        if (null != receiver) return;
        Context ctx = BaseApplication.instance;
        receiver = new PlayBroadCastReceiver();
        IntentFilter filter = new IntentFilter(ctx.getPackageName() + ".audio.play_btn_event");
        filter.addAction(ctx.getPackageName() + ".audio.close_btn_event");
        // From API 34, context-registered receivers for app broadcasts must declare whether they
        // are exported; NOT_EXPORTED fits broadcasts scoped to this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(receiver, filter);
        }
    }

    public boolean requestAudioFocus() {
        if (null == audioManager || null == focusListener) return false;

        // Asks for permanent music-stream focus; the listener above then receives any later loss.
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A player that attaches starts a reading session: the notification and the floating button
     * follow its state until reset().
     */
    public void setPlayer(PlayerControl player) {
        this.player = player;
        enable();
    }

    @Override
    public boolean isPlaying() {

        return player != null ? player.isPlaying() : playing;
    }

    public void setReadDialog(BgcReadDialog dialog) {
        readDialog = dialog;
    }

    /**
     * If playing is requested but focus is denied, the task pauses the player and posts the paused
     * icon. For example, resume() starts the player, then the queued task pauses it again. The
     * dialog is refreshed right away on the caller's thread, which can be before that task changes
     * playing.
     */
    public void updatePlaybackState(boolean playing, String title) {
        this.title = title;
        this.playing = playing;
        if (!active) {
            if (!playing) stopPlaybackService();
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Locks on the singleton so the focus check and service start are not interleaved
                // with other code that locks the same object.
                synchronized (instance) {
                    boolean shouldPlay = playing;
                    if (shouldPlay && !requestAudioFocus()) {
                        shouldPlay = false;
                        NotifycationUIManager.this.playing = false;
                        if (player != null) {
                            player.pause();
                        }
                    }
                    startPlaybackServiceOn(NotifycationUIManager.this, title, shouldPlay);
                }
            }
        });
        if (null != readDialog) readDialog.changeStatus();
    }

    static void startPlaybackServiceOn(NotifycationUIManager manager, String title, boolean isPlaying) {
        manager.startPlaybackService(title, isPlaying);
    }

    public void enable() {
        active = true;
        registerReceiver();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
        // Reuses the stored title, so only the icon changes.
        updatePlaybackState(false, title);
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
        updatePlaybackState(true, title);
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
        updatePlaybackState(false, title);
    }
}
