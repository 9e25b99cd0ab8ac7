package com.torderio.elearning;

/** String ids under the names the recommended-course list reads them by. */
public final class R_string {
    public static final int course_no_permission_tips = R.string.course_no_permission_tips;
    public static final int task_completed = R.string.task_completed;
    public static final int task_processing = R.string.task_processing;

    private R_string() {
    }
}
