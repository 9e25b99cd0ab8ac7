package com.torderio.elearning;

/** Colour ids of the guest list, valued from R. */
public final class ColorResourceIds {
    private ColorResourceIds() {
    }

    public static final int follow_text = R.color.follow_text;
    public static final int followed_text = R.color.followed_text;
}
