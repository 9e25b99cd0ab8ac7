/*
 * Holds one series-detail reply: the BaseResponseDto base plus a single DataBean payload. DataBean
 * groups the series' own fields with four nested lists: LessonsBean for its lessons,
 * DownloadLessons for downloadable items, RecommendLessons for suggestions and ProductTag for
 * tags. LessonsBean reuses ProductTag and also holds AiGuideItem entries. Every class is plain
 * state with getters and setters, and nothing is validated or computed when a value is assigned.
 * The only logic is DownloadLessons.isMaterialLocked and ProductTag's id-based equality. List
 * getters hand back the stored list itself, so callers share it with the bean.
 */
package com.torderio.elearning.model.course;

import com.hp.torderio.model.aiguide.AiGuideItem;
import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/**
 * Adds only the data payload to what BaseResponseDto carries; data stays null until setData is
 * called.
 */
public class CoursesSeriesResponse extends BaseResponseDto {

    /**
     * Null until set, so callers reading getData().getX() need a reply whose data was filled in,
     * or a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one series: scalar fields, flags and four lists. Primitive int and boolean
     * fields default to 0 and false when never set, so an unset flag reads the same as an explicit
     * false. String and List fields default to null.
     */
    public static class DataBean {

        private String certificate_id;
        /**
         * The only int id among otherwise String ids here; unset reads as 0. Its accessors use
         * camel case (getCompletedGetMedalId and setCompletedGetMedalId), unlike the snake-case
         * pairs around it.
         */
        private int completed_get_medal_id;
        private String cover_url;
        /**
         * Stored independently of the lessons list. No code here checks that this id, or
         * next_to_learn_lesson_id, matches any LessonsBean id.
         */
        private String current_lesson_id;
        private String current_lesson_name;
        private String id;
        private String introduction;
        /**
         * Flags are primitive booleans, so a series that never had is_favorite set reads as not
         * favourite.
         */
        private boolean is_favorite;
        private boolean is_score;
        private String preview_button_text;
        private String preview_words;
        private String task_overviews;
        private String title;
        /**
         * The three lesson lists are independent, so an item may appear in more than one. Each
         * list is null, not empty, until its setter runs.
         */
        private List<LessonsBean> lessons;
        private List<DownloadLessons> download_lessons;
        private List<RecommendLessons> recommend_lessons;
        private String next_to_learn_lesson_id;

        /**
         * A free-form String with no set of allowed values checked here. DataBean, LessonsBean and
         * RecommendLessons each keep their own separate status.
         */
        private String status;
        private String questionnaire_url;
        private boolean is_download_after_completed_series;
        private boolean is_necessary_learn_in_order;
        private boolean is_publish;
        /**
         * Counts are plain ints with no range check; a negative value is stored exactly as given.
         */
        private int comment_total;
        private boolean is_rating;
        private int learning_user_count;
        private boolean is_show_certificate;

        /**
         * ProductTag equality is by id, so these tags can be de-duplicated or looked up in
         * hash-based collections by id alone.
         */
        private List<ProductTag> product_tags;

        public String getCertificate_id() {
            return certificate_id;
        }

        public int getComment_total() {
            return comment_total;
        }

        /**
         * Reads completed_get_medal_id under a camel-case name; rename it together with
         * setCompletedGetMedalId to keep the pair matched.
         */
        public int getCompletedGetMedalId() {
            return completed_get_medal_id;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCurrent_lesson_id() {
            return current_lesson_id;
        }

        public String getCurrent_lesson_name() {
            return current_lesson_name;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this bean.
         */
        public List<DownloadLessons> getDownload_lessons() {
            return download_lessons;
        }

        public String getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getLearning_user_count() {
            return learning_user_count;
        }

        public List<LessonsBean> getLessons() {
            return lessons;
        }

        public String getNext_to_learn_lesson_id() {
            return next_to_learn_lesson_id;
        }

        public String getPreview_button_text() {
            return preview_button_text;
        }

        public String getPreview_words() {
            return preview_words;
        }

        public List<ProductTag> getProduct_tags() {
            return product_tags;
        }

        public String getQuestionnaire_url() {
            return questionnaire_url;
        }

        public List<RecommendLessons> getRecommend_lessons() {
            return recommend_lessons;
        }

        public String getStatus() {
            return status;
        }

        public String getTask_overviews() {
            return task_overviews;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Boolean accessors keep the field name after an isIs_ prefix. Renaming a field means
         * renaming its getter and setter together.
         */
        public boolean isIs_download_after_completed_series() {
            return is_download_after_completed_series;
        }

        public boolean isIs_favorite() {
            return is_favorite;
        }

        public boolean isIs_necessary_learn_in_order() {
            return is_necessary_learn_in_order;
        }

        public boolean isIs_publish() {
            return is_publish;
        }

        public boolean isIs_rating() {
            return is_rating;
        }

        public boolean isIs_score() {
            return is_score;
        }

        public boolean isIs_show_certificate() {
            return is_show_certificate;
        }

        public void setCertificate_id(String certificate_id) {
            this.certificate_id = certificate_id;
        }

        public void setComment_total(int comment_total) {
            this.comment_total = comment_total;
        }

        public void setCompletedGetMedalId(int completed_get_medal_id) {
            this.completed_get_medal_id = completed_get_medal_id;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setCurrent_lesson_id(String current_lesson_id) {
            this.current_lesson_id = current_lesson_id;
        }

        public void setCurrent_lesson_name(String current_lesson_name) {
            this.current_lesson_name = current_lesson_name;
        }

        public void setDownload_lessons(List<DownloadLessons> download_lessons) {
            this.download_lessons = download_lessons;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_download_after_completed_series(boolean is_download_after_completed_series) {
            this.is_download_after_completed_series = is_download_after_completed_series;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setIs_necessary_learn_in_order(boolean is_necessary_learn_in_order) {
            this.is_necessary_learn_in_order = is_necessary_learn_in_order;
        }

        public void setIs_publish(boolean is_publish) {
            this.is_publish = is_publish;
        }

        public void setIs_rating(boolean is_rating) {
            this.is_rating = is_rating;
        }

        public void setIs_score(boolean is_score) {
            this.is_score = is_score;
        }

        public void setIs_show_certificate(boolean is_show_certificate) {
            this.is_show_certificate = is_show_certificate;
        }

        public void setLearning_user_count(int learning_user_count) {
            this.learning_user_count = learning_user_count;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getLessons.
         */
        public void setLessons(List<LessonsBean> lessons) {
            this.lessons = lessons;
        }

        public void setNext_to_learn_lesson_id(String next_to_learn_lesson_id) {
            this.next_to_learn_lesson_id = next_to_learn_lesson_id;
        }

        public void setPreview_button_text(String preview_button_text) {
            this.preview_button_text = preview_button_text;
        }

        public void setPreview_words(String preview_words) {
            this.preview_words = preview_words;
        }

        public void setProduct_tags(List<ProductTag> product_tags) {
            this.product_tags = product_tags;
        }

        public void setQuestionnaire_url(String questionnaire_url) {
            this.questionnaire_url = questionnaire_url;
        }

        public void setRecommend_lessons(List<RecommendLessons> recommend_lessons) {
            this.recommend_lessons = recommend_lessons;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTask_overviews(String task_overviews) {
            this.task_overviews = task_overviews;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One downloadable item. has_permission is a Boolean wrapper, so it has three states:
         * true, false, and null when never set. isMaterialLocked treats null differently from
         * false.
         */
        public static class DownloadLessons {

            /**
             * Left null when unset. Only an explicit false counts as a denial in isMaterialLocked.
             */
            private Boolean has_permission;
            private String redirect_url;
            private String resource_id;
            /**
             * Plain text state; isMaterialLocked does not read it, and nothing here shows or hides
             * it based on permission.
             */
            private String role_lock_tips;
            private String title;
            private String type;

            /**
             * May return null. Assigning the result to a primitive boolean unboxes it and throws
             * when it is null.
             */
            public Boolean getHas_permission() {
                return has_permission;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public String getResource_id() {
                return resource_id;
            }

            public String getRole_lock_tips() {
                return role_lock_tips;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            // Locked only when it is a material and permission is explicitly denied
            public boolean isMaterialLocked() {
                // Calling equals on the constants keeps a null type or a null has_permission from
                // throwing. For example, type material with false gives true, type material with
                // null gives false, and type video with false gives false.
                return "material".equals(type) && Boolean.FALSE.equals(has_permission);
            }

            public void setHas_permission(Boolean has_permission) {
                this.has_permission = has_permission;
            }

            public void setRedirect_url(String redirect_url) {
                this.redirect_url = redirect_url;
            }

            public void setResource_id(String resource_id) {
                this.resource_id = resource_id;
            }

            public void setRole_lock_tips(String role_lock_tips) {
                this.role_lock_tips = role_lock_tips;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One lesson within the series. Unlike DownloadLessons, has_permission_to_view is a
         * primitive boolean, so a value never set reads as false rather than null.
         */
        public static class LessonsBean {

            private String content_url;
            private String cover_url;
            /**
             * No relation between duration and total_duration is enforced. Both default to 0, and
             * neither is derived from the other.
             */
            private int duration;
            private String id;
            private boolean is_favorite;
            /**
             * Read through is_new_lesson() but written through setIs_new, so the pair does not
             * share a name pattern.
             */
            private boolean is_new;
            private boolean is_score;
            private int lesson_learning_user_count;
            private String lesson_type;
            /**
             * Stored as a double while the durations are ints; no unit or rounding is applied
             * here.
             */
            private double size;
            private int total_duration;
            private boolean allow_progress_drag;
            private boolean has_permission_to_view;
            private List<ProductTag> product_tags;
            private boolean is_share;
            private boolean is_download;
            private boolean is_rating;
            /**
             * Holds AiGuideItem entries from another package; the list is null until set.
             */
            private List<AiGuideItem> ai_guide_list;
            /**
             * Text stored as given; nothing here shows or clears it based on
             * has_permission_to_view.
             */
            private String no_permission_prompt;
            private String title;
            private String status;

            public List<AiGuideItem> getAi_guide_list() {
                return ai_guide_list;
            }

            public String getContent_url() {
                return content_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public int getDuration() {
                return duration;
            }

            /**
             * Uses a get prefix for a boolean, where most flags here use isIs_. Both forms simply
             * return the field.
             */
            public boolean getHas_permission_to_view() {
                return has_permission_to_view;
            }

            public String getId() {
                return id;
            }

            public int getLesson_learning_user_count() {
                return lesson_learning_user_count;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public String getNo_permission_prompt() {
                return no_permission_prompt;
            }

            public List<ProductTag> getProduct_tags() {
                return product_tags;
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

            public boolean isAllow_progress_drag() {
                return allow_progress_drag;
            }

            public boolean isIs_download() {
                return is_download;
            }

            public boolean isIs_favorite() {
                return is_favorite;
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

            /**
             * The only reader of is_new; this class has no isIs_new.
             */
            public boolean is_new_lesson() {
                return is_new;
            }

            public void setAi_guide_list(List<AiGuideItem> ai_guide_list) {
                this.ai_guide_list = ai_guide_list;
            }

            public void setAllow_progress_drag(boolean allow_progress_drag) {
                this.allow_progress_drag = allow_progress_drag;
            }

            public void setContent_url(String content_url) {
                this.content_url = content_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setHas_permission_to_view(boolean has_permission_to_view) {
                this.has_permission_to_view = has_permission_to_view;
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

            public void setIs_new(boolean is_new) {
                this.is_new = is_new;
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

            public void setLesson_learning_user_count(int lesson_learning_user_count) {
                this.lesson_learning_user_count = lesson_learning_user_count;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setNo_permission_prompt(String no_permission_prompt) {
                this.no_permission_prompt = no_permission_prompt;
            }

            public void setProduct_tags(List<ProductTag> product_tags) {
                this.product_tags = product_tags;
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
        }

        /**
         * A suggested item that carries a course id, a series id and is_series. Nothing here
         * chooses between the two ids, so callers must read is_series themselves.
         */
        public static class RecommendLessons {
            private String course_id;
            private String cover_url;
            private String description;
            private String id;
            private String title;
            private boolean is_series;
            private String series_id;
            /**
             * A plain int not tied to is_series, so an entry that is not a series can still carry
             * a count.
             */
            private int series_lesson_count;
            private int lesson_learning_user_count;
            private boolean has_permission_to_view;
            private String lesson_type;
            private String no_permission_prompt;
            private String status;

            public String getCourse_id() {
                return course_id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getDescription() {
                return description;
            }

            public boolean getHas_permission_to_view() {
                return has_permission_to_view;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns the same field as isIs_series below, so the two readers are interchangeable.
             */
            public boolean getIs_series() {
                return is_series;
            }

            public int getLesson_learning_user_count() {
                return lesson_learning_user_count;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public String getNo_permission_prompt() {
                return no_permission_prompt;
            }

            public String getSeries_id() {
                return series_id;
            }

            public int getSeries_lesson_count() {
                return series_lesson_count;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            /**
             * A second reader of is_series. It and getIs_series read the same field, so they
             * always agree.
             */
            public boolean isIs_series() {
                return is_series;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setHas_permission_to_view(boolean has_permission_to_view) {
                this.has_permission_to_view = has_permission_to_view;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_series(boolean is_series) {
                this.is_series = is_series;
            }

            public void setLesson_learning_user_count(int lesson_learning_user_count) {
                this.lesson_learning_user_count = lesson_learning_user_count;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setNo_permission_prompt(String no_permission_prompt) {
                this.no_permission_prompt = no_permission_prompt;
            }

            public void setSeries_id(String series_id) {
                this.series_id = series_id;
            }

            public void setSeries_lesson_count(int series_lesson_count) {
                this.series_lesson_count = series_lesson_count;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Tag keyed by id for equality and hashing. name and type are carried but never compared.
         */
        public static class ProductTag {
            private String id;
            private String name;
            private String type;

            // Tags are equal when their ids match
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Using getClass rather than instanceof means a subclass instance is never equal
                // to a plain ProductTag, even when its id matches.
                if (o == null || getClass() != o.getClass()) return false;
                ProductTag that = (ProductTag) o;
                // Only id is compared, so tags that differ in name or type are still equal.
                return this.id.equals(that.id);

            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            @Override
            public int hashCode() {
                // Hashes id alone to match equals, so equal tags land in the same bucket of a
                // HashSet or HashMap.
                return id.hashCode();
            }

            /**
             * Because both equals and hashCode follow id, calling setId on a tag already held in a
             * hash-based collection leaves it filed under its old hash.
             */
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
}
