/*
 * Holds the course API's answer giving how many days the user has learned, inside the
 * BaseResponseDto envelope.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;

/** The number of days with learning. */
public class MyHistoryLearnCountResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so a count that was never set reads as 0, not null.
         */
        private int learnDayCount;

        public int getLearnDayCount() {
            return learnDayCount;
        }

        public void setLearnDayCount(int learnDayCount) {
            this.learnDayCount = learnDayCount;
        }

    }
}
