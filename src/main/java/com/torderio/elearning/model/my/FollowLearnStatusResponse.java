/*
 * Response for a page of FollowUserBean entries that carries two counts, total and
 * installed_total, besides the list. Every field has a getter and a setter.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** A page of followers of a series in one learn status. */
public class FollowLearnStatusResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        /**
         * A second int count kept apart from total; both read 0 when absent.
         */
        private int installed_total;
        private List<FollowUserBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getInstalled_total() {
            return installed_total;
        }

        public void setInstalled_total(int installed_total) {
            this.installed_total = installed_total;
        }

        public List<FollowUserBean> getList() {
            return list;
        }

        public void setList(List<FollowUserBean> list) {
            this.list = list;
        }

    }
}
