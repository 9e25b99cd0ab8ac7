package com.torderio.elearning;

/** View ids of the background-reading dialog, valued from R. */
public final class ViewIdRes {
    private ViewIdRes() {
    }

    public static final int dialogBgcReadFirstImage = R.id.read_image;
    public static final int dialogBgcReadSecondImage = R.id.background_image;
}
