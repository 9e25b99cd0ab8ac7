// Stand-in for PlayerBase's OnTimerUpdateListener: receivers implementing it hear the play clock.
package com.kk.taurus.playerbase.player;

public interface OnTimerUpdateListener {
    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
