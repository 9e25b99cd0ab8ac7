/*
 * Contract for a controller that starts and stops live playback.
 */
package com.hp.torderio.service;

public interface LivePlaybackController {
    void startLive();

    void stopLive();
}
