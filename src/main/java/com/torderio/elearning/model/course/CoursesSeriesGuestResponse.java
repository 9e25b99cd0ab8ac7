package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/** The guests (presenters) of a series or lesson. */
public class CoursesSeriesGuestResponse extends BaseResponseDto {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String contact_id;
        public String display_name;
        public boolean is_register;
        public int article_count;
        /** 1 for the host; any other value for a sharing guest. */
        public int sub_type;

        public String getContact_id() {
            return contact_id;
        }

        public boolean isIs_register() {
            return is_register;
        }
    }
}
