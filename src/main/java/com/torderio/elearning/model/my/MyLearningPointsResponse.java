/*
 * Holds the course API's answer for a page of point transactions inside the BaseResponseDto
 * envelope. Each ListBean gives one transaction's date, description and amount.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** A page of point transactions. */
public class MyLearningPointsResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setList is called; an empty page is distinct from an unset one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One point transaction.
         */
        public static class ListBean {
            /**
             * A primitive long, so an unset date reads as 0 rather than null.
             */
            private long date;
            private String description;
            /**
             * A primitive int, so a missing amount reads as 0 and cannot be told from a zero-point
             * entry.
             */
            private int amount;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

        }
    }
}
