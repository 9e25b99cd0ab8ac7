/*
 * Plays one VoiceTask at a time through an AVPlayer held in a static field, so all instances share
 * and reset the same player. play resets that player, registers event and error listeners bound to
 * the given task, and hands the player a DataSource that starts at the task's saved position. The
 * prepared event starts playback and kicks off progressHandler, which reposts itself every 100 ms
 * while playing and writes progress back into the task and its callback. Completion, pause, error
 * and release remove the pending tick, and completion and error also run the caller's onComplete.
 */
package app.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.entity.DataSource;
import com.torderio.elearning.voice.VoiceError;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.event.OnErrorEventListener;

public class VoiceTaskPlayer {
    private static final String TAG = "d";
    /**
     * The current task, which reset and release clear; the listeners keep using the task passed to
     * play.
     */
    VoiceTask task;
    private static AVPlayer player;
    private boolean playing = false;
    private boolean paused = false;

    public void reset() {
        playing = false;
        if (player != null) {
            player.stop();
            player.reset();
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
        }
        task = null;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Does nothing unless playing is set and a player exists; setting paused is what lets resume
     * act later.
     */
    public void pause() {
        if (playing) {
            if (player != null) {
                player.pause();
                playing = false;
                paused = true;
            }
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
        }
    }

    public synchronized void play(VoiceTask task, final Runnable onComplete) {
        this.task = task;
        try {

            playing = true;
            //创建播放器
            if (player == null) {
                player = new AVPlayer();
            }
            //重置播放器
            if (player != null && playing) {
                // Runs on every call because playing was just set, returning the shared player to
                // a state that accepts a new data source.
                player.reset();
            }
            String url = task.getUrl();
            if (url == null) {
                playing = false;
                if (task.getCallback() != null) {
                    task.getCallback().onError(task, VoiceError.NullUrl);
                }
                return;
            }
            // onStart is sent before the data source is even set, so it marks an accepted request
            // rather than audible playback.
            if (task.getCallback() != null) {
                task.getCallback().onStart(task);
            }
            player.setOnPlayerEventListener(new OnPlayerEventListener() {

                @Override
                public void onPlayerEvent(int eventCode, Bundle bundle) {
                    // 准备完成
                    if (eventCode == PLAYER_EVENT_ON_PREPARED) {
                        if (player != null) {

                            // A pause or reset between setting the source and preparation leaves
                            // playing false, so the prepared clip is not started.
                            if (playing) {
                                player.start();
                                // Duration is stored before the first tick so the progress handler
                                // can compute a percentage.
                                task.setDuration(player.getDuration());


                                if (progressHandler != null) {
                                    progressHandler.sendEmptyMessage(1);
                                }
                            }
                        }

                    } else if (eventCode == PLAYER_EVENT_ON_PLAY_COMPLETE) {

                        playing = false;

                        //播放完成
                        if (task.getCallback() != null) {

                            task.getCallback().onCompleted(task);

                        }
                        onComplete.run();
                        if (progressHandler != null) {
                            progressHandler.removeMessages(1);
                        }

                    } else if (eventCode == PLAYER_EVENT_ON_PAUSE) {

                        playing = false;

                        //播放暂停
                        if (task.getCallback() != null) {
                            task.getCallback().onPause(task);

                        }
                        if (progressHandler != null) {
                            progressHandler.removeMessages(1);
                        }
                    } else if (eventCode == PLAYER_EVENT_ON_RESUME) {
                        // 播放恢复
                        if (task.getCallback() != null) {
                            task.getCallback().onResume(task);

                        }
                    }
                }
            });

            player.setOnErrorEventListener(new OnErrorEventListener() {
                @Override
                public void onErrorEvent(int i, Bundle bundle) {

                    playing = false;

                    if (task.getCallback() != null) {

                        task.getCallback().onError(task, VoiceError.MediaError.setMsg("media player error: "));

                    }
                    onComplete.run();
                    //移除进度
                    if (progressHandler != null) {
                        progressHandler.removeMessages(1);
                    }
                }
            });
            DataSource dataSource = new DataSource(url);
            dataSource.setId(task.getId());
            // Position is kept in seconds, so a saved position of 30 starts playback at 30,000 ms.
            dataSource.setStartPos(task.getPosition() * 1000);
            player.setDataSource(dataSource);
        } catch (Exception e) {
            e.printStackTrace();
            // Release stops the shared player and drops the handler; the callback below still
            // receives the task passed in, not the cleared field.
            release();

            //播放语音错误
            if (task.getCallback() != null) {

                task.getCallback().onError(task, VoiceError.MediaError.setMsg("播放语音异常"));

            }

        }
    }

    // 释放资源
    public void release() {
        playing = false;
        paused = false;
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
            progressHandler.removeCallbacks(null);
            // The handler is created only with the instance, so once it is nulled this instance
            // sends no further progress ticks.
            progressHandler = null;
        }
        if (player != null) {
            player.stop();
            player.reset();
            player.destroy();
            player = null;
        }
        task = null;
    }

    Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (playing) {
                if (player != null && player.isPlaying()) {
                    if (progressHandler != null) {
                        // Removing before reposting keeps at most one pending tick, even when play
                        // or resume has also sent one.
                        progressHandler.removeMessages(1);
                        progressHandler.sendEmptyMessageDelayed(1, 100);
                    }
                    // A task marked finished is still polled but gets no progress updates.
                    if (task != null && !task.isFinished()) {
                        VoiceCallback callback = task.getCallback();
                        int progress = 0;
                        if (task.getDuration() != 0) {
                            // Integer math: at 45,000 ms of a 180,000 ms clip, progress is 25 and
                            // position 45; a zero duration leaves progress at 0.
                            progress = player.getCurrentPosition() * 100 / task.getDuration();
                        }
                        task.setProgress(progress);
                        task.setPosition(player.getCurrentPosition() / 1000);
                        if (callback != null) {
                            callback.onProgressChange(task);
                        }
                    }
                }
            }
        }
    };

    public void resume() {

        if (paused && player != null) {
            player.resume();
            paused = false;
            playing = true;
            if (progressHandler != null) {
                // The first tick after resuming waits one second, and after it the loop returns to
                // 100 ms steps.
                progressHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    public void seekTo(int progress) {
        if (player != null) {
            // Takes seconds, the same unit as the task's position, and converts them to
            // milliseconds.
            player.seekTo(progress * 1000);
        }
    }

    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }
}
