package com.torderio.elearning;

/** String ids under the names the PDF lesson page's leave dialog reads them by. */
public final class R_string {
    public static final int elearning_activity_player_leaving_course_title = R.string.elearning_activity_player_leaving_course_title;
    public static final int elearning_activity_player_leaving_course_message = R.string.elearning_activity_player_leaving_course_message;
    public static final int elearning_activity_player_leaving_course_continue = R.string.elearning_activity_player_leaving_course_continue;
    public static final int elearning_activity_player_leaving_course_exit = R.string.elearning_activity_player_leaving_course_exit;

    private R_string() {
    }
}
