package com.torderio.elearning;

/** View ids under the names the recommended-course list reads them by. */
public final class Id {
    public static final int con_view = R.id.con_view;
    public static final int img = R.id.img;
    public static final int img_lock_icon = R.id.img_lock_icon;
    public static final int img_new = R.id.img_new;
    public static final int tv_count = R.id.tv_count;
    public static final int tv_status = R.id.tv_status;
    public static final int tv_title = R.id.tv_title;

    private Id() {
    }
}
