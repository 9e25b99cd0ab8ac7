/*
 * Response for the schedule. data holds a list of CourseBean entries; each gives its own id and
 * title, a course_type, a second id in course_or_lesson_id, and is_series, lesson_type, status,
 * content URL and a user count. Only getters exist, so entries are read as received. Strings stay
 * null and numbers 0 when a field is missing.
 */
package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/** The courses of the learning schedule: heat series, levels and single lessons. */
public class CoursesScheduleResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CourseBean> list;

        public List<CourseBean> getList() {
            return list;
        }

        /** One course: its kind (course_type), and the series or lesson it opens. */
        public static class CourseBean {
            /**
             * This id is kept apart from course_or_lesson_id; both are read separately.
             */
            private String id;
            private String title;
            private String course_type;
            private String course_or_lesson_id;
            private boolean is_series;
            private String lesson_type;
            private String status;
            private String content_url;
            /**
             * An int count that reads 0 when the field is absent.
             */
            private int user_count;

            public int getUser_count() {
                return user_count;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCourse_type() {
                return course_type;
            }

            public String getCourse_or_lesson_id() {
                return course_or_lesson_id;
            }

            public boolean isIs_series() {
                return is_series;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public String getStatus() {
                return status;
            }

            public String getContent_url() {
                return content_url;
            }
        }
    }
}
