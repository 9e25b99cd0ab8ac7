package com.hp.torderio.model.upload;

import java.util.List;

/**
 * The topics a clock-in post can go to, each with its tags, text hint and allowed media.
 */
public class ClockTopicResponse {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<TopicItemBean> list;
    }

    public static class TopicItemBean {
        public int id;
        public String title;
        public String post_text_tips;
        public List<String> post_resource_permission;
        public List<TopicTagItem> topic_tag_list;
    }

    public static class TopicTagItem {
        public int id;
        public String name;
    }
}
