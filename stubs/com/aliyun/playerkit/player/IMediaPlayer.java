/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit.player;

import com.aliyun.playerkit.data.PlayerState;

public interface IMediaPlayer {
    interface StateStore {
        PlayerState getPlayState();
    }

    String getPlayerId();

    StateStore getStateStore();

    Object getInternalPlayer();

    void start();

    void pause();

    void stop();
}
