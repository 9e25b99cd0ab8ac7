/*
 * Holds the settings of a follow-push reminder as a plain mutable bean: a description, an id, two
 * type codes, an exclusion flag and a list of user ids, with only getters and setters. The
 * snake_case field names are the keys a field-name-based JSON mapper would read and write.
 */
package com.torderio.elearning.model.my;

import java.util.List;

public class FollowPushMesageRequest {

    private String alert_description;
    private String id;
    private String learn_type;
    private String remind_type;
    /**
     * Primitive boolean, so it reads false when never set and can't be null, unlike the other
     * fields, which stay null until set.
     */
    private boolean user_exclude;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later changes to the list show through the getter.
     */
    private List<String> user_ids;

    public String getAlert_description() {
        return alert_description;
    }

    public void setAlert_description(String alert_description) {
        this.alert_description = alert_description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLearn_type() {
        return learn_type;
    }

    public void setLearn_type(String learn_type) {
        this.learn_type = learn_type;
    }

    public String getRemind_type() {
        return remind_type;
    }

    public void setRemind_type(String remind_type) {
        this.remind_type = remind_type;
    }

    public boolean isUser_exclude() {
        return user_exclude;
    }

    public void setUser_exclude(boolean user_exclude) {
        this.user_exclude = user_exclude;
    }

    public List<String> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }
}
