// Stand-in for PlayerBase's AVPlayer, the player behind the video view and the voice player. No
// decoder can be had here, so a clock stands in for one: a source lasts DEFAULT_DURATION_MS, the
// position runs on with the main looper at the set speed, and
// the player sends the events a decoder would (prepared, start, pause, resume, seek, timer,
// completion, stop) to its listener.
package com.kk.taurus.playerbase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class AVPlayer {
    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;
    /** How long a source plays, since no decoder reads the real length. */
    public static final int DEFAULT_DURATION_MS = 60_000;
    private static final int TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DataSource dataSource;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private int state = STATE_IDLE;
    private int position;
    private float speed = 1f;
    private boolean renderStarted;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) return;
            position = Math.min(getDuration(), position + Math.round(TICK_MS * speed));
            notifyTimer();
            if (position >= getDuration()) {
                setState(STATE_PLAYBACK_COMPLETE);
                dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    /** Sets the source and prepares it; playing starts from its start position. */
    public void setDataSource(DataSource dataSource) {
        handler.removeCallbacks(tick);
        this.dataSource = dataSource;
        position = 0;
        renderStarted = false;
        setState(STATE_INITIALIZED);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        if (dataSource != null && dataSource.getStartPos() > 0) position = Math.min(getDuration(), dataSource.getStartPos());
        // As a decoder would, the source is prepared asynchronously and reported.
        handler.post(() -> {
            if (state != STATE_INITIALIZED || this.dataSource != dataSource) return;
            setState(STATE_PREPARED);
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        });
    }

    /** Prepares the source if needed, then plays. */
    public void start() {
        if (dataSource == null || state == STATE_STARTED || state == STATE_END || state == STATE_ERROR) return;
        if (state == STATE_PAUSED) {
            resume();
            return;
        }
        if (state != STATE_PREPARED) {
            if (state == STATE_PLAYBACK_COMPLETE || state == STATE_STOPPED) position = 0;
            setState(STATE_PREPARED);
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
            if (state != STATE_PREPARED) return;
        }
        setState(STATE_STARTED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        if (!renderStarted) {
            renderStarted = true;
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void start(int msc) {
        start();
        if (msc > 0) seekTo(msc);
    }

    public void pause() {
        if (state != STATE_STARTED) return;
        handler.removeCallbacks(tick);
        setState(STATE_PAUSED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (state != STATE_PAUSED) return;
        setState(STATE_STARTED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void seekTo(int msc) {
        if (dataSource == null) return;
        position = Math.max(0, Math.min(getDuration(), msc));
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", position);
        // This stub sends the seek and seek-complete events together, at once, while with the
        // library the completion comes after the decoder finishes seeking.
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
        notifyTimer();
    }

    /** Plays the source again from msc milliseconds. */
    public void rePlay(int msc) {
        if (dataSource == null) return;
        handler.removeCallbacks(tick);
        setState(STATE_STOPPED);
        renderStarted = false;
        start(msc);
    }

    public void stop() {
        if (state == STATE_IDLE || state == STATE_END || state == STATE_STOPPED) return;
        handler.removeCallbacks(tick);
        position = 0;
        setState(STATE_STOPPED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /** Back to no source. */
    public void reset() {
        handler.removeCallbacks(tick);
        dataSource = null;
        position = 0;
        setState(STATE_IDLE);
    }

    public void destroy() {
        reset();
        setState(STATE_END);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public boolean isInPlaybackState() {
        return state != STATE_END && state != STATE_ERROR && state != STATE_IDLE
                && state != STATE_INITIALIZED && state != STATE_STOPPED;
    }

    public int getState() {
        return state;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return dataSource == null ? 0 : DEFAULT_DURATION_MS;
    }

    /**
     * In this stub this is always 100 once a source is set, as nothing buffers; the library
     * reports the decoder's buffered share.
     */
    public int getBufferPercentage() {
        return dataSource == null ? 0 : 100;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    /**
     * This stub keeps the error listener but never calls it and never enters STATE_ERROR, while
     * the library reports decoder errors through it.
     */
    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", newState);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private void notifyTimer() {
        Bundle bundle = new Bundle();
        bundle.putInt("int_arg1", position);
        bundle.putInt("int_arg2", getDuration());
        bundle.putInt("int_arg3", getBufferPercentage());
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
    }

    private void dispatch(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) onPlayerEventListener.onPlayerEvent(eventCode, bundle);
    }
}
