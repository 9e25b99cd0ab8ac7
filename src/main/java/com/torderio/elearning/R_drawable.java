package com.torderio.elearning;

/** Drawable ids under the names the recommended-course list reads them by. */
public final class R_drawable {
    public static final int bg_task_completed = R.drawable.bg_task_completed;
    public static final int bg_task_processing = R.drawable.bg_task_processing;

    private R_drawable() {
    }
}
