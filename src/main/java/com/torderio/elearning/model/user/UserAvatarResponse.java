/*
 * Holds the course API's answer with a single avatar URL, inside the BaseResponseDto envelope.
 */
package com.torderio.elearning.model.user;

/** One avatar URL. */
public class UserAvatarResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null until set, because no default URL is provided.
         */
        private String avatar_url;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

    }
}
