/*
 * Holds a recommendation-list response: an integer code plus a list of sections, each with a
 * presentation form number, a title and a list of lesson items. Each item may point to one
 * resource describing its image URL, image count and video flag. All classes are plain mutable
 * holders with matching getters and setters and no validation, so every object and list field
 * stays null until set.
 */
package com.hp.torderio.model.dashboard;

import java.util.ArrayList;

public class ECollegeEditRecommendationListResponse {

    private int code;
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One section of the list; presentation_form is a plain int, so an absent value reads as 0
     * rather than null.
     */
    public static class DataBean {

        private int presentation_form;
        private String title;
        private ArrayList<ItemsBean> items;

        public int getPresentation_form() {
            return presentation_form;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this section, and it
         * may be null.
         */
        public ArrayList<ItemsBean> getItems() {
            return items;
        }

        public void setPresentation_form(int presentation_form) {
            this.presentation_form = presentation_form;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setItems(ArrayList<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Media summary for an item; is_video and image_count read false and 0 when never set.
         */
        public static class ResourceBean {

            private String image_url;
            private int image_count;
            private boolean is_video;

            public String getImage_url() {
                return image_url;
            }

            public int getImage_count() {
                return image_count;
            }

            /**
             * The is-prefixed getter over a field already named is_video gives the doubled name
             * isIs_video.
             */
            public boolean isIs_video() {
                return is_video;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setImage_count(int image_count) {
                this.image_count = image_count;
            }

            public void setIs_video(boolean is_video) {
                this.is_video = is_video;
            }
        }

        /**
         * One lesson entry in a section; strings and resource read null, numbers 0 and
         * has_permission false until set.
         */
        public static class ItemsBean {

            private String lesson_id;
            private String title;
            private ResourceBean resource;
            private String schema_uri;
            private String role_lock_tips;
            private int heats;
            private String ref_id;
            private String ref_type;
            /**
             * is_new is an int, not a boolean, so callers compare it to a number.
             */
            private int is_new;
            /**
             * online_time is a long, so values beyond the int range fit.
             */
            private long online_time;
            /**
             * A primitive boolean, so an unset value cannot be told apart from an explicit false.
             */
            private boolean has_permission;
            private String status;

            public int getHeats() {
                return heats;
            }

            public int getIs_new() {
                return is_new;
            }

            public String getLesson_id() {
                return lesson_id;
            }

            public long getOnline_time() {
                return online_time;
            }

            public String getRef_id() {
                return ref_id;
            }

            public String getRef_type() {
                return ref_type;
            }

            /**
             * May return null; check it before reading image fields from the resource.
             */
            public ResourceBean getResource() {
                return resource;
            }

            public String getRole_lock_tips() {
                return role_lock_tips;
            }

            public String getSchema_uri() {
                return schema_uri;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public boolean isHas_permission() {
                return has_permission;
            }

            public void setHas_permission(boolean has_permission) {
                this.has_permission = has_permission;
            }

            public void setHeats(int heats) {
                this.heats = heats;
            }

            public void setIs_new(int is_new) {
                this.is_new = is_new;
            }

            public void setLesson_id(String lesson_id) {
                this.lesson_id = lesson_id;
            }

            public void setOnline_time(long online_time) {
                this.online_time = online_time;
            }

            public void setRef_id(String ref_id) {
                this.ref_id = ref_id;
            }

            public void setRef_type(String ref_type) {
                this.ref_type = ref_type;
            }

            public void setResource(ResourceBean resource) {
                this.resource = resource;
            }

            public void setRole_lock_tips(String role_lock_tips) {
                this.role_lock_tips = role_lock_tips;
            }

            public void setSchema_uri(String schema_uri) {
                this.schema_uri = schema_uri;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
