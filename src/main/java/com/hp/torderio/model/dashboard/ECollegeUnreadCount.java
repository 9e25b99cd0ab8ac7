/*
 * Wraps an Integer code and a DataBean holding a single Integer unread_count, with constructors to
 * build it from a DataBean or empty. Both fields are boxed Integers, so they stay null, not 0,
 * when a value is absent.
 */
package com.hp.torderio.model.dashboard;

public class ECollegeUnreadCount {


    /**
     * code : 0
     * data : {"unread_count":0}
     */

    private Integer code;
    private DataBean data;

    /**
     * Sets only data; code stays null until setCode is called.
     */
    public ECollegeUnreadCount(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ECollegeUnreadCount() {
        data = data;
    }

    public static class DataBean {
        /**
         * unread_count : 0
         */

        private Integer unread_count;

        /**
         * This is DataBean's only constructor, so it cannot be made without an argument; passing
         * null leaves the count null.
         */
        public DataBean(Integer unread_count) {
            this.unread_count = unread_count;
        }

        public Integer getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(Integer unread_count) {
            this.unread_count = unread_count;
        }
    }
}
