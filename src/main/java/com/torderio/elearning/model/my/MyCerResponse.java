/*
 * Holds the course API's answer for a page of certificates: the BaseResponseDto envelope plus a
 * total and a list of CerBean.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** A page of certificates. */
public class MyCerResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored apart from list, so it defaults to 0 when unset even if list is filled, and list
         * may be null while total is nonzero.
         */
        private int total;
        private List<CerBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CerBean> getList() {
            return list;
        }

        public void setList(List<CerBean> list) {
            this.list = list;
        }

    }
}
