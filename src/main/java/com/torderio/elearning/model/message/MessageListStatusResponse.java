package com.torderio.elearning.model.message;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.Map;

/** The learning status (PENDING, PROCESSING, COMPLETED) of each asked id. */
public class MessageListStatusResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Map<String, String> list;

        public Map<String, String> getList() {
            return list;
        }
    }
}
