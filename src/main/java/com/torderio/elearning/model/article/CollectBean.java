/*
 * Describes one saved item: its course, lesson and series ids, cover, creation time, online flag,
 * status, title, total duration and type. It is a plain serializable holder with no checks.
 */
package com.torderio.elearning.model.article;

import java.io.Serializable;

public class CollectBean implements Serializable {

    /**
     * These three ids start as empty strings rather than null, so a fresh bean can be concatenated
     * or compared without null checks. A setter given null still stores null.
     */
    private String course_id = "";
    private String lesson_id = "";
    private String series_id = "";
    private String cover_url;
    private long created_time;
    /**
     * is_online and total_duration are Strings here, unlike the boolean and int fields of the same
     * names in ArticleBean, so moving values between the two classes needs parsing or formatting.
     */
    private String is_online;
    private String status;
    private String title;
    private String total_duration;
    private String type;

    public String getCourse_id() {
        return course_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public String getType() {
        return type;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public void setType(String type) {
        this.type = type;
    }
}
