package com.torderio.elearning.model.resource;

import com.torderio.elearning.model.user.BaseResponseDto;

/** The resource record the course API created for an upload. */
public class ResourceCreateResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
