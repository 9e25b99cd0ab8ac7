/*
 * Models the lesson-history response as a code, a message and a data block. The data block carries
 * a total, an is_article flag and a list of groups. Each group pairs a long date with the
 * HistoryLessonBean items under it, so readers walk data, then list, then items to reach single
 * lessons.
 */
package com.torderio.elearning.model.my;

import java.util.List;

public class MyHistoryLessonResponse {

    private int code;
    private String message;
    /**
     * Nothing initializes data, list or items, so each is null when the response leaves it out.
     */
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

    public static class DataBean {

        private boolean is_article;
        /**
         * The total is reported separately and is not derived from the size of list here.
         */
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isIs_article() {
            return is_article;
        }

        public void setIs_article(boolean is_article) {
            this.is_article = is_article;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {

            /**
             * The group date is a long here while HistoryLessonBean.date is a String. These
             * classes never convert between them.
             */
            private long date;
            private List<HistoryLessonBean> items;

            public long getDate() {
                return date;
            }

            public List<HistoryLessonBean> getItems() {
                return items;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public void setItems(List<HistoryLessonBean> items) {
                this.items = items;
            }

        }
    }
}
