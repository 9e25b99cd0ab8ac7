/*
 * Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't
 * be had). The player decodes nothing: a source with a URL is prepared and then plays on a clock,
 * with the events a real player posts on PlayerEventBus (state changes, prepared, first frame,
 * loading end); an empty URL fails with ERROR_DATASOURCE_EMPTYURL.
 */
package com.aliyun.playerkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.playerkit.data.PlayerState;
import com.aliyun.playerkit.data.VideoSource;
import com.aliyun.playerkit.event.PlayerEvent;
import com.aliyun.playerkit.event.PlayerEventBus;
import com.aliyun.playerkit.event.PlayerEvents;
import com.aliyun.playerkit.player.IMediaPlayer;

import java.util.UUID;

public class AliPlayerController {
    /**
     * Preparation in this stub always takes this fixed 200 ms on the main looper, whatever the
     * source; a real player's preparation lasts as long as loading the stream does.
     */
    private static final long PREPARE_MS = 200;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ClockPlayer player;

    public AliPlayerController(Context context) {
    }

    /** Loads the model's source into the player (one player per controller) and prepares it. */
    public void configure(AliPlayerModel model) {
        if (player == null) {
            player = new ClockPlayer();
        }
        if (model.playerConfig != null) {
            model.playerConfig.onConfig(player);
        }
        VideoSource source = model.getVideoSource();
        String url = source instanceof VideoSource.UrlSource ? ((VideoSource.UrlSource) source).getUrl() : null;
        player.prepare(url, model.autoPlay);
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        player = null;
    }

    /**
     * This stub player keeps only a state: it has no playback position, and it never reaches
     * COMPLETED, where a real player completes when its media ends.
     */
    private class ClockPlayer implements IMediaPlayer, IMediaPlayer.StateStore {
        private final String id = UUID.randomUUID().toString();
        private final AliPlayer inner = new AliPlayer();
        private PlayerState state = PlayerState.IDLE;
        private boolean autoPlay;

        void prepare(String url, boolean autoPlay) {
            handler.removeCallbacksAndMessages(null);
            this.autoPlay = autoPlay;
            setState(PlayerState.PREPARING);
            if (TextUtils.isEmpty(url)) {
                setState(PlayerState.ERROR);
                post(new PlayerEvents.Error(id, ErrorCode.ERROR_DATASOURCE_EMPTYURL.getValue(), "empty url"));
                return;
            }
            post(new PlayerEvents.LoadingBegin(id));
            handler.postDelayed(() -> {
                setState(PlayerState.PREPARED);
                post(new PlayerEvents.Prepared(id));
                if (this.autoPlay) {
                    start();
                }
            }, PREPARE_MS);
        }

        private void setState(PlayerState newState) {
            PlayerState old = state;
            state = newState;
            if (old != newState) {
                post(new PlayerEvents.StateChanged(id, old, newState));
            }
        }

        private void post(PlayerEvent event) {
            PlayerEventBus.getInstance().post(event);
        }

        @Override
        public String getPlayerId() {
            return id;
        }

        @Override
        public StateStore getStateStore() {
            return this;
        }

        @Override
        public PlayerState getPlayState() {
            return state;
        }

        @Override
        public Object getInternalPlayer() {
            return inner;
        }

        @Override
        public void start() {
            if (state == PlayerState.PREPARING) {
                autoPlay = true;
                return;
            }
            if (state == PlayerState.PREPARED || state == PlayerState.PAUSED) {
                boolean first = state == PlayerState.PREPARED;
                setState(PlayerState.PLAYING);
                if (first) {
                    post(new PlayerEvents.FirstFrameRendered(id));
                    post(new PlayerEvents.LoadingEnd(id));
                }
            }
        }

        @Override
        public void pause() {
            if (state == PlayerState.PLAYING) {
                setState(PlayerState.PAUSED);
            } else if (state == PlayerState.PREPARING) {
                autoPlay = false;
            }
        }

        @Override
        public void stop() {
            handler.removeCallbacksAndMessages(null);
            setState(PlayerState.STOPPED);
        }
    }
}
