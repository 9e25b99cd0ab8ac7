/*
 * Maps names used by the course and article pages to drawable resources.
 */
package com.torderio.elearning;

/** Drawable ids of the course pages, valued from R. */
public final class DrawableIds {
    private DrawableIds() {
    }

    /**
     * collectNormal and ic_uncollected are separate resources, as are collectSelected and
     * ic_collected.
     */
    public static final int collectNormal = R.drawable.collect_normal;
    public static final int collectSelected = R.drawable.collect_selected;
    public static final int emptyData = R.drawable.empty_data;
    public static final int ic_collected = R.drawable.ic_collected;
    public static final int ic_uncollected = R.drawable.ic_uncollected;
    public static final int networkError = R.drawable.network_error;
    // articles and comments
    public static final int bg_audit_passed = R.drawable.bg_audit_passed;
    public static final int bg_audit_failed = R.drawable.bg_audit_failed;
    /**
     * image_placeholder also appears in DrawableRes with the same resource.
     */
    public static final int image_placeholder = R.drawable.image_placeholder;
}
