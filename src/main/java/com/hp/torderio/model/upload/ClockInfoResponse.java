/*
 * Models a reply whose data holds a list of ClockItem entries and a list of message strings. Each
 * ClockItem has an int id, a name, tips, an image URL, String topic ids and a list of Integer ids.
 * All members are plain accessors with no checks.
 */
package com.hp.torderio.model.upload;

import java.util.List;

public class ClockInfoResponse {

    /**
     * Public, so callers may read or write it directly or through getCode/setCode; both reach the
     * same field.
     */
    public int code;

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

        /**
         * Holds ClockItem entries despite the singular-sounding name; it may be null if never set.
         */
        private List<ClockItem> clock_type;
        private List<String> messages;

        public List<ClockItem> getClock_type() {
            return clock_type;
        }

        public List<String> getMessages() {
            return messages;
        }

        public void setClock_type(List<ClockItem> clock_type) {
            this.clock_type = clock_type;
        }

        public void setMessages(List<String> messages) {
            this.messages = messages;
        }
    }


    /**
     * Declared at the top level of ClockInfoResponse rather than inside DataBean, yet it is used
     * only as DataBean's list element type.
     */
    public static class ClockItem {

        /**
         * Integer list, the same value type as id. default_topic_ids, by contrast, holds Strings.
         */
        private List<Integer> support_multi_clock_ids;
        private String clock_image_url;
        private List<String> default_topic_ids;
        private String clock_tips;
        private int id;
        private String clock_type_name;

        public List<Integer> getSupport_multi_clock_ids() {
            return support_multi_clock_ids;
        }

        public String getClock_image_url() {
            return clock_image_url;
        }

        public List<String> getDefault_topic_ids() {
            return default_topic_ids;
        }

        public String getClock_tips() {
            return clock_tips;
        }

        public int getId() {
            return id;
        }

        public String getClock_type_name() {
            return clock_type_name;
        }

        public void setSupport_multi_clock_ids(List<Integer> support_multi_clock_ids) {
            this.support_multi_clock_ids = support_multi_clock_ids;
        }

        public void setClock_image_url(String clock_image_url) {
            this.clock_image_url = clock_image_url;
        }

        public void setDefault_topic_ids(List<String> default_topic_ids) {
            this.default_topic_ids = default_topic_ids;
        }

        public void setClock_tips(String clock_tips) {
            this.clock_tips = clock_tips;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setClock_type_name(String clock_type_name) {
            this.clock_type_name = clock_type_name;
        }
    }
}
