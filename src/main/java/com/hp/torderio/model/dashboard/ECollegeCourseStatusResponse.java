/*
 * Mutable holder for a response made of an integer code and a list of per-lesson status entries,
 * each pairing a lesson id string with a status string.
 */
package com.hp.torderio.model.dashboard;

import java.util.ArrayList;

public class ECollegeCourseStatusResponse {

    private int code;
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Fields stay null until their setters run; nothing limits status to any set of values.
     */
    public static class DataBean {

        private String lesson_id;
        private String status;

        public String getLesson_id() {
            return lesson_id;
        }

        public String getStatus() {
            return status;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
