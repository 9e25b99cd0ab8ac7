/*
 * Response for a page of FollowLearnDataBean entries, with a total alongside the list. All fields
 * have setters as well as getters.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** A page of salon members. */
public class FollowLearnDataResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Separate from the list's length and reads 0 when absent.
         */
        private int total;
        private List<FollowLearnDataBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<FollowLearnDataBean> getList() {
            return list;
        }

        public void setList(List<FollowLearnDataBean> list) {
            this.list = list;
        }

    }
}
