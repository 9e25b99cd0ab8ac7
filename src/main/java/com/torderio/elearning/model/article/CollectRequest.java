package com.torderio.elearning.model.article;

/**
 * Request naming one item by lesson_id, series_id and type (the PDF page adds course_id and
 * is_form_series). Every field starts null and nothing
 * here checks them.
 */
public class CollectRequest {
    private String lesson_id;
    private String series_id;
    private String type;
    private String course_id;
    private boolean is_form_series;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getType() {
        return type;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setIs_form_series(boolean is_form_series) {
        this.is_form_series = is_form_series;
    }
}
