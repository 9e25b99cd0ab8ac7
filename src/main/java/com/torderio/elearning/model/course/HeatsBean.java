/*
 * Holds one entry with an id, a course-or-lesson id, a cover, a title, a status, an is_series flag
 * and an offline time. Fields are exposed only through getters and setters, with no checks.
 */
package com.torderio.elearning.model.course;

public class HeatsBean {

    private String course_or_lesson_id;
    private String cover_url;
    private String id;
    private boolean is_series;
    /**
     * Kept as a long here, while HeatsCoursesResponse.ListBean keeps its offline_time as a String;
     * converting between them is left to callers. An unset value reads as 0.
     */
    private long offline_time;
    private String status;
    private String title;

    public String getCourse_or_lesson_id() {
        return course_or_lesson_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getId() {
        return id;
    }

    public long getOffline_time() {
        return offline_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_series() {
        return is_series;
    }

    public void setCourse_or_lesson_id(String course_or_lesson_id) {
        this.course_or_lesson_id = course_or_lesson_id;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_series(boolean is_series) {
        this.is_series = is_series;
    }

    public void setOffline_time(long offline_time) {
        this.offline_time = offline_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
