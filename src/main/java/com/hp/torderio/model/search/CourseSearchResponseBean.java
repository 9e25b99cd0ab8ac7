/*
 * Holds a course search response: an integer code and a data object with a shortcut-search flag
 * and two shortcut strings.
 */
package com.hp.torderio.model.search;

public class CourseSearchResponseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Returns null until setData runs, so check it before reading the shortcut fields.
     */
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
         * Primitive boolean, so it reads false when never set; the two strings read null.
         */
        private boolean is_shortcut_search;
        private String shortcut_ext_attr;
        private String shortcut_template_type;

        public String getShortcut_ext_attr() {
            return shortcut_ext_attr;
        }

        public String getShortcut_template_type() {
            return shortcut_template_type;
        }

        public boolean isIs_shortcut_search() {
            return is_shortcut_search;
        }

        public void setIs_shortcut_search(boolean is_shortcut_search) {
            this.is_shortcut_search = is_shortcut_search;
        }

        public void setShortcut_ext_attr(String shortcut_ext_attr) {
            this.shortcut_ext_attr = shortcut_ext_attr;
        }

        public void setShortcut_template_type(String shortcut_template_type) {
            this.shortcut_template_type = shortcut_template_type;
        }
    }
}
