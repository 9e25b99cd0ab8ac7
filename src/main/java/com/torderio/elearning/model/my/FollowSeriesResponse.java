/*
 * Holds the course API's answer about followed series: the BaseResponseDto code and message, plus
 * a data object whose list carries FollowSerieBean entries.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** The followed series. */
public class FollowSeriesResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null until setList is called, because there is no empty default, so callers check
         * for null before iterating.
         */
        private List<FollowSerieBean> list;

        public List<FollowSerieBean> getList() {
            return list;
        }

        public void setList(List<FollowSerieBean> list) {
            this.list = list;
        }

    }
}
