/*
 * Describes one user row in MyRemindLearningFragmentAdapter: id, name, a time string, a message
 * count and a registered flag, with the isCheck flag inherited from TipsBean. The adapter shows a
 * positive count as "x" plus the number, and an unregistered user never shows checked.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.ui.activity.my.TipsBean;

/** A follower of a series; the check mark comes from TipsBean. */
public class FollowUserBean extends TipsBean {
    /**
     * Key into the adapter's mItemAvatar map; a user id with no entry gives a null avatar url.
     */
    private String user_id;
    private String user_name;
    private String time;
    private int message_num;
    /**
     * Gates the row: when false, the reminder icons are disabled and the edit-mode checkbox is
     * INVISIBLE.
     */
    private boolean is_registered;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public boolean isIs_registered() {
        return is_registered;
    }

    public void setIs_registered(boolean is_registered) {
        this.is_registered = is_registered;
    }

}
