/*
 * Holds one level's summary: id, title, cover, the current lesson's title, and three ints for
 * progress, total and user count. Each value is set and read exactly as given.
 */
package com.torderio.elearning.model.course;

public class LevelsBean {

    private String id;
    private String cover_url;
    private String current_lesson_title;
    /**
     * progress and total are stored apart and never compared here, so progress may exceed total or
     * be negative. Both default to 0.
     */
    private int progress;
    private String title;
    private int total;
    private int user_count;

    public String getCover_url() {
        return cover_url;
    }

    public String getCurrent_lesson_title() {
        return current_lesson_title;
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCurrent_lesson_title(String current_lesson_title) {
        this.current_lesson_title = current_lesson_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }
}
