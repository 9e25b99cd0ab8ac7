/*
 * Holds the course API's answer for a page of learned courses: the BaseResponseDto envelope plus a
 * total and a list of HistoryLessonBean entries.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** A page of learned courses. */
public class MyHistoryCourseResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept apart from list, which may be null or shorter than this number, so callers page by
         * total rather than list.size().
         */
        private int total;
        private List<HistoryLessonBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<HistoryLessonBean> getList() {
            return list;
        }

        public void setList(List<HistoryLessonBean> list) {
            this.list = list;
        }

    }
}
