/*
 * Reply to an avatar upload completion, giving the resulting avatar URL, a completion flag and the
 * response status.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.ResponseStatusBean;

public class SetAvatarCompleteResponse {
    private String AvatarUrl;
    private boolean Completed;
    private ResponseStatusBean ResponseStatus;

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    /**
     * Completed stays false until it is set.
     */
    public boolean isCompleted() {
        return Completed;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public void setCompleted(boolean Completed) {
        this.Completed = Completed;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }
}
