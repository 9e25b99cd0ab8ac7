/*
 * Holds one user's learning progress, split into completed, pending and processing groups, plus
 * the user's id and name. Each group has a count kept as a string and a ratio kept as a double.
 * The plain setters do no checks, so the ratios are never recomputed from the counts and nothing
 * makes them consistent.
 */
package com.torderio.elearning.model.my;

/**
 * 实体类
 */
public class FollowLearnDataBean {

    /**
     * completed : 0
     * completed_ratio : 0.0
     * pending : 0
     * pending_ratio : 0.0
     * processing : 0
     * processing_ratio : 0.0
     * user_id : 143
     * user_name : 张三
     */

    private String completed;
    /**
     * A ratio key missing from the data leaves 0.0, while a missing count key leaves its string
     * null.
     */
    private double completed_ratio;
    private String pending;
    private double pending_ratio;
    private String processing;
    private double processing_ratio;
    /**
     * Kept as a string even though the sample shows a number.
     */
    private String user_id;
    private String user_name;

    /**
     * Returns the count as text, so parse it before doing any arithmetic on it.
     */
    public String getCompleted() {
        return completed;
    }

    public double getCompleted_ratio() {
        return completed_ratio;
    }

    public String getPending() {
        return pending;
    }

    public double getPending_ratio() {
        return pending_ratio;
    }

    public String getProcessing() {
        return processing;
    }

    public double getProcessing_ratio() {
        return processing_ratio;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setCompleted_ratio(double completed_ratio) {
        this.completed_ratio = completed_ratio;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setPending_ratio(double pending_ratio) {
        this.pending_ratio = pending_ratio;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public void setProcessing_ratio(double processing_ratio) {
        this.processing_ratio = processing_ratio;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
