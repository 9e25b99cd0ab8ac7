/*
 * Reply to a user-existence check: IsExists carries the answer and ResponseStatus the outcome of
 * the call; IsExists is false until set.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.ResponseStatusBean;

public class IsUserExistsResponse {
    private boolean IsExists;
    private ResponseStatusBean ResponseStatus;

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public boolean isIsExists() {
        return IsExists;
    }

    public void setIsExists(boolean IsExists) {
        this.IsExists = IsExists;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }
}
