package com.hp.torderio.model;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/** The user's follow status with each guest, and each guest's follower count. */
public class CoursesGuestFollowResponse extends BaseResponseDto {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String user_id;
        /** 1 when the user follows the guest. */
        public int follow_status;
        /** 1 when the guest follows the user. */
        public int followed_by_status;
        public int followed_by_summary;
    }
}
