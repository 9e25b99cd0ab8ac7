package com.torderio.elearning.model.my;

import com.google.gson.JsonObject;
import com.torderio.elearning.model.user.BaseResponseDto;

/** Whether each lesson may be exported: list maps lesson ids to true or false. */
public class ExportAbleResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private JsonObject list;

        public JsonObject getList() {
            return list;
        }
    }
}
