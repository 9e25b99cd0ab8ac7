/*
 * Holds the data for one lesson: ids, title, cover and description, durations and sizes, status
 * and online flag, paragraphs, links for preview, content, quiz and sharing, permission flags, AI
 * guide items, product tags, quiz state, points and a medal id. No method computes or checks
 * anything. Each getter returns the field as stored and each setter overwrites it, and the list
 * getters hand out the bean's own list, so edits made through them change the bean. The class and
 * its nested ProductTag both implement Serializable, so serializing a bean also needs every
 * element of paragraphs and ai_guide_list to be serializable.
 */
package com.torderio.elearning.model.article;

import com.hp.torderio.model.aiguide.AiGuideItem;

import java.io.Serializable;
import java.util.List;

public class ArticleBean implements Serializable {
    private String id;
    /**
     * Public and preset to 2 instead of 0. This class gives it no accessor, so callers read and
     * write it directly, and a new bean reports 2 until something reassigns it.
     */
    public int type = 2;
    private String title;
    /**
     * seriesId is the only camelCase field here, so its accessors are getSeriesId and setSeriesId
     * rather than the underscore style used for the other fields.
     */
    private String seriesId;
    private String cover_url;
    private String description;
    /**
     * duration and total_duration are separate ints; setting one never updates the other.
     */
    private int duration;
    private int total_duration;
    private int favorite_count;
    private int lesson_learning_user_count;

    /**
     * video_size and size are separate doubles; neither is computed from the other.
     */
    private double video_size;
    private double size;
    /**
     * status, like lesson_type further down, is free text with no set of allowed values enforced
     * here.
     */
    private String status;
    /**
     * 实际看得到的
     */
    private boolean is_online;

    /**
     * Starts null rather than empty until setParagraphs runs, so code that loops over it must test
     * for null first.
     */
    private List<ArticleItemBean> paragraphs;

    /**
     * The URL and share text fields are stored as given and stay null until set; nothing checks
     * their format.
     */
    private String preview_url;
    private String content_url;
    private String quiz_url;
    private String share_title;
    private String share_desc;
    private String share_image_url;
    /**
     * The permission flags start false, so each one reads false on a bean whose flags were never
     * set.
     */
    private boolean allow_progress_drag;
    private boolean is_download;
    private boolean is_share;
    private boolean is_share_to_customer;
    private boolean is_rating;
    private boolean is_favorite;

    /**
     * 文字学习中是否朗读
     */
    private boolean is_play_voice;
    /**
     * Ai 导读列表
     */
    private List<AiGuideItem> ai_guide_list;
    private String lesson_type;
    private List<ProductTag> product_tags;
    private String quiz_answer_id;
    /**
     * The quiz and score flags also start false, and quiz_answer_id stays null until it is set.
     */
    private boolean is_quizzed;
    private boolean is_quiz_survey;
    private boolean is_score;
    /**
     * 获得积分
     */
    private int points;
    /**
     * 获取勋章id
     */
    private int completed_get_medal_id;

    public List<AiGuideItem> getAi_guide_list() {
        return ai_guide_list;
    }

    public int getCompleted_get_medal_id() {
        return completed_get_medal_id;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads the same field as isIs_play_voice further down, so the two accessors always return the
     * same value.
     */
    public boolean getIs_play_voice() {
        return is_play_voice;
    }

    public int getLesson_learning_user_count() {
        return lesson_learning_user_count;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    /**
     * Returns the bean's own list, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<ArticleItemBean> getParagraphs() {
        return paragraphs;
    }

    public int getPoints() {
        return points;
    }

    public String getPreview_url() {
        return preview_url;
    }

    /**
     * Returns the stored tag list itself, which is null until setProduct_tags runs.
     */
    public List<ProductTag> getProduct_tags() {
        return product_tags;
    }

    public String getQuiz_answer_id() {
        return quiz_answer_id;
    }

    public String getQuiz_url() {
        return quiz_url;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public double getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public double getVideo_size() {
        return video_size;
    }

    public boolean isAllow_progress_drag() {
        return allow_progress_drag;
    }

    public boolean isIs_download() {
        return is_download;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public boolean isIs_play_voice() {
        return is_play_voice;
    }

    public boolean isIs_quiz_survey() {
        return is_quiz_survey;
    }

    public boolean isIs_quizzed() {
        return is_quizzed;
    }

    public boolean isIs_rating() {
        return is_rating;
    }

    public boolean isIs_score() {
        return is_score;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public boolean isIs_share_to_customer() {
        return is_share_to_customer;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up here, and passing
     * null clears it.
     */
    public void setAi_guide_list(List<AiGuideItem> ai_guide_list) {
        this.ai_guide_list = ai_guide_list;
    }

    public void setAllow_progress_drag(boolean allow_progress_drag) {
        this.allow_progress_drag = allow_progress_drag;
    }

    public void setCompleted_get_medal_id(int completed_get_medal_id) {
        this.completed_get_medal_id = completed_get_medal_id;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_download(boolean is_download) {
        this.is_download = is_download;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public void setIs_play_voice(boolean is_play_voice) {
        this.is_play_voice = is_play_voice;
    }

    public void setIs_quiz_survey(boolean is_quiz_survey) {
        this.is_quiz_survey = is_quiz_survey;
    }

    public void setIs_quizzed(boolean is_quizzed) {
        this.is_quizzed = is_quizzed;
    }

    public void setIs_rating(boolean is_rating) {
        this.is_rating = is_rating;
    }

    public void setIs_score(boolean is_score) {
        this.is_score = is_score;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setIs_share_to_customer(boolean is_share_to_customer) {
        this.is_share_to_customer = is_share_to_customer;
    }

    public void setLesson_learning_user_count(int lesson_learning_user_count) {
        this.lesson_learning_user_count = lesson_learning_user_count;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    /**
     * Like setAi_guide_list, this stores the given list by reference without copying it.
     */
    public void setParagraphs(List<ArticleItemBean> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public void setProduct_tags(List<ProductTag> product_tags) {
        this.product_tags = product_tags;
    }

    public void setQuiz_answer_id(String quiz_answer_id) {
        this.quiz_answer_id = quiz_answer_id;
    }

    public void setQuiz_url(String quiz_url) {
        this.quiz_url = quiz_url;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public void setVideo_size(double video_size) {
        this.video_size = video_size;
    }

    /**
     * A tag attached to a lesson, made of id, name and type strings. It implements Serializable so
     * that a bean carrying product_tags can still be serialized.
     */
    public static class ProductTag implements Serializable {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * type is a String here, unlike the int type field of the enclosing bean.
         */
        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
