/*
 * Reply to an unfollow call: how many relations were removed and a success flag. These default to
 * zero and false.
 */
package com.hp.torderio.model;

public class DelGuestFollowResponse {

    private int destroy_count;
    private boolean result;

    public int getDestroy_count() {
        return destroy_count;
    }

    public void setDestroy_count(int destroy_count) {
        this.destroy_count = destroy_count;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
