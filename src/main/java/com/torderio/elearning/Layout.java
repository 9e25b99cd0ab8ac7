package com.torderio.elearning;

/** Layout ids under the names the PDF lesson page reads them by. */
public final class Layout {
    public static final int activity_article_pdf = R.layout.activity_article_pdf;

    private Layout() {
    }
}
