/*
 * Holds one series' summary: names, cover, an is_new flag, three int counters and a list of role
 * strings, all stored and returned as given.
 */
package com.torderio.elearning.model.course;

import java.util.List;

public class SeriesBean {

    private String course_name;
    private String cover_url;
    private String id;
    private boolean is_new;
    private String name;
    /**
     * on_going, total_course and user_num are independent ints that default to 0; on_going is not
     * checked against total_course.
     */
    private int on_going;
    private int total_course;
    private int user_num;
    /**
     * Null until set. The getter returns the stored list itself, so changes a caller makes to it
     * show in this bean.
     */
    private List<String> roles;

    public String getCourse_name() {
        return course_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOn_going() {
        return on_going;
    }

    public List<String> getRoles() {
        return roles;
    }

    public int getTotal_course() {
        return total_course;
    }

    public int getUser_num() {
        return user_num;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOn_going(int on_going) {
        this.on_going = on_going;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setTotal_course(int total_course) {
        this.total_course = total_course;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }
}
