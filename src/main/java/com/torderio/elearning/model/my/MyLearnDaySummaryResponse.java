/*
 * Holds the course API's answer summarising one day of learning: a list of DayBean lines, each a
 * message with a number, inside the BaseResponseDto envelope.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** What was learned on one day. */
public class MyLearnDaySummaryResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DayBean> list;

        public List<DayBean> getList() {
            return list;
        }

        public void setList(List<DayBean> list) {
            this.list = list;
        }

        /**
         * One line of the day's summary; message is the text and num the number paired with it.
         */
        public static class DayBean {
            private String message;
            /**
             * Primitive int, so a line without a number reads as 0.
             */
            private int num;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

        }
    }
}
