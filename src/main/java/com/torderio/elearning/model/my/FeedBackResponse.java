/*
 * Response to a feedback list query. It holds whatever fields BaseResponseDto declares plus a data
 * object. That object carries a total count and a list of feedback entries, and each entry has
 * text, a creation time, ids, a status, a type, a user name and its own picture list. The field
 * names match the JSON keys in the nested samples. As the sample shows, total is a separate value
 * and can exceed the number of entries in list.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/**
 * Adds only the data field to what BaseResponseDto declares.
 */
public class FeedBackResponse extends BaseResponseDto {

    /**
     * data : {"list":[{"content":"test","created_time":1506931848000,"id":"78","pictures":[{"resource_id":"123","resource_url":""}],"status":"1","type":"1","user_name":""}],"total":5}
     */

    private DataBean data;

    /**
     * Null when the response has no data key, so check it before calling getList or getTotal.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without a FeedBackResponse instance.
     */
    public static class DataBean {
        /**
         * list : [{"content":"test","created_time":1506931848000,"id":"78","pictures":[{"resource_id":"123","resource_url":""}],"status":"1","type":"1","user_name":""}]
         * total : 5
         */

        private int total;
        /**
         * Holds the entries in the order the JSON gives them, or null if the key is absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Taken from the response as given, not derived from list.size(). In the sample it is 5
         * while list holds one entry.
         */
        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One feedback entry. status and type are strings even though the sample shows digits, so
         * compare them as text.
         */
        public static class ListBean {
            /**
             * content : test
             * created_time : 1506931848000
             * id : 78
             * pictures : [{"resource_id":"123","resource_url":""}]
             * status : 1
             * type : 1
             * user_name :
             */

            private String content;
            /**
             * A long, because values like the sample's exceed int range.
             */
            private long created_time;
            private String id;
            private String status;
            private String type;
            private String user_name;
            /**
             * Each entry has its own picture list. PicturesBean uses the same two keys as the
             * request's Pictures class.
             */
            private List<PicturesBean> pictures;

            public String getContent() {
                return content;
            }

            public long getCreated_time() {
                return created_time;
            }

            public String getId() {
                return id;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPictures(List<PicturesBean> pictures) {
                this.pictures = pictures;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public static class PicturesBean {
                /**
                 * resource_id : 123
                 * resource_url :
                 */

                private String resource_id;
                private String resource_url;

                public String getResource_id() {
                    return resource_id;
                }

                public String getResource_url() {
                    return resource_url;
                }

                public void setResource_id(String resource_id) {
                    this.resource_id = resource_id;
                }

                public void setResource_url(String resource_url) {
                    this.resource_url = resource_url;
                }
            }
        }
    }
}
