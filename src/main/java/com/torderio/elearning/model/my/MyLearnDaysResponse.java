/*
 * Holds the course API's answer listing the days with learning as timestamps, inside the
 * BaseResponseDto envelope.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** The days (timestamps) with learning between two dates. */
public class MyLearnDaysResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Boxed Long entries, so unboxing a null entry into a long throws NullPointerException.
         */
        private List<Long> list;

        public List<Long> getList() {
            return list;
        }

        public void setList(List<Long> list) {
            this.list = list;
        }

    }
}
