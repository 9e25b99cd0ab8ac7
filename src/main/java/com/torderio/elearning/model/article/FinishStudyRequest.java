/*
 * Reports the end of a study session: a long duration, a lesson type, a series id, a boolean
 * status and a dr string.
 */
package com.torderio.elearning.model.article;

public class FinishStudyRequest {

    private long duration;
    private String lesson_type;
    private String series_id;
    private boolean status;
    private String dr;

    public String getDr() {
        return dr;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The accessors use camelCase names such as getLessonType while the fields keep underscores,
     * so bean-property tools see lessonType and seriesId.
     */
    public String getLessonType() {
        return lesson_type;
    }

    public String getSeriesId() {
        return series_id;
    }

    public boolean isStatus() {
        return status;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLessonType(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public void setSeriesId(String series_id) {
        this.series_id = series_id;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
