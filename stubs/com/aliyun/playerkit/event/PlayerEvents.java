/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit.event;

import com.aliyun.playerkit.data.PlayerState;

public final class PlayerEvents {
    private PlayerEvents() {
    }

    public static class Prepared extends PlayerEvent {
        public Prepared(String playerId) {
            super(playerId);
        }
    }

    public static class LoadingBegin extends PlayerEvent {
        public LoadingBegin(String playerId) {
            super(playerId);
        }
    }

    public static class LoadingEnd extends PlayerEvent {
        public LoadingEnd(String playerId) {
            super(playerId);
        }
    }

    public static class FirstFrameRendered extends PlayerEvent {
        public FirstFrameRendered(String playerId) {
            super(playerId);
        }
    }

    public static class StateChanged extends PlayerEvent {
        public final PlayerState oldState;
        public final PlayerState newState;

        public StateChanged(String playerId, PlayerState oldState, PlayerState newState) {
            super(playerId);
            this.oldState = oldState;
            this.newState = newState;
        }
    }

    public static class Error extends PlayerEvent {
        public final int errorCode;
        public final String errorMsg;

        public Error(String playerId, int errorCode, String errorMsg) {
            super(playerId);
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }
}
