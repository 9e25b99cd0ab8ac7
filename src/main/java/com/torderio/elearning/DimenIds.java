package com.torderio.elearning;

/** Dimension ids that the picture preview reads, valued from R. */
public final class DimenIds {
    private DimenIds() {
    }

    public static final int preview_top_bar_height = R.dimen.preview_top_bar_height;
    public static final int preview_bottom_bar_height = R.dimen.preview_bottom_bar_height;
}
