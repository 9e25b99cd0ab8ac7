/*
 * Wraps a page of saved items: an int code and a DataBean that holds the item list and a total
 * count.
 */
package com.torderio.elearning.model.article;

import java.util.List;

public class CollectsResponse {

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
        private List<CollectBean> list;
        /**
         * total is set on its own and is not computed from list, so list.size() and total may
         * differ.
         */
        private int total;

        public List<CollectBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CollectBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
