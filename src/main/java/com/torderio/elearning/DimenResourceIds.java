package com.torderio.elearning;

/** Dimension ids of the guest list, valued from R. */
public final class DimenResourceIds {
    private DimenResourceIds() {
    }

    public static final int follow_padding_end = R.dimen.follow_padding_end;
    public static final int follow_padding_start = R.dimen.follow_padding_start;
}
