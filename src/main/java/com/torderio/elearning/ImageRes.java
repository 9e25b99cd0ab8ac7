package com.torderio.elearning;

/** Image ids of the course pages, valued from R. */
public final class ImageRes {
    private ImageRes() {
    }

    public static final int fullScreenIcon = R.drawable.full_screen_icon;
    public static final int noDataIcon = R.drawable.no_data_icon;
    public static final int shareIcon = R.drawable.share_icon;
}
