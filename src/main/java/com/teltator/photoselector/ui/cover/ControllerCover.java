/*
 * Builds the control layer drawn over the preview player and turns taps and drags on it into
 * player requests. onCreateCoverView inflates the layout and wires the buttons, onReceiverBind
 * sets the top bar from the group value, and onTimerUpdate keeps the seek bar and both time labels
 * in step with playback. The seek bar's range is the duration passed to onTimerUpdate, so a drag
 * released on the bar seeks to a position in those same units. Player, error and receiver events
 * are received but change nothing.
 */
package com.teltator.photoselector.ui.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.teltator.photoselector.databinding.LayoutPreControllerFullCoverBinding;

/**
 * Controls of the full-screen video preview: back (-100 to the host), play/pause, the play clock
 * and a seek bar. The top bar shows while the group value "controller_top_enable" is set.
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener {
    private final String title;
    /**
     * Set in onCreateCoverView; every other method reads it without a null check.
     */
    private LayoutPreControllerFullCoverBinding binding;

    public ControllerCover(boolean enableTimerCounter, String title, String currentPositionUrl, Context context,
                           int autoCloseMillis, boolean showNetworkCenter, String tag, String videoUrl, String icePlayer,
                           String surfaceTypePkgName, boolean isEnableSurfaceView, boolean playStatusBar, Object extra) {
        super(context);
        this.title = title;
        // binding is read right after super(context), so the cover view must already be built
        // there, before title was assigned; the title text is therefore set again here.
        binding.coverPlayerControllerTextViewVideoTitle.setText(title);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        binding = LayoutPreControllerFullCoverBinding.inflate(LayoutInflater.from(context));
        binding.coverPlayerControllerTextViewVideoTitle.setText(title);
        binding.coverPlayerControllerImageViewBackIcon.setOnClickListener(v -> notifyReceiverEvent(-100, null));
        binding.coverPlayerControllerImageViewPlayState.setOnClickListener(v -> {
            // A missing state getter counts as not playing, so a tap then asks for resume.
            boolean playing = getPlayerStateGetter() != null && getPlayerStateGetter().getState() == AVPlayer.STATE_STARTED;
            if (playing) {
                requestPause(null);
            } else {
                requestResume(null);
            }
        });
        binding.coverPlayerControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Bundle bundle = new Bundle();
                // The released progress goes out under "int_data"; it is in the units of the curr
                // value last passed to onTimerUpdate.
                bundle.putInt("int_data", seekBar.getProgress());
                requestSeek(bundle);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Read once per bind; with no group value or the key unset, the top bar is hidden.
        binding.coverPlayerControllerTopContainer.setVisibility(
                getGroupValue() != null && getGroupValue().getBoolean("controller_top_enable") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        // The maximum is set before the progress because setProgress clamps to the current
        // maximum: with an old maximum of 100 and curr 5000, the bar would stop at 100.
        binding.coverPlayerControllerSeekBar.setMax(duration);
        binding.coverPlayerControllerSeekBar.setProgress(curr);
        binding.coverPlayerControllerTextViewCurrTime.setText(TimeUtil.getFormat(curr));
        binding.coverPlayerControllerTextViewTotalTime.setText(TimeUtil.getFormat(duration));
    }

    /**
     * Visibility and the play icon do not follow player, error or receiver events here.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
