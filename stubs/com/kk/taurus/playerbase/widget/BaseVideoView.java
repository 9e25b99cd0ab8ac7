// Stand-in for PlayerBase's BaseVideoView, the video view the app plays lessons in. No decoder
// can be had here, so it plays no frames: a clock stands in for the decoder. Each source lasts
// DEFAULT_DURATION_MS; the position runs on with the main looper at the set speed, and the view
// sends the player events (start, pause, resume, seek, timer, completion, stop) to its
// receivers (covers) and listener as a decoder would. The covers lie over the video, stacked by
// level, and their requests reach the event handler.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.render.IRender;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

public class BaseVideoView extends FrameLayout implements PlayerStateGetter {
    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;
    /** How long every source plays, since no decoder reads the real length. */
    public static final int DEFAULT_DURATION_MS = 60_000;
    private static final int TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView renderView;
    private final FrameLayout coverContainer;
    private final GestureDetector gestureDetector;
    private DataSource dataSource;
    private IReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener onPlayerEventListener;
    private OnReceiverEventListener onReceiverEventListener;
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
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final OnReceiverEventListener internalReceiverEventListener = (eventCode, bundle) -> {
        if (eventHandler != null) eventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
        if (onReceiverEventListener != null) onReceiverEventListener.onReceiverEvent(eventCode, bundle);
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener groupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    detachReceiver(receiver);
                }
            };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderView = new TextureView(context);
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                forEachGestureListener(l -> l.onDown(e));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                forEachGestureListener(l -> l.onSingleTapUp(e));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                forEachGestureListener(l -> l.onDoubleTap(e));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                forEachGestureListener(l -> l.onScroll(e1, e2, dx, dy));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            forEachGestureListener(OnTouchGestureListener::onEndGesture);
        }
        return handled || super.onTouchEvent(event);
    }

    public void setDataSource(DataSource dataSource) {
        handler.removeCallbacks(tick);
        this.dataSource = dataSource;
        position = 0;
        renderStarted = false;
        setState(STATE_INITIALIZED);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void start() {
        if (dataSource == null || state == STATE_STARTED || state == STATE_END) return;
        if (state == STATE_PAUSED) {
            resume();
            return;
        }
        if (state != STATE_PREPARED) {
            if (state == STATE_PLAYBACK_COMPLETE || state == STATE_STOPPED) position = 0;
            setState(STATE_PREPARED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        }
        setState(STATE_STARTED);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        if (!renderStarted) {
            renderStarted = true;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /** Starts playing from msc milliseconds. */
    public void start(int msc) {
        start();
        if (msc > 0) seekTo(msc);
    }

    public void pause() {
        if (state != STATE_STARTED) return;
        handler.removeCallbacks(tick);
        setState(STATE_PAUSED);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (state != STATE_PAUSED) return;
        setState(STATE_STARTED);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void seekTo(int msc) {
        if (dataSource == null) return;
        position = Math.max(0, Math.min(getDuration(), msc));
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", position);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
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
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /** Stops and releases the player; the view needs a new source to play again. */
    public void stopPlayback() {
        stop();
        dataSource = null;
        setState(STATE_END);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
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

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public int getDuration() {
        return dataSource == null ? 0 : DEFAULT_DURATION_MS;
    }

    @Override
    public int getBufferPercentage() {
        return dataSource == null ? 0 : 100;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    public IRender getRender() {
        return () -> renderView;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.onReceiverEventListener = listener;
    }

    public void setReceiverGroup(IReceiverGroup group) {
        if (receiverGroup == group) return;
        if (receiverGroup != null) {
            receiverGroup.removeOnReceiverGroupChangeListener(groupChangeListener);
            receiverGroup.forEach(this::detachReceiver);
        }
        receiverGroup = group;
        if (group == null) return;
        group.addOnReceiverGroupChangeListener(groupChangeListener);
        group.forEach(this::attachReceiver);
    }

    private void attachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(internalReceiverEventListener);
        receiver.bindStateGetter(this);
        if (!(receiver instanceof BaseCover)) return;
        BaseCover cover = (BaseCover) receiver;
        View view = cover.getView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        int index = 0;
        while (index < coverContainer.getChildCount()) {
            Object tag = coverContainer.getChildAt(index).getTag(BaseVideoView.class.hashCode());
            if (tag instanceof Integer && (Integer) tag > cover.getCoverLevel()) break;
            index++;
        }
        view.setTag(BaseVideoView.class.hashCode(), cover.getCoverLevel());
        coverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void detachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(null);
        receiver.bindStateGetter(null);
        if (receiver instanceof BaseCover) coverContainer.removeView(((BaseCover) receiver).getView());
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", newState);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private void notifyTimer() {
        int duration = getDuration();
        Bundle bundle = new Bundle();
        bundle.putInt("int_arg1", position);
        bundle.putInt("int_arg2", duration);
        bundle.putInt("int_arg3", getBufferPercentage());
        if (receiverGroup != null) {
            receiverGroup.forEach(r -> {
                if (r instanceof OnTimerUpdateListener) {
                    ((OnTimerUpdateListener) r).onTimerUpdate(position, duration, getBufferPercentage());
                }
            });
        }
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) receiverGroup.forEach(r -> r.onPlayerEvent(eventCode, bundle));
        if (onPlayerEventListener != null) onPlayerEventListener.onPlayerEvent(eventCode, bundle);
    }

    private interface GestureCall {
        void call(OnTouchGestureListener listener);
    }

    private void forEachGestureListener(GestureCall call) {
        if (receiverGroup == null) return;
        receiverGroup.forEach(r -> {
            if (r instanceof OnTouchGestureListener) call.call((OnTouchGestureListener) r);
        });
    }
}
