/*
 * Shows the loading view only while the player is in STATE_INITIALIZED, checking the state again
 * on every player event instead of matching event codes.
 */
package com.mk.live.play.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.mk.live.R;

/**
 * Spinner over the replay while it loads: gone once the replay plays, pauses or ends.
 */
public class LoadingCover extends BaseCover {
    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_loading_cover, null);
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // A missing state getter counts as idle, which hides the spinner.
        int state = getPlayerStateGetter() == null ? AVPlayer.STATE_IDLE : getPlayerStateGetter().getState();
        setCoverVisibility(state == AVPlayer.STATE_INITIALIZED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error hides the spinner, whatever the player state.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
