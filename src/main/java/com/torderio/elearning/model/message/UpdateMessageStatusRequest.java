/*
 * Carries a type string, an optional clean_all flag and a list of messages, each identified by a
 * string id and a creation time. clean_all is a boxed Boolean, so it can be left null rather than
 * false; by default Gson omits null fields when serializing, so an unset flag drops the key
 * entirely.
 */
package com.torderio.elearning.model.message;

import java.util.List;

public class UpdateMessageStatusRequest {

    private String type;
    private Boolean clean_all;
    /**
     * Left null unless set, in which case the request carries no message list.
     */
    private List<MessagesBean> messages;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getClean_all() {
        return clean_all;
    }

    public void setClean_all(Boolean clean_all) {
        this.clean_all = clean_all;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * Identifies one message by a string id plus its creation time.
     */
    public static class MessagesBean {

        private String id;
        private long created_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }
    }
}
