/*
 * Collects drawable resource ids as static constants so course, message and "my" page code can
 * refer to them by these names; each field simply repeats an R.drawable id, and the class is never
 * instantiated.
 */
package com.torderio.elearning;

/** Image ids of the course pages, valued from R. */
public final class ImageRes {
    /**
     * Private so the class is used only through its static fields; nothing inside the class calls
     * it.
     */
    private ImageRes() {
    }

    /**
     * These three use camelCase names while the drawables use snake case, e.g. fullScreenIcon
     * holds R.drawable.full_screen_icon; renaming a drawable means editing the right-hand side
     * here.
     */
    public static final int fullScreenIcon = R.drawable.full_screen_icon;
    public static final int noDataIcon = R.drawable.no_data_icon;
    public static final int shareIcon = R.drawable.share_icon;

    // messages and "my" pages
    public static final int empty_download = R.drawable.empty_download;
    /**
     * From here down each field keeps the drawable's own name, so the field name and the resource
     * name agree.
     */
    public static final int ic_completed = R.drawable.ic_completed;
    public static final int ic_download_checked = R.drawable.ic_download_checked;
    public static final int ic_download_done = R.drawable.ic_download_done;
    public static final int ic_download_error = R.drawable.ic_download_error;
    public static final int ic_download_paused = R.drawable.ic_download_paused;
    public static final int ic_list_closed = R.drawable.ic_list_closed;
    public static final int ic_list_open = R.drawable.ic_list_open;
    public static final int ic_pending = R.drawable.ic_pending;
    public static final int ic_processing = R.drawable.ic_processing;
    public static final int ic_remind_first = R.drawable.ic_remind_first;
    public static final int ic_remind_icon = R.drawable.ic_remind_icon;
    public static final int ic_remind_icon_disabled = R.drawable.ic_remind_icon_disabled;
    public static final int ic_remind_second = R.drawable.ic_remind_second;
    public static final int ic_remind_second_completed = R.drawable.ic_remind_second_completed;
    public static final int ic_remind_second_disabled = R.drawable.ic_remind_second_disabled;
    public static final int ic_unchecked = R.drawable.ic_unchecked;
    public static final int ic_user_checked = R.drawable.ic_user_checked;
    public static final int play_orange = R.drawable.play_orange;
    public static final int play_white = R.drawable.play_white;
    public static final int work11 = R.drawable.work11;
    public static final int work12 = R.drawable.work12;
    public static final int zanting_1_1 = R.drawable.zanting_1_1;
    public static final int zanting_orange = R.drawable.zanting_orange;
    public static final int zanting_white = R.drawable.zanting_white;
}
