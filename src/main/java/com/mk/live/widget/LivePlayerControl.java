package com.mk.live.widget;

/** What the live controller (MediaController) drives: play, pause and the timeline of the player. */
public interface LivePlayerControl {
    boolean canPause();

    int getBufferPercentage();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(long position);

    void start();
}
