/*
 * Request body for a report that has setters only: a reason plus the target's id and type, built
 * and then sent.
 */
package com.torderio.elearning.model.article;

public class ReportRequest {

    private String reason;
    private String target_id;
    private String target_type;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }
}
