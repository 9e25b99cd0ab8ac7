package com.torderio.elearning.model.article;

import com.torderio.elearning.model.user.BaseResponseDto;

/** The study record that a lesson start opens; its id closes it when the lesson ends. */
public class BeginStudyResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
