/*
 * Response whose data wraps a list of TopicItemBean entries. Both levels have setters, so the
 * object can also be built or changed in code.
 */
package com.torderio.elearning.model.dashboard;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/** The course subjects (topics) of the special-course page. */
public class HomeTopicsResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null when the response carries no list, so readers check for null before
         * iterating.
         */
        private List<TopicItemBean> list;

        public List<TopicItemBean> getList() {
            return list;
        }

        public void setList(List<TopicItemBean> list) {
            this.list = list;
        }
    }
}
