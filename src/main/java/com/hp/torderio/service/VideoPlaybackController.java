/*
 * Contract for a controller that can stop video playback.
 */
package com.hp.torderio.service;

public interface VideoPlaybackController {
    void stopVideo();
}
