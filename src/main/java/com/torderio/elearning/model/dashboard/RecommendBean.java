/*
 * Describes one recommended item: a recommend type, a cover link, an external link, a sort number,
 * ids for series, lesson, course, subject and script, and lesson and course types. Unlike the task
 * item beans it is neither Serializable nor Cloneable, and it has no equals or hashCode, so two
 * beans with equal fields are still different objects to collections.
 */
package com.torderio.elearning.model.dashboard;

public class RecommendBean {

    /**
     * A plain string; the class itself does not pick which id fields apply to a given type, and
     * any of them may stay null.
     */
    private String recommend_type;
    
    private String cover_url;
    private String external_link_url;

    private String series_id;
    /**
     * Only stored; nothing here orders beans by it, and it reads 0 when unset, so unset entries
     * tie at 0.
     */
    private int sort;
    private String lesson_id;
    private String lesson_type;
    private String course_id;
    private String course_type;
    private String subject_id;
    private String script_id;

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getExternal_link_url() {
        return external_link_url;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public String getScript_id() {
        return script_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public int getSort() {
        return sort;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setExternal_link_url(String external_link_url) {
        this.external_link_url = external_link_url;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setScript_id(String script_id) {
        this.script_id = script_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }
}
