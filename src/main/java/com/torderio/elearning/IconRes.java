package com.torderio.elearning;

/** Icon ids of the message and "my" pages, valued from R. */
public final class IconRes {
    private IconRes() {
    }

    public static final int ic_add_picture = R.drawable.ic_add_picture;
}
