package com.torderio.elearning;

/** Layout ids under the names the recommended-course list reads them by. */
public final class Layout {
    public static final int item_course_new_info = R.layout.item_course_new_info;

    private Layout() {
    }
}
