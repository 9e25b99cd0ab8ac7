/*
 * Wraps a page of replies: an int code and a DataBean whose list holds CommentSubItemBean entries
 * and whose total is kept beside the list, not derived from its size.
 */
package com.torderio.elearning.model.article;

import java.util.List;

public class CommentSubListResponse {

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

    /**
     * list starts null until setList runs, so readers should check it before iterating.
     */
    public static class DataBean {
        private int total;
        private List<CommentSubItemBean> list;

        public int getTotal() {
            return total;
        }

        public List<CommentSubItemBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<CommentSubItemBean> list) {
            this.list = list;
        }
    }
}
