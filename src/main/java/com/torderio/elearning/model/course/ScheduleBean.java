/*
 * Groups courses into three buckets (completed, pending and processing), each a small bean holding
 * a count and a list of CourseBean. The three bucket classes have the same shape but are separate
 * types, so a method written for one cannot take another. Every bucket starts null. Within a
 * bucket, number is not tied to the list's size.
 */
package com.torderio.elearning.model.course;

import java.util.List;

public class ScheduleBean {

    /**
     * Each bucket field is null until its setter runs, so callers must check for null before
     * reading a bucket's number or courses.
     */
    private CompletedBean completed;
    private PendingBean pending;
    private ProcessingBean processing;

    public CompletedBean getCompleted() {
        return completed;
    }

    public PendingBean getPending() {
        return pending;
    }

    public ProcessingBean getProcessing() {
        return processing;
    }

    public void setCompleted(CompletedBean completed) {
        this.completed = completed;
    }

    public void setPending(PendingBean pending) {
        this.pending = pending;
    }

    public void setProcessing(ProcessingBean processing) {
        this.processing = processing;
    }

    public static class ProcessingBean {

        /**
         * Set directly rather than counted from courses, so the two can disagree.
         */
        private int number;
        private List<CourseBean> courses;

        public List<CourseBean> getCourses() {
            return courses;
        }

        public int getNumber() {
            return number;
        }

        public void setCourses(List<CourseBean> courses) {
            this.courses = courses;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * Same layout as ProcessingBean and CompletedBean. A field added to one bucket has to be added
     * to the others by hand to keep them alike.
     */
    public static class PendingBean {

        private int number;
        private List<CourseBean> courses;

        public List<CourseBean> getCourses() {
            return courses;
        }

        public int getNumber() {
            return number;
        }

        public void setCourses(List<CourseBean> courses) {
            this.courses = courses;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    public static class CompletedBean {

        private int number;
        private List<CourseBean> courses;

        public List<CourseBean> getCourses() {
            return courses;
        }

        public int getNumber() {
            return number;
        }

        public void setCourses(List<CourseBean> courses) {
            this.courses = courses;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * The entry type shared by all three buckets. is_series, read with course_or_lesson_id, marks
     * what kind of id the entry holds, but nothing here checks that the two agree.
     */
    public static class CourseBean {

        private String course_or_lesson_id;
        private String course_type;
        private String id;
        private boolean is_series;
        private String lesson_type;
        private String title;
        private int user_count;

        public String getCourse_or_lesson_id() {
            return course_or_lesson_id;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getId() {
            return id;
        }

        public String getLesson_type() {
            return lesson_type;
        }

        public String getTitle() {
            return title;
        }

        public int getUser_count() {
            return user_count;
        }

        public boolean isIs_series() {
            return is_series;
        }

        public void setCourse_or_lesson_id(String course_or_lesson_id) {
            this.course_or_lesson_id = course_or_lesson_id;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_series(boolean is_series) {
            this.is_series = is_series;
        }

        public void setLesson_type(String lesson_type) {
            this.lesson_type = lesson_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_count(int user_count) {
            this.user_count = user_count;
        }
    }
}
