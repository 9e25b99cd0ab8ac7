/*
 * Request body carrying a single sign time as a long, with no unit fixed by this class.
 */
package com.torderio.elearning.model.user;

public class SignRequest {
    private long sign_time;

    public long getSign_time() {
        return sign_time;
    }

    public void setSign_time(long sign_time) {
        this.sign_time = sign_time;
    }
}
