/*
 * Holds the parsed form of a response with an int code and a data section. The data section
 * carries a more-topics schema URL, a list of content entries and a list of recommended topics.
 * DataBean owns both lists. ListBean describes one entry by author, cover, content and two long
 * timestamps. RecommendTopicsBean describes one topic by title, schema URL, view permission and a
 * fifteen-day heat figure. Field names use underscores, so they line up with keys read by field
 * name. No logic runs here: every member is a plain getter or setter, and unset fields stay null,
 * 0 or false.
 */
package com.hp.torderio.model.dashboard;

import java.util.List;

public class ECollegeRecommendationsListResponse {

    /**
     * code is a primitive int, so a response without it reads as 0 rather than null, unlike the
     * Integer code in the other response classes here.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String more_topic_schema_url;
        /**
         * Nothing here creates an empty list, so a missing list reads as null and must be checked
         * before iterating.
         */
        private List<ListBean> list;
        private List<RecommendTopicsBean> recommend_topics;

        public List<ListBean> getList() {
            return list;
        }

        public String getMore_topic_schema_url() {
            return more_topic_schema_url;
        }

        public List<RecommendTopicsBean> getRecommend_topics() {
            return recommend_topics;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMore_topic_schema_url(String more_topic_schema_url) {
            this.more_topic_schema_url = more_topic_schema_url;
        }

        public void setRecommend_topics(List<RecommendTopicsBean> recommend_topics) {
            this.recommend_topics = recommend_topics;
        }

        public static class ListBean {
            private String id;
            private String user_name;
            private String user_id;
            private String cover_url;
            private String content;
            /**
             * Both timestamps are longs whose unit is not fixed here; each defaults to 0 when
             * absent.
             */
            private long recommend_time;
            private long created_time;


            public String getContent() {
                return content;
            }

            public String getCover_url() {
                return cover_url;
            }

            public long getCreated_time() {
                return created_time;
            }

            public String getId() {
                return id;
            }

            public long getRecommend_time() {
                return recommend_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRecommend_time(long recommend_time) {
                this.recommend_time = recommend_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }

        public static class RecommendTopicsBean {

            private String schema_url;
            private String title;
            /**
             * Primitive boolean, so a missing flag reads as false; its getter uses the isX form.
             */
            private boolean has_permission_to_view;
            private String no_permission_prompt;
            private String list_page_image;
            /**
             * heats_15day is a long and defaults to 0 when absent.
             */
            private long heats_15day;

            /**
             * Topic ids are ints while ListBean ids are Strings, so the two kinds of entry cannot
             * share one id type.
             */
            private int id;

            public long getHeats_15day() {
                return heats_15day;
            }

            public int getId() {
                return id;
            }

            public String getList_page_image() {
                return list_page_image;
            }

            public String getNo_permission_prompt() {
                return no_permission_prompt;
            }

            public String getSchema_url() {
                return schema_url;
            }

            public String getTitle() {
                return title;
            }

            public boolean isHas_permission_to_view() {
                return has_permission_to_view;
            }

            public void setHas_permission_to_view(boolean has_permission_to_view) {
                this.has_permission_to_view = has_permission_to_view;
            }

            public void setHeats_15day(long heats_15day) {
                this.heats_15day = heats_15day;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setList_page_image(String list_page_image) {
                this.list_page_image = list_page_image;
            }

            public void setNo_permission_prompt(String no_permission_prompt) {
                this.no_permission_prompt = no_permission_prompt;
            }

            public void setSchema_url(String schema_url) {
                this.schema_url = schema_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
