package com.torderio.elearning;

/** String ids under the names the recommended-course list and the PDF lesson page's leave dialog read them by. */
public final class R_string {
    public static final int course_no_permission_tips = R.string.course_no_permission_tips;
    public static final int task_completed = R.string.task_completed;
    public static final int task_processing = R.string.task_processing;
    public static final int elearning_activity_player_leaving_course_title = R.string.elearning_activity_player_leaving_course_title;
    public static final int elearning_activity_player_leaving_course_message = R.string.elearning_activity_player_leaving_course_message;
    public static final int elearning_activity_player_leaving_course_continue = R.string.elearning_activity_player_leaving_course_continue;
    public static final int elearning_activity_player_leaving_course_exit = R.string.elearning_activity_player_leaving_course_exit;

    private R_string() {
    }
}
