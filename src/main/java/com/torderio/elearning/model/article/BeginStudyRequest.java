/*
 * Carries one series id for starting study; the field is public and is also reachable through
 * getSeriesId.
 */
package com.torderio.elearning.model.article;

public class BeginStudyRequest {
    /**
     * series_id
     */
    public String series_id;

    public String getSeriesId() {
        return series_id;
    }

    public void setSeriesId(String series_id) {
        this.series_id = series_id;
    }

}
