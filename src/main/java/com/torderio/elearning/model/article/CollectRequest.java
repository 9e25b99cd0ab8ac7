package com.torderio.elearning.model.article;

/**
 * Request naming one item by lesson_id, series_id and type. Every field starts null and nothing
 * here checks them.
 */
public class CollectRequest {
    private String lesson_id;
    private String series_id;
    private String type;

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
}
