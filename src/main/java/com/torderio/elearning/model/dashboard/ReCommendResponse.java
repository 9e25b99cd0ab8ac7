/*
 * Holds a response code and a data block with a total and a list of RecommendBean entries from the
 * same package.
 */
package com.torderio.elearning.model.dashboard;

import com.torderio.elearning.model.BaseResponse;

import java.util.List;

public class ReCommendResponse extends BaseResponse {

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
     * total and list are set separately and never reconciled, so total may differ from
     * list.size(); getList returns the stored list itself, or null if it was never set.
     */
    public static class DataBean {

        private int total;
        private List<RecommendBean> list;

        public int getTotal() {
            return total;
        }

        public List<RecommendBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<RecommendBean> list) {
            this.list = list;
        }


    }
}
