package com.torderio.elearning;

/** String resources of the web lesson pages, valued from R. */
public final class StringResources {
    private StringResources() {
    }

    /** "Lesson completed, %s points earned". */
    public static final int POINTS_MESSAGE = R.string.finish_study_points;
}
