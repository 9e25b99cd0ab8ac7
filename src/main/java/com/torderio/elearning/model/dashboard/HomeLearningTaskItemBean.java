/*
 * Describes one learning task item for display: ids, a title, cover and content links, a status,
 * progress, timing figures and flags. It is serializable and cloneable, and every accessor stores
 * or returns its field unchanged.
 */
package com.torderio.elearning.model.dashboard;

import java.io.Serializable;

public class HomeLearningTaskItemBean implements Cloneable, Serializable {

    private String id;
    private String title;
    private String cover_url;
    private String status;
    /**
     * A float with no range check, so 1.5 or -1 is stored as given; the class never derives it
     * from duration and total_duration.
     */
    private float progress;
    private boolean is_online;
    /**
     * Kept separately from course_id and lesson_id; no method fills one from the other.
     */
    private String course_or_lesson_id;
    /**
     * Unlike the other String fields, lesson_type, course_type, course_id and lesson_id start as
     * the empty string, so their getters return "" rather than null on a fresh object until a
     * setter stores null.
     */
    private String lesson_type = "";
    private String course_type = "";
    private boolean is_series;
    /**
     * duration and total_duration are independent ints with no unit or ordering rule here, so
     * duration may exceed total_duration.
     */
    private int duration;
    private int total_duration;
    private long time;
    private boolean is_favorite;
    private String content_url;
    private String course_id = "";
    private String lesson_id = "";

    /**
     * Every field is a primitive or an immutable String, so this shallow Object.clone gives a copy
     * whose setters leave the original untouched.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getContent_url() {
        return content_url;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_or_lesson_id() {
        return course_or_lesson_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public float getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    /**
     * The is_ prefix in the field names, combined with the is-getters, makes the JavaBeans
     * property names is_favorite, is_online and is_series.
     */
    public boolean isIs_favorite() {
        return is_favorite;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public boolean isIs_series() {
        return is_series;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_or_lesson_id(String course_or_lesson_id) {
        this.course_or_lesson_id = course_or_lesson_id;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public void setIs_series(boolean is_series) {
        this.is_series = is_series;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }
}
