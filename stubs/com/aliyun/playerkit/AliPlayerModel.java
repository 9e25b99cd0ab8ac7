/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit;

import com.aliyun.playerkit.data.VideoSource;
import com.aliyun.playerkit.player.IMediaPlayer;

/** What to play and how: the source, autoplay, and a hook that configures the inner player. */
public class AliPlayerModel {
    public interface PlayerConfigCallback {
        void onConfig(IMediaPlayer player);
    }

    final VideoSource videoSource;
    final boolean autoPlay;
    final String traceId;
    final PlayerConfigCallback playerConfig;

    private AliPlayerModel(Builder b) {
        videoSource = b.videoSource;
        autoPlay = b.autoPlay;
        traceId = b.traceId;
        playerConfig = b.playerConfig;
    }

    public VideoSource getVideoSource() {
        return videoSource;
    }

    public static class Builder {
        private VideoSource videoSource;
        private boolean autoPlay;
        private String traceId;
        private PlayerConfigCallback playerConfig;

        public Builder videoSource(VideoSource source) {
            videoSource = source;
            return this;
        }

        public Builder sceneType(int sceneType) {
            return this;
        }

        public Builder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder isHardWareDecode(boolean hardwareDecode) {
            return this;
        }

        public Builder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder onPlayerConfig(PlayerConfigCallback callback) {
            playerConfig = callback;
            return this;
        }

        public AliPlayerModel build() {
            return new AliPlayerModel(this);
        }
    }
}
