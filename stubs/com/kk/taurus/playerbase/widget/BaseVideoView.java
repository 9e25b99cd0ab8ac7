// Stand-in for PlayerBase's BaseVideoView, the video view the app plays lessons in. It plays
// through an AVPlayer (whose clock stands in for a decoder) and sends the player's events to its
// receivers (covers) and listener. The covers lie over the video, stacked by level, and their
// requests reach the event handler.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.IRender;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

public class BaseVideoView extends FrameLayout implements PlayerStateGetter {
    private final AVPlayer player = new AVPlayer();
    private final TextureView renderView;
    private final FrameLayout coverContainer;
    /** Each cover view's level, so higher levels stack above lower ones (a view tag would need a resource id as key). */
    private final java.util.Map<View, Integer> coverLevels = new java.util.WeakHashMap<>();
    private final GestureDetector gestureDetector;
    private IReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener onPlayerEventListener;
    private OnReceiverEventListener onReceiverEventListener;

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
        player.setOnPlayerEventListener(this::dispatchPlayerEvent);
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
        player.setDataSource(dataSource);
    }

    public void start() {
        player.start();
    }

    /** Starts playing from msc milliseconds. */
    public void start(int msc) {
        player.start(msc);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void seekTo(int msc) {
        player.seekTo(msc);
    }

    /** Plays the source again from msc milliseconds. */
    public void rePlay(int msc) {
        player.rePlay(msc);
    }

    public void stop() {
        player.stop();
    }

    /** Stops and releases the player; the view needs a new source to play again. */
    public void stopPlayback() {
        player.stop();
        player.destroy();
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isInPlaybackState() {
        return player.isInPlaybackState();
    }

    @Override
    public int getState() {
        return player.getState();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferPercentage();
    }

    @Override
    public boolean isBuffering() {
        // Always false in this stub, unlike PlayerBase, whose video view reports whether its
        // player is buffering.
        return false;
    }

    /** The frame fills the view (the only ratio the app asks for). */
    public void setAspectRatio(AspectRatio aspectRatio) {
        // The aspectRatio argument is ignored here, unlike PlayerBase, which hands it to the
        // render so the frame is resized to that ratio.
        renderView.requestLayout();
    }

    /** Lays the render view out again at the view's new size (after a picture-in-picture change). */
    public void updateRender() {
        renderView.requestLayout();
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
            Object tag = coverLevels.get(coverContainer.getChildAt(index));
            if (tag instanceof Integer && (Integer) tag > cover.getCoverLevel()) break;
            index++;
        }
        coverLevels.put(view, cover.getCoverLevel());
        coverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void detachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(null);
        receiver.bindStateGetter(null);
        if (receiver instanceof BaseCover) coverContainer.removeView(((BaseCover) receiver).getView());
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE && receiverGroup != null) {
            int curr = bundle.getInt("int_arg1"), duration = bundle.getInt("int_arg2"), buffer = bundle.getInt("int_arg3");
            receiverGroup.forEach(r -> {
                if (r instanceof OnTimerUpdateListener) ((OnTimerUpdateListener) r).onTimerUpdate(curr, duration, buffer);
            });
        }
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
