package com.torderio.elearning;

/** Layout ids under the names the recommended-course list and the PDF lesson page read them by. */
public final class Layout {
    public static final int item_course_new_info = R.layout.item_course_new_info;
    public static final int activity_article_pdf = R.layout.activity_article_pdf;

    private Layout() {
    }
}
