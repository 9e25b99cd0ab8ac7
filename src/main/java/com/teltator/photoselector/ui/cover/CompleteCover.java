/*
 * Player cover that starts hidden and re-checks the player state on each player event, showing
 * itself only once playback has completed. Its replay button hides it and asks the player to play
 * again; its back icon sends a receiver event.
 */
package com.teltator.photoselector.ui.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.teltator.photoselector.databinding.LayoutCompleteCoverBinding;

/**
 * Shown when the preview video ends: replay starts it again, the back icon closes the page (-100).
 */
public class CompleteCover extends BaseCover {
    private LayoutCompleteCoverBinding binding;

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        binding = LayoutCompleteCoverBinding.inflate(LayoutInflater.from(context));
        binding.tvReplay.setOnClickListener(v -> {
            // Hiding before the replay request keeps the cover from staying over the restarted
            // video.
            setCoverVisibility(View.GONE);
            requestReplay(null);
        });
        // Sends event code -100 with no bundle to the other receivers; this cover does not act on
        // it itself.
        binding.imgBackIcon.setOnClickListener(v -> notifyReceiverEvent(-100, null));
        binding.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // With no state getter the cover is hidden; any state other than playback complete also
        // hides it.
        setCoverVisibility(getPlayerStateGetter() != null && getPlayerStateGetter().getState() == AVPlayer.STATE_PLAYBACK_COMPLETE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
