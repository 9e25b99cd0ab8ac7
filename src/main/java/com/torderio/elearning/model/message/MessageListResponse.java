/*
 * Models a paged message list reply: the fields of BaseResponseDto plus a data object holding a
 * total count and a list of entries, each with a nested content object. There are no
 * SerializedName annotations, so a field-name-based mapper such as Gson binds each field to the
 * key spelled exactly like it; renaming a field breaks that binding. Nothing here validates or
 * converts values, and any key absent from the payload leaves its field at null, 0 or false.
 */
package com.torderio.elearning.model.message;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

public class MessageListResponse extends BaseResponseDto {

    /**
     * This stays null if the payload has no data key, so callers should check it before reading
     * total or list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total is stored apart from list, so nothing here makes it equal list.size(); a paged
         * reply can report more items than one page holds.
         */
        private int total;
        /**
         * This stays null when the key is missing, so callers should check it before iterating.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this object.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One message entry. Its id is an int, while the nested ContentBean id is a String.
         */
        public static class ListBean {

            private ContentBean content;
            /**
             * This created_time is a long, whereas ContentBean.created_time is a String; the two
             * cannot be compared without converting one.
             */
            private long created_time;
            private int id;
            /**
             * message_state and read_status are free-form strings, and no allowed values are
             * checked here.
             */
            private String message_state;
            private String read_status;
            private String target;

            /**
             * As the only constructor, this removes the implicit no-argument one. Gson then
             * creates instances without running any constructor, so when deserialized, read_status
             * comes only from the JSON.
             */
            public ListBean(String read_status) {
                this.read_status = read_status;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public long getCreated_time() {
                return created_time;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMessage_state() {
                return message_state;
            }

            public void setMessage_state(String message_state) {
                this.message_state = message_state;
            }

            public String getRead_status() {
                return read_status;
            }

            public void setRead_status(String read_status) {
                this.read_status = read_status;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            /**
             * Holds fields for comments, courses, lessons, series and users side by side. A
             * payload that sends only some of them leaves the rest at null, 0 or false, so readers
             * must pick fields by type rather than assume all are filled.
             */
            public static class ContentBean {

                /**
                 * comment_id is an int, while id in this class is a String, so the two identifiers
                 * are kept in different forms.
                 */
                private int comment_id;
                private String content_url;
                private String course_id;
                private String course_type;
                private String cover_url;
                /**
                 * This is a String here, unlike the long created_time on ListBean.
                 */
                private String created_time;
                /**
                 * duration and total_duration are plain ints with no unit stated; both read 0 when
                 * absent.
                 */
                private int duration;
                private String id;
                /**
                 * The three boolean flags default to false when absent, so a missing key reads the
                 * same as false.
                 */
                private boolean is_favorite;
                private boolean is_online;
                private boolean is_read;
                private String lesson_id;
                /**
                 * Being an int, this reads 0 when the comment has no parent key.
                 */
                private int parent_comment_id;
                private String reply_to_user_id;
                private String reply_to_user_name;
                private String series_id;
                private String status;
                /**
                 * time is a long, separate from the String created_time above; the two are not
                 * kept in sync here.
                 */
                private long time;
                private String title;
                private int total_duration;
                private String type;
                private String user_avatar_url;
                private String user_id;
                private String user_name;
                private String user_url;

                public int getComment_id() {
                    return comment_id;
                }

                public void setComment_id(int comment_id) {
                    this.comment_id = comment_id;
                }

                public String getContent_url() {
                    return content_url;
                }

                public void setContent_url(String content_url) {
                    this.content_url = content_url;
                }

                public String getCourse_id() {
                    return course_id;
                }

                public void setCourse_id(String course_id) {
                    this.course_id = course_id;
                }

                public String getCourse_type() {
                    return course_type;
                }

                public void setCourse_type(String course_type) {
                    this.course_type = course_type;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public void setCreated_time(String created_time) {
                    this.created_time = created_time;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * The getter keeps the is_ prefix from the field name, which gives isIs_favorite;
                 * the same pattern holds for is_online and is_read.
                 */
                public boolean isIs_favorite() {
                    return is_favorite;
                }

                public void setIs_favorite(boolean is_favorite) {
                    this.is_favorite = is_favorite;
                }

                public boolean isIs_online() {
                    return is_online;
                }

                public void setIs_online(boolean is_online) {
                    this.is_online = is_online;
                }

                public boolean isIs_read() {
                    return is_read;
                }

                public void setIs_read(boolean is_read) {
                    this.is_read = is_read;
                }

                public String getLesson_id() {
                    return lesson_id;
                }

                public void setLesson_id(String lesson_id) {
                    this.lesson_id = lesson_id;
                }

                public int getParent_comment_id() {
                    return parent_comment_id;
                }

                public void setParent_comment_id(int parent_comment_id) {
                    this.parent_comment_id = parent_comment_id;
                }

                public String getReply_to_user_id() {
                    return reply_to_user_id;
                }

                public void setReply_to_user_id(String reply_to_user_id) {
                    this.reply_to_user_id = reply_to_user_id;
                }

                public String getReply_to_user_name() {
                    return reply_to_user_name;
                }

                public void setReply_to_user_name(String reply_to_user_name) {
                    this.reply_to_user_name = reply_to_user_name;
                }

                public String getSeries_id() {
                    return series_id;
                }

                public void setSeries_id(String series_id) {
                    this.series_id = series_id;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getTotal_duration() {
                    return total_duration;
                }

                public void setTotal_duration(int total_duration) {
                    this.total_duration = total_duration;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUser_avatar_url() {
                    return user_avatar_url;
                }

                public void setUser_avatar_url(String user_avatar_url) {
                    this.user_avatar_url = user_avatar_url;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_url() {
                    return user_url;
                }

                public void setUser_url(String user_url) {
                    this.user_url = user_url;
                }
            }
        }
    }
}
