/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.player;

import com.aliyun.player.nativeclass.PlayerConfig;

/** The inner player: holds its config and scale mode. */
public class AliPlayer implements IPlayer {
    private PlayerConfig config = new PlayerConfig();
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        this.scaleMode = mode;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }
}
