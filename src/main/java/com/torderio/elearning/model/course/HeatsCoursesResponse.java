/*
 * Wraps a list reply: the BaseResponseDto base plus a DataBean holding a total and a list of
 * ListBean items. total and the list are set independently, so total can differ from the list's
 * size. The list is null until set. Each ListBean uses is_series to mark whether its entry is a
 * series or a single lesson, and carries no logic.
 */
package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

public class HeatsCoursesResponse extends BaseResponseDto {

    /**
     * Null until setData runs, so readers should check it before reaching into total or list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Not derived from list. An unset total reads 0 even when the list holds items.
         */
        private int total;
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so edits made by callers change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One entry. course_or_lesson_id, read together with is_series, tells callers which kind
         * of id the entry holds, though nothing here checks that the two agree.
         */
        public static class ListBean {

            private String content_url;
            private String course_or_lesson_id;
            private String cover_url;
            /**
             * duration and total_duration are independent ints that default to 0; neither is
             * computed from the other.
             */
            private int duration;
            private String id;
            private boolean is_favorite;
            private boolean is_series;
            private String lesson_type;
            /**
             * A String here, unlike the long offline_time in HeatsBean, so the two types cannot
             * share a value without conversion.
             */
            private String offline_time;
            private String status;
            private String title;
            private int total_duration;

            public String getContent_url() {
                return content_url;
            }

            public String getCourse_or_lesson_id() {
                return course_or_lesson_id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public int getDuration() {
                return duration;
            }

            public String getId() {
                return id;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public String getOffline_time() {
                return offline_time;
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

            public boolean isIs_favorite() {
                return is_favorite;
            }

            public boolean isIs_series() {
                return is_series;
            }

            public void setContent_url(String content_url) {
                this.content_url = content_url;
            }

            public void setCourse_or_lesson_id(String course_or_lesson_id) {
                this.course_or_lesson_id = course_or_lesson_id;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_favorite(boolean is_favorite) {
                this.is_favorite = is_favorite;
            }

            public void setIs_series(boolean is_series) {
                this.is_series = is_series;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setOffline_time(String offline_time) {
                this.offline_time = offline_time;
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
    }
}
