package com.hp.torderio.model;

import java.util.List;

/** Asks for the follow status between the user and these guests. */
public class CourseGuestRequest {
    private List<String> user_ids;

    public List<String> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }
}
