package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/** A page of the user's attempts at a quiz, and whether the quiz is passed. */
public class CoursesRecordResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean is_pass;
        private List<ListBean> list;

        public boolean isIs_pass() {
            return is_pass;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One attempt: its id, score and time. */
        public static class ListBean {
            private String id;
            private int score;
            private String created_at;

            public String getId() {
                return id;
            }

            public int getScore() {
                return score;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
