/*
 * Request body carrying the ids of users to unfollow as a list of strings. The list is null until
 * it is set.
 */
package com.hp.torderio.model;

import java.util.List;

public class DelGuestFollowRequest {

    private List<String> un_follow_userid_collection;

    public List<String> getUn_follow_userid_collection() {
        return un_follow_userid_collection;
    }

    public void setUn_follow_userid_collection(List<String> un_follow_userid_collection) {
        this.un_follow_userid_collection = un_follow_userid_collection;
    }
}
