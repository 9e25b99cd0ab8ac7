package com.torderio.elearning;

/** Drawable ids of the guest list, valued from R. */
public final class DrawableResourceIds {
    private DrawableResourceIds() {
    }

    public static final int bg_follow = R.drawable.bg_follow;
    public static final int bg_followed = R.drawable.bg_followed;
}
