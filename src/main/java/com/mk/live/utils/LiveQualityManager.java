/*
 * Holds the two stream addresses for one show, which one is playing, and counters for switches and
 * played time. The HD address is fixed at construction. The SD address stays empty until
 * startFetchTemps receives a non-empty flv address under the SD key; it is then stored and passed
 * to the listener. canAutoSwitch reads this state, and release drops the listener and disposes the
 * request.
 */
package com.mk.live.utils;

import android.text.TextUtils;

import com.hp.torderio.model.live.LiveTempsResponse;
import com.hp.torderio.net.LiveApiClient;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The live stream's two qualities: 720P is the show's own stream, 480P the transcoded one that the
 * show's temps list ("480P" entry) gives. Counts the switches and the time played for tracking.
 */
public class LiveQualityManager {
    public static final String HD = "720P";
    public static final String SD = "480P";

    public interface OnSdReadyListener {
        void onSdReady(String sdUrl);
    }

    private final String hdUrl;
    private String sdUrl;
    /**
     * Starts at HD, and only setCurrentQuality changes it, so callers record every switch through
     * it.
     */
    private String currentQuality = HD;
    private int switchCount;
    private long totalPlayDurationMs;
    private OnSdReadyListener onSdReadyListener;
    /**
     * Kept from onSubscribe so release can cancel an answer that has not arrived yet.
     */
    private Disposable request;

    public LiveQualityManager(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public void setOnSdReadyListener(OnSdReadyListener listener) {
        this.onSdReadyListener = listener;
    }

    /** Asks for the show's transcoded streams; the SD one, once known, is offered. */
    public void startFetchTemps(String eventId) {
        RequestManagerKt.request(LiveApiClient.getInstance().getLiveTemps(eventId), new CObserver<LiveTempsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                request = d;
            }

            @Override
            public void onNext(LiveTempsResponse response) {
                Map<String, LiveTempsResponse.StreamBean> streams = response.getResult();
                LiveTempsResponse.StreamBean sd = streams == null ? null : streams.get(SD);
                // A missing map, a missing entry or an empty address leaves sdUrl unchanged and
                // the listener uncalled.
                if (sd != null && !TextUtils.isEmpty(sd.getPlay_url_flv())) {
                    sdUrl = sd.getPlay_url_flv();
                    if (onSdReadyListener != null) {
                        onSdReadyListener.onSdReady(sdUrl);
                    }
                }
            }
        });
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    public void setCurrentQuality(String quality) {
        this.currentQuality = quality;
    }

    /** A stalled HD stream may drop to SD once SD exists. */
    public boolean canAutoSwitch() {
        // For example, with SD known and HD playing this returns true. After setCurrentQuality(SD)
        // it returns false until the quality is set back to HD.
        return !TextUtils.isEmpty(sdUrl) && HD.equals(currentQuality);
    }

    public void addSwitchCount() {
        switchCount++;
    }

    public int getSwitchCount() {
        return switchCount;
    }

    public void addTotalPlayDuration(long ms) {
        // Zero and negative amounts are ignored, so the total never decreases.
        if (ms > 0) {
            totalPlayDurationMs += ms;
        }
    }

    public long getTotalPlayDurationMs() {
        return totalPlayDurationMs;
    }

    public void release() {
        onSdReadyListener = null;
        if (request != null) {
            request.dispose();
        }
    }
}
