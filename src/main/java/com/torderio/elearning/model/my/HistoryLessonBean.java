/*
 * Describes one lesson in the user's viewing history. It holds the lesson, course and series ids,
 * type and status codes, a cover URL, a title, a date string and a long time value. It is
 * Serializable so it can be stored or passed in serialized form, and Cloneable so it can be
 * copied.
 */
package com.torderio.elearning.model.my;

import java.io.Serializable;

public class HistoryLessonBean implements Cloneable, Serializable {
    private String course_id;
    private String cover_url;
    /**
     * The date is kept as a String while time is a long. Nothing here converts one into the other.
     */
    private String date;
    private String lesson_id;
    private String lesson_type;
    private String series_id;
    private String status;
    private long time;
    private String title;

    /**
     * Object.clone makes a shallow field-by-field copy. Every field is a String or a long, so the
     * copies share only immutable Strings, and a setter on one copy leaves the other unchanged. It
     * returns Object, so callers cast the result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDate() {
        return date;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public String getSeries_id() {
        return series_id;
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

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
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
}
