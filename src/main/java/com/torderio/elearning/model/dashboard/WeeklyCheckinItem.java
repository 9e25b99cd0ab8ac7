/*
 * Holds one check-in entry as five strings: an article id, an id, a cover link, a lesson type and
 * a title. Each starts as null and the setters store values unchanged; unlike TopicItemBean, it is
 * not Serializable.
 */
package com.torderio.elearning.model.dashboard;

public class WeeklyCheckinItem {

    /**
     * article_id and id are kept apart and never compared here.
     */
    private String article_id;
    private String id;
    private String cover_url;
    private String lesson_type;
    private String title;

    public String getArticle_id() {
        return article_id;
    }

    public String getId() {
        return id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public String getTitle() {
        return title;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
