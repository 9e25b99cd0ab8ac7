/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit.event;

public class PlayerEvent {
    public final String playerId;

    public PlayerEvent(String playerId) {
        this.playerId = playerId;
    }
}
