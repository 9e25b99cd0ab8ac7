/*
 * Response for a course list. data carries a title, an online flag and the list of items, each
 * with id, title, status and status message, content URL, lesson type, and series and favorite
 * flags. The classes have getters only, apart from setData, so items are read, not edited. Boolean
 * flags read false and strings null when a field is absent.
 */
package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.io.Serializable;
import java.util.List;

/** A list of courses (a learn-task level or a subject's courses) with the lessons it holds. */
public class CoursesResponse extends BaseResponseDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean and its ListBean implement Serializable, so the data part can be stored or passed
     * with Java serialization; the outer response does not.
     */
    public static class DataBean implements Serializable {
        private String title;
        private boolean is_online;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public boolean isIs_online() {
            return is_online;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One course or lesson of the list. */
        public static class ListBean implements Serializable {
            private String id;
            private String title;
            /**
             * The raw status and its message are kept as two separate strings.
             */
            private String status;
            private String status_message;
            private String content_url;
            private String lesson_type;
            private boolean is_series;
            /**
             * Defaults to false when absent.
             */
            private boolean is_favorite;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_message() {
                return status_message;
            }

            public String getContent_url() {
                return content_url;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public boolean isIs_series() {
                return is_series;
            }

            public boolean isIs_favorite() {
                return is_favorite;
            }
        }
    }
}
