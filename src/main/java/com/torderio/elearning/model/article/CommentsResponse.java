/*
 * Wraps a page of top-level comments: an int code and a DataBean holding the comment list and two
 * counts.
 */
package com.torderio.elearning.model.article;

import java.util.List;

public class CommentsResponse {

    private int code;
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
         * total and target_comment_total are two independent ints; nothing here relates either one
         * to the other or to the size of list.
         */
        private int total;
        private int target_comment_total;
        /**
         * Elements compare by id through CommentBean.equals, so list.contains or list.remove
         * matches any bean with the same id.
         */
        private List<CommentBean> list;

        public List<CommentBean> getList() {
            return list;
        }

        public int getTarget_comment_total() {
            return target_comment_total;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CommentBean> list) {
            this.list = list;
        }

        public void setTarget_comment_total(int target_comment_total) {
            this.target_comment_total = target_comment_total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
