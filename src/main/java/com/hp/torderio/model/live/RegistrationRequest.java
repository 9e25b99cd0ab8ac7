package com.hp.torderio.model.live;

/** Registers the user for a live show. */
public class RegistrationRequest {
    private int live_id;

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }
}
