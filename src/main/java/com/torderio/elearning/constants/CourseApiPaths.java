package com.torderio.elearning.constants;

/** Paths under the course service's base URL (course_base_url). */
public final class CourseApiPaths {
    private CourseApiPaths() {
    }

    /** A lesson's learning record: the web lesson reports its completion here. */
    public static final String LEARN_PATH = "external/courses/learns";
}
