/*
 * Holds a response made of a code, a message and a data block that carries a total and a list of
 * entries. Each entry has ids, a cover link, a title, a lesson type, a learning status, paragraph
 * text, counts and a published time. Values go in through the setters and come back unchanged
 * through the getters; no method derives, checks or copies anything.
 */
package com.torderio.elearning.model.course;

import com.torderio.elearning.model.BaseResponse;

import java.util.List;

public class WeeklyPunchCardResponse  extends BaseResponse {

    /**
     * Reads 0 until set; the class gives no meaning to particular codes.
     */
    private int code;
    private DataBean data;
    /**
     * Null until setMessage is called; no default text is supplied.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * total is a separate number from list.size(): a block with total 35 and a list of 10 entries
     * is valid here, and nothing recomputes either value.
     */
    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The list reference is kept as given, so the caller and this block share one list object.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An entry carries two ids, id and article_id, which are stored independently and never
         * compared.
         */
        public static class ListBean {

            private String id;
            private String cover_url;
            private String title;
            /**
             * lesson_type and learning_status are plain strings with no enumeration or check, so
             * any value the setter receives is kept as it is, including null.
             */
            private String lesson_type;
            private String learning_status;
            private String paragraph_text;
            private String article_id;
            private int read_count;
            private int comment_count;
            /**
             * Stored as given with no unit conversion; reads 0 until set.
             */
            private long published_time;
            /**
             * The accessors isSearch and setSearch make the bean property search; it defaults to
             * false and, like key, is not filled by anything in this class.
             */
            private boolean isSearch;
            private String key;

            public String getId() {
                return id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getTitle() {
                return title;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public String getLearning_status() {
                return learning_status;
            }

            public String getParagraph_text() {
                return paragraph_text;
            }

            public String getArticle_id() {
                return article_id;
            }

            public int getRead_count() {
                return read_count;
            }

            public int getComment_count() {
                return comment_count;
            }

            public long getPublished_time() {
                return published_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setLearning_status(String learning_status) {
                this.learning_status = learning_status;
            }

            public void setParagraph_text(String paragraph_text) {
                this.paragraph_text = paragraph_text;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setPublished_time(long published_time) {
                this.published_time = published_time;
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
    }
}
