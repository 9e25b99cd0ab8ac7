package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/** The tags a user may pick for each rating, from one star (first) to five (fifth). */
public class CoursesScoreResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public List<String> first;
        public List<String> second;
        public List<String> third;
        public List<String> fourth;
        public List<String> fifth;
    }
}
