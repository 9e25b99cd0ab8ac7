/*
 * Drives the replay bars that the page inflates itself: setControllerBinding wires the bottom bar,
 * setTopBinding stores the top one, and both must come before the bars are used. Timer ticks fill
 * the seek bar and the clocks, and player and error events pick the play or pause icon. A group
 * value from another receiver forces the play icon at the end. The picture-in-picture lock is
 * shared by the pause button, start/resume events and restoreControllerAfterPip: it keeps the play
 * icon even while the player still reports started.
 */
package com.mk.live.play.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.mk.live.R;
import com.mk.live.databinding.PlMediaControllerBinding;
import com.mk.live.databinding.PlMediaControllerTopBinding;
import com.mk.live.ui.popupwindow.VideoPopupWindow;

import listener.SpeedChangeListener;

/**
 * The replay's controls. The bars lie in the page's own layout (the page binds them and hands the
 * bindings over): play/pause, the seek bar with the play clock, the speed picker (events -114 to
 * -117, -112 and -113 to the page), full screen (-104) and the AI guide's progress (-122). The
 * page's controller shows and hides the bars; this cover hides the bottom bar 5 s after a seek.
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener {
    /** 0 replay, 1 live, 2 no stream (as the page's isLiveStreaming). */
    private final int liveStreaming;
    public PlMediaControllerBinding controllerBinding;
    /**
     * Stored only so getTopLay can return its root; it wires no listeners here.
     */
    private PlMediaControllerTopBinding topBinding;
    public VideoPopupWindow mPopupWindow;
    /** While set (the user closed or paused the picture-in-picture window) the button keeps the play icon. */
    private boolean pipPausedUiLocked;
    /**
     * True while the user drags the thumb; timer ticks are skipped then, so the player clock does
     * not pull the thumb back.
     */
    private boolean userSeeking;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so cancelDelayedHide can remove exactly the hide posted after
     * a seek.
     */
    private final Runnable delayedHide = () -> {
        if (controllerBinding != null) controllerBinding.getRoot().setVisibility(View.GONE);
    };

    private final IReceiverGroup.OnGroupValueUpdateListener groupValueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public void onValueUpdate(String key, Object value) {
            // Only "complete_show" reaches here; true shows the play icon, while false is ignored
            // and the icon follows player events.
            if ((boolean) value) showPlayIcon(true);
        }

        @Override
        public String[] filterKeys() {
            return new String[]{"complete_show"};
        }
    };

    public ControllerCover(int liveStreaming, Context context) {
        super(context);
        this.liveStreaming = liveStreaming;
        // Each speed choice in the popup becomes one receiver event with no bundle; the page
        // receiving the code sets the rate.
        mPopupWindow = new VideoPopupWindow(context, new SpeedChangeListener() {
            @Override
            public void onDeceleration() {
                notifyReceiverEvent(-114, null);
            }

            @Override
            public void onRestoreSpeed() {
                notifyReceiverEvent(-113, null);
            }

            @Override
            public void onSpeedUpFirst() {
                notifyReceiverEvent(-115, null);
            }

            @Override
            public void onSpeedUp() {
                notifyReceiverEvent(-112, null);
            }

            @Override
            public void onSpeedUpSecond() {
                notifyReceiverEvent(-116, null);
            }

            @Override
            public void onSpeedUpThird() {
                notifyReceiverEvent(-117, null);
            }
        });
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // An empty, hidden view: the visible bars live in the page's layout, not in this cover.
        View view = new View(context);
        view.setVisibility(View.GONE);
        return view;
    }

    public void setControllerBinding(PlMediaControllerBinding binding) {
        controllerBinding = binding;
        // Selected means the play icon, so the button starts as play before any player event
        // arrives.
        binding.pause.setImageResource(R.drawable.selector_play_state);
        binding.pause.setSelected(true);
        binding.pause.setOnClickListener(v -> {
            // While locked, a click always resumes: after the picture-in-picture window is closed
            // the player may still report started, but the button shows play.
            if (isPlaying() && !pipPausedUiLocked) {
                requestPause(null);
            } else {
                requestResume(null);
            }
        });
        binding.imgSpeed.setOnClickListener(v -> mPopupWindow.showUp(v));
        binding.plControllerFullscreen.setOnClickListener(v -> notifyReceiverEvent(-104, null));
        // The replay has no qualities to pick.
        binding.plControllerQuality.setVisibility(View.GONE);
        // The seek area shows only for a replay (0); INVISIBLE keeps its space in the bar for the
        // other modes.
        binding.plPastSeekbarContent.setVisibility(liveStreaming == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.mediacontrollerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the clock, formatted by the bar's max, which onTimerUpdate
                // sets to the duration.
                if (fromUser) binding.timeCurrent.setText(TimeUtil.getTime(TimeUtil.getFormat(seekBar.getMax()), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
                // A hide posted by an earlier seek must not close the bar mid-drag.
                cancelDelayedHide();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                Bundle bundle = BundlePool.obtain();
                // The progress is in the same units as the timer's curr, so it can be sent to the
                // player as the seek position.
                bundle.putInt("int_data", seekBar.getProgress());
                requestSeek(bundle);
                // The bottom bar hides 5000 ms after the user lets go, unless a new drag or
                // restoreControllerAfterPip cancels it.
                handler.postDelayed(delayedHide, 5000);
            }
        });
    }

    public void setTopBinding(PlMediaControllerTopBinding binding) {
        topBinding = binding;
    }

    public View getTopLay() {
        // Throws if setTopBinding has not been called.
        return topBinding.getRoot();
    }

    public View getBottomLay() {
        // Throws if setControllerBinding has not been called.
        return controllerBinding.getRoot();
    }

    public void cancelDelayedHide() {
        handler.removeCallbacks(delayedHide);
    }

    /** After picture-in-picture: the bottom bar is back, and the button shows the player's state. */
    public void restoreControllerAfterPip() {
        // Cancelled first, so a hide posted before picture-in-picture cannot remove the bar just
        // shown again.
        cancelDelayedHide();
        if (controllerBinding == null) return;
        controllerBinding.getRoot().setVisibility(View.VISIBLE);
        // Play icon if the lock is set or the player is not started; for example, a locked and
        // started player still shows play.
        showPlayIcon(pipPausedUiLocked || !isPlaying());
    }

    public void setPipPausedUiLocked(boolean locked) {
        pipPausedUiLocked = locked;
    }

    private boolean isPlaying() {
        // With no state getter, the player counts as not playing.
        return getPlayerStateGetter() != null && getPlayerStateGetter().getState() == AVPlayer.STATE_STARTED;
    }

    private void showPlayIcon(boolean play) {
        if (controllerBinding != null) controllerBinding.pause.setSelected(play);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Registered on bind and removed on unbind, so the end signal only reaches a cover that is
        // attached to a group.
        getGroupValue().registerOnGroupValueUpdateListener(groupValueListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(groupValueListener);
        // Drops a pending hide, so it cannot run after the cover has left the group.
        cancelDelayedHide();
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        if (controllerBinding == null || userSeeking) return;
        // Max is set before progress because SeekBar clamps progress to the current max; a
        // position past an old, smaller max would be cut.
        controllerBinding.mediacontrollerProgress.setMax(duration);
        controllerBinding.mediacontrollerProgress.setProgress(curr);
        String format = TimeUtil.getFormat(duration);
        controllerBinding.timeCurrent.setText(TimeUtil.getTime(format, curr));
        controllerBinding.time.setText(TimeUtil.getTime(format, duration));
        // Sent on every tick that passes the early return, so the page can update the guide's
        // progress on each one.
        notifyReceiverEvent(-122, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                // The pause icon shows only when not locked, so a resume after picture-in-picture
                // does not undo the lock's play icon.
                if (!pipPausedUiLocked) showPlayIcon(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
                showPlayIcon(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error leaves the button on play, so the next click calls requestResume.
        showPlayIcon(true);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
