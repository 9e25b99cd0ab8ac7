/*
 * Shows a loading view over the preview until the player reports a state that has a picture. Each
 * player event re-reads the player state and sets the cover's visibility from it, and an error
 * event hides the cover.
 */
package com.teltator.photoselector.ui.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.teltator.photoselector.databinding.LayoutLoadingCoverBinding;

/**
 * Spinner over the preview video, shown until the player starts rendering.
 */
public class LoadingCover extends BaseCover {
    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return LayoutLoadingCoverBinding.inflate(LayoutInflater.from(context)).getRoot();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // With no state getter the state is taken as idle, which keeps the spinner shown.
        int state = getPlayerStateGetter() != null ? getPlayerStateGetter().getState() : AVPlayer.STATE_IDLE;
        // Started, paused and complete hide it; any other state, such as preparing or idle, shows
        // it.
        setCoverVisibility(state == AVPlayer.STATE_STARTED || state == AVPlayer.STATE_PAUSED || state == AVPlayer.STATE_PLAYBACK_COMPLETE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // An error hides the spinner, so it never hangs over a failed video.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
