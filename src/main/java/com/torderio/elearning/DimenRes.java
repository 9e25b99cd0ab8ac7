/*
 * Maps names used by the message, "my" and article pages to dimension resources, some names
 * sharing a resource.
 */
package com.torderio.elearning;

/** Dimension ids of the message and "my" pages, valued from R. */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int bottom_view_margin_bottom = R.dimen.bottom_view_margin_bottom;
    public static final int emptyTopMargin = R.dimen.empty_top_margin;
    /**
     * groupHeight and group_height both point at group_height.
     */
    public static final int groupHeight = R.dimen.group_height;
    /**
     * groupPaddingLeft and group_padding_left both point at group_padding_left.
     */
    public static final int groupPaddingLeft = R.dimen.group_padding_left;
    public static final int groupPaddingTop = R.dimen.group_padding_top;
    public static final int group_divider_height = R.dimen.group_divider_height;
    public static final int group_height = R.dimen.group_height;
    public static final int group_line_height = R.dimen.group_line_height;
    public static final int group_padding_left = R.dimen.group_padding_left;
    public static final int group_title_height = R.dimen.group_title_height;
    /**
     * The margin names follow the resource names, so margin_10 is whatever group size margin_10
     * holds.
     */
    public static final int margin_10 = R.dimen.margin_10;
    public static final int margin_15 = R.dimen.margin_15;
    public static final int margin_20 = R.dimen.margin_20;
    public static final int margin_3 = R.dimen.margin_3;
    public static final int margin_5 = R.dimen.margin_5;
    public static final int preview_footer_height = R.dimen.preview_footer_height;
    public static final int preview_header_height = R.dimen.preview_header_height;
    public static final int sideMargin = R.dimen.side_margin;
    public static final int title_bar_margin_left = R.dimen.title_bar_margin_left;
    /**
     * footer_scroll_threshold is a distance resource like the others, read as a dimension.
     */
    public static final int footer_scroll_threshold = R.dimen.footer_scroll_threshold;
    // articles and comments
    public static final int comment_list_padding_bottom = R.dimen.comment_list_padding_bottom;
    public static final int description_top_margin = R.dimen.description_top_margin;
    public static final int img_margin = R.dimen.img_margin;
    public static final int media_bottom_margin = R.dimen.media_bottom_margin;
    public static final int text_vertical_margin = R.dimen.text_vertical_margin;
}
