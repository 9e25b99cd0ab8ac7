/*
 * Reply to a follow call: a count of created relations, a success flag, and a per-user list that
 * pairs each user id with an integer follow status.
 */
package com.hp.torderio.model;

import java.util.List;

public class PutGuestFollowResponse {

    private int create_count;
    private boolean result;
    /**
     * Stays null when never assigned, so check it before iterating, even when result is true.
     */
    private List<DataBean> realtion_ship_list;

    public int getCreate_count() {
        return create_count;
    }

    public void setCreate_count(int create_count) {
        this.create_count = create_count;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<DataBean> getRealtion_ship_list() {
        return realtion_ship_list;
    }

    public void setRealtion_ship_list(List<DataBean> realtion_ship_list) {
        this.realtion_ship_list = realtion_ship_list;
    }

    /**
     * One entry of realtion_ship_list. followed_by_status defaults to zero when it is never set.
     */
    public static class DataBean {

        private int followed_by_status;
        private String userid;

        public int getFollowed_by_status() {
            return followed_by_status;
        }

        public void setFollowed_by_status(int followed_by_status) {
            this.followed_by_status = followed_by_status;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
