/*
 * Response for one feedback entry. data holds the author name, text, creation time and picture
 * list, plus one reply object with the same four kinds of fields. Each picture class holds only a
 * resource URL; PicturesBeanX belongs to the feedback and PicturesBean to the reply. Because they
 * are distinct types, a list of one cannot be assigned to the other. Every field has a getter and
 * a setter, so the object can be filled in code as well as read.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;
import java.util.List;

/** One feedback with its pictures and the reply. */
public class FeedBackDetailResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_name;
        private String content;
        /**
         * A long, so timestamps beyond int range fit; it reads 0 when absent.
         */
        private long created_time;
        private List<PicturesBeanX> pictures;
        /**
         * A single object, not a list, so at most one reply is held; it is null when the response
         * carries none.
         */
        private ReplyBean reply;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public List<PicturesBeanX> getPictures() {
            return pictures;
        }

        public void setPictures(List<PicturesBeanX> pictures) {
            this.pictures = pictures;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        /**
         * Same shape as ReplyBean's PicturesBean but a separate class, used only for the
         * feedback's own pictures.
         */
        public static class PicturesBeanX {
            private String resource_url;

            public String getResource_url() {
                return resource_url;
            }

            public void setResource_url(String resource_url) {
                this.resource_url = resource_url;
            }

        }
        /**
         * Repeats DataBean's name, content, time and pictures fields, but nests its own picture
         * class.
         */
        public static class ReplyBean {
            private String user_name;
            private String content;
            private long created_time;
            /**
             * May be null or empty; readers check before indexing.
             */
            private List<PicturesBean> pictures;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreated_time() {
                return created_time;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            public void setPictures(List<PicturesBean> pictures) {
                this.pictures = pictures;
            }

            public static class PicturesBean {
                private String resource_url;

                public String getResource_url() {
                    return resource_url;
                }

                public void setResource_url(String resource_url) {
                    this.resource_url = resource_url;
                }

            }
        }
    }
}
