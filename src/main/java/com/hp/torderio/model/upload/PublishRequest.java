/*
 * Holds a post's body in two kinds of fields. Public fields are set directly, while the private
 * clock-in fields are reached only through their setters, so those values are write-only here.
 */
package com.hp.torderio.model.upload;

import java.util.List;

/**
 * Body of a post on a topic: its text, tag, pictures or video (as uploaded CDN addresses) and,
 * for a clock-in, the clock type and day.
 */
public class PublishRequest {
    /**
     * Boxed Integer, so an unset topic or tag stays null rather than becoming 0.
     */
    public Integer topic_id;
    public Integer topic_tag_id;
    public String comment;
    public List<ImagesBean> images;
    public VideoBean video;
    /**
     * Also boxed and without getters: for a post that is not a clock-in, these stay null.
     */
    private Integer clock_in;
    private Long clock_time;
    private List<String> clock_multi_type_id;

    public void setComment(String comment) { this.comment = comment; }
    public void setClock_in(Integer clock_in) { this.clock_in = clock_in; }
    public void setClock_time(Long clock_time) { this.clock_time = clock_time; }
    public void setClock_multi_type_id(List<String> clock_multi_type_id) { this.clock_multi_type_id = clock_multi_type_id; }

    public static class ImagesBean {
        public String url;
        public int width;
        public int height;
    }

    public static class VideoBean {
        public String url;
        public String cover_url;
        public int width;
        public int height;
        /**
         * An int, while size is a long, so a count past the int range fits in size.
         */
        public int duration;
        public long size;

        public void setWidth(int width) { this.width = width; }
        public void setHeight(int height) { this.height = height; }
        public void setDuration(int duration) { this.duration = duration; }
        public void setSize(long size) { this.size = size; }
    }
}
