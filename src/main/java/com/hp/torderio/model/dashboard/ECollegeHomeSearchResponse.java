/*
 * Holds a search response: a code, a message, and one DataBean whose hits arrive either as a flat
 * list or grouped into result sections. Two DataBean getters merge these two shapes by taking the
 * list and the total from the first section when there is one; every other accessor just stores or
 * returns its field. ListBean is the record for a single hit, with optional Video and Images
 * children, and HotWord carries a single promoted entry. Setters store references as given, so a
 * list a getter returns is the same object held inside.
 */
package com.hp.torderio.model.dashboard;

import java.util.List;

public class ECollegeHomeSearchResponse {

    /**
     * Stays 0 until set, like every int and long field in these beans.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Keeps the flat list and the sectioned results side by side, and lets getList and getTotal
     * choose between them so callers do not have to.
     */
    public static class DataBean {

        /**
         * Returned by getTotal only when result is null, empty, or starts with a null section.
         */
        private long total;
        private boolean is_shortcut_search;
        /**
         * The flat form of the hits; getList prefers it whenever it holds at least one entry.
         */
        private List<ListBean> list;
        private List<ResultSectionBean> result;
        private HotWord hot_word;
        private String shortcut_ext_attr;
        private String shortcut_template_type;

        public HotWord getHot_word() {
            return hot_word;
        }

        /**
         * Returns the flat list when it has entries, otherwise the first section's list, otherwise
         * the flat list as stored, which may be null or empty. Example: an empty flat list and one
         * section holding three hits give those three hits. Sections after the first are never
         * read.
         */
        public List<ListBean> getList() {
            if (list != null && !list.isEmpty()) {
                return list;
            }
            // The null check on element 0 is needed because the list may contain null entries;
            // without it the call on the next line would throw.
            if (result != null && !result.isEmpty() && result.get(0) != null) {
                // May itself return null when the section has no list of its own.
                return result.get(0).getList();
            }
            return list;
        }

        public List<ResultSectionBean> getResult() {
            return result;
        }

        public String getShortcut_ext_attr() {
            return shortcut_ext_attr;
        }

        public String getShortcut_template_type() {
            return shortcut_template_type;
        }

        /**
         * Checks the sections before the flat field, unlike getList: a non-null first section wins
         * even when the flat list has entries. With a flat list of two hits, total set to 40, and
         * a first section whose total is 7, getList returns the two hits and getTotal returns 7.
         */
        public long getTotal() {
            if (result != null && !result.isEmpty() && result.get(0) != null) {
                return result.get(0).getTotal();
            }
            return total;
        }

        public boolean isIs_shortcut_search() {
            return is_shortcut_search;
        }

        public void setHot_word(HotWord hot_word) {
            this.hot_word = hot_word;
        }

        public void setIs_shortcut_search(boolean is_shortcut_search) {
            this.is_shortcut_search = is_shortcut_search;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setResult(List<ResultSectionBean> result) {
            this.result = result;
        }

        public void setShortcut_ext_attr(String shortcut_ext_attr) {
            this.shortcut_ext_attr = shortcut_ext_attr;
        }

        public void setShortcut_template_type(String shortcut_template_type) {
            this.shortcut_template_type = shortcut_template_type;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        /**
         * One promoted search entry; its id is a String and its online_time a long, with no
         * conversion between the two.
         */
        public static class HotWord {
            private String banner_url;
            private String id;
            private String jump_url;
            private long online_time;
            private String title;

            public String getBanner_url() {
                return banner_url;
            }

            public String getId() {
                return id;
            }

            public String getJump_url() {
                return jump_url;
            }

            public long getOnline_time() {
                return online_time;
            }

            public String getTitle() {
                return title;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setOnline_time(long online_time) {
                this.online_time = online_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * A group of hits for one resource type, with its own total; only the first section feeds
         * DataBean.getList and getTotal.
         */
        public static class ResultSectionBean {

            private String resource_type;
            private long total;
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public String getResource_type() {
                return resource_type;
            }

            public long getTotal() {
                return total;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setResource_type(String resource_type) {
                this.resource_type = resource_type;
            }

            public void setTotal(long total) {
                this.total = total;
            }
        }

        /**
         * One search hit. Its picture can sit in several fields (image, images, cover_url,
         * cover_image_url, list_page_image, or the Video's own cover_url), and nothing here
         * chooses between them, so callers must pick and null-check.
         */
        public static class ListBean {

            private String resource_type;
            private String id;
            private String title;
            private String description;
            private String content_type;
            private String lesson_type;
            /**
             * An int that reads 0 when unset, so a series with no lessons looks the same as a
             * series where the count is missing.
             */
            private int series_lesson_count;
            private String cover_image_url;
            private String user_id;
            private String user_name;
            private long online_time;
            private String list_page_image;
            private List<Images> images;
            private String image;
            private String cover_url;
            private Video video;
            private String roles;
            private String role_lock_tips;
            private int lesson_learning_user_count;
            private String content;

            public String getContent() {
                return content;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public List<Images> getImages() {
                return images;
            }

            public int getLesson_learning_user_count() {
                return lesson_learning_user_count;
            }

            public String getRole_lock_tips() {
                return role_lock_tips;
            }

            public String getRoles() {
                return roles;
            }

            public void setImages(List<Images> images) {
                this.images = images;
            }

            public int getSeries_lesson_count() {
                return series_lesson_count;
            }

            public void setSeries_lesson_count(int series_lesson_count) {
                this.series_lesson_count = series_lesson_count;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLesson_learning_user_count(int lesson_learning_user_count) {
                this.lesson_learning_user_count = lesson_learning_user_count;
            }

            public void setRole_lock_tips(String role_lock_tips) {
                this.role_lock_tips = role_lock_tips;
            }

            public void setRoles(String roles) {
                this.roles = roles;
            }

            public Video getVideo() {
                return video;
            }

            public void setVideo(Video video) {
                this.video = video;
            }

            /**
             * Duration, height and width are ints that read 0 when absent; nothing here converts
             * units or checks the sizes.
             */
            public static class Video {
                private String cover_url;
                private int duration;
                private int height;
                private int width;

                public String getCover_url() {
                    return cover_url;
                }

                public int getDuration() {
                    return duration;
                }

                public int getHeight() {
                    return height;
                }

                public int getWidth() {
                    return width;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }

            /**
             * One picture with its url and pixel size; width and height read 0 when unset, so
             * callers computing an aspect ratio must guard against division by zero.
             */
            public static class Images {
                private int height;
                private String url;
                private int width;

                public int getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }

                public int getWidth() {
                    return width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }

            public String getResource_type() {
                return resource_type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent_type() {
                return content_type;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public String getCover_image_url() {
                return cover_image_url;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public long getOnline_time() {
                return online_time;
            }

            public String getList_page_image() {
                return list_page_image;
            }

            public void setResource_type(String resource_type) {
                this.resource_type = resource_type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setCover_image_url(String cover_image_url) {
                this.cover_image_url = cover_image_url;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setOnline_time(long online_time) {
                this.online_time = online_time;
            }

            public void setList_page_image(String list_page_image) {
                this.list_page_image = list_page_image;
            }
        }
    }
}
