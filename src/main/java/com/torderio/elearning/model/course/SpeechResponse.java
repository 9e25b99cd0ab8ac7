/*
 * Holds a response for a course listing: a status code plus a data block carrying a total count, a
 * list of entries, and a second list of course ids paired with titles. Values go in through the
 * setters and come back through the getters; nothing here validates, copies or links them, so each
 * getter returns exactly the reference or number last stored.
 */
package com.torderio.elearning.model.course;

import com.torderio.elearning.model.BaseResponse;

import java.util.List;

public class SpeechResponse extends BaseResponse {

    /**
     * Reads 0 until setCode is called, so a fresh object cannot be told apart from one that
     * received code 0.
     */
    private int code;
    /**
     * Null until setData runs, so getData().getTotal() on a fresh response throws
     * NullPointerException.
     */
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

    /**
     * Payload block whose total is stored separately from list, so total can be 20 while list
     * holds 10 entries, and nothing here keeps the two in step.
     */
    public static class DataBean {

        private int total;
        private List<ListBean> list;
        /**
         * A list kept apart from list and holding only id and title pairs; the two lists are never
         * cross-checked, so an id may appear in one and not the other.
         */
        private List<AllScriptBean> all_script;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<AllScriptBean> getAll_script() {
            return all_script;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Stores the caller's list itself, not a copy, so later additions to that list show up
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setAll_script(List<AllScriptBean> all_script) {
            this.all_script = all_script;
        }

        /**
         * One entry of list: the numeric fields read 0 and isSearch reads false until set, and the
         * String fields read null.
         */
        public static class ListBean {

            private String course_id;
            private String title;
            private String content;
            /**
             * Kept as a long with no unit conversion here; the value read back is exactly the one
             * stored.
             */
            private long created_time;
            private int comment_count;
            private int read_count;
            private String status;
            private String cover_url;
            private String lesson_id;
            /**
             * With the field named isSearch and accessors isSearch and setSearch, JavaBeans
             * introspection sees a property called search, not isSearch.
             */
            private boolean isSearch;
            private String key;

            public String getCourse_id() {
                return course_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreated_time() {
                return created_time;
            }

            public int getComment_count() {
                return comment_count;
            }

            public int getRead_count() {
                return read_count;
            }

            public String getStatus() {
                return status;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(String lesson_id) {
                this.lesson_id = lesson_id;
            }

            public boolean isSearch() {
                return isSearch;
            }

            public void setSearch(boolean search) {
                isSearch = search;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }

        public static class AllScriptBean {

            private String course_id;
            private String title;

            public String getCourse_id() {
                return course_id;
            }

            public String getTitle() {
                return title;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
