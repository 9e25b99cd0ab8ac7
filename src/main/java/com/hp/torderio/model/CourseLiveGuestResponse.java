/*
 * Holds a guest list reply: a numeric code, a message and a list of guest entries. Each entry has
 * a display name, a contact id, level and article counts, a subtype and a registration flag. No
 * field has an initializer, so data stays null until it is set and must be checked before
 * iterating.
 */
package com.hp.torderio.model;

import java.util.List;

public class CourseLiveGuestResponse {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One guest entry. The int fields default to zero and is_register to false when they are never
     * assigned.
     */
    public static class DataBean {

        private String display_name;
        private String contact_id;
        private int level_code;
        private int article_count;
        private int sub_type;
        private boolean is_register;

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public int getLevel_code() {
            return level_code;
        }

        public void setLevel_code(int level_code) {
            this.level_code = level_code;
        }

        public int getArticle_count() {
            return article_count;
        }

        public void setArticle_count(int article_count) {
            this.article_count = article_count;
        }

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        /**
         * Standard boolean accessor for is_register. getIs_register below returns the same field,
         * so any change to how the flag is read must be made in both.
         */
        public boolean isIs_register() {
            return is_register;
        }

        /** The Kotlin adapters read the flag as the property is_register. */
        public boolean getIs_register() {
            return is_register;
        }

        public void setIs_register(boolean is_register) {
            this.is_register = is_register;
        }
    }
}
