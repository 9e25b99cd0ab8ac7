package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

/** The share password of a lesson or series. */
public class SearchPasswordResponse extends BaseResponseDto {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /** The text that is copied or sent: the password with its link. */
        public String shortcut;
        /** The text shown in the dialog. */
        public String shortcut_show;
    }
}
