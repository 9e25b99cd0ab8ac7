/*
 * Request body carrying the ids of users to follow as a list of strings, null until it is set.
 */
package com.hp.torderio.model;

import java.util.List;

public class PutGuestFollowRequest {

    private List<String> follow_userid_collection;

    public List<String> getFollow_userid_collection() {
        return follow_userid_collection;
    }

    public void setFollow_userid_collection(List<String> follow_userid_collection) {
        this.follow_userid_collection = follow_userid_collection;
    }
}
