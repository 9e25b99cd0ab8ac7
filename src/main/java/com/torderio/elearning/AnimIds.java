/*
 * Gives animation resources fixed names for the course pages, several of them aliases of one
 * resource.
 */
package com.torderio.elearning;

/** Animation ids of the course pages, valued from R. */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int fragment_enter = R.anim.fragment_enter;
    public static final int fragment_exit = R.anim.fragment_exit;

    // messages and "my" pages
    public static final int preview_close_enter = R.anim.preview_close_enter;
    public static final int preview_close_exit = R.anim.preview_close_exit;
    public static final int refresh_rotate = R.anim.refresh_rotate;
    // articles and comments
    public static final int dialogEnter = R.anim.web_slide_in_bottom;
    public static final int dialogExit = R.anim.web_slide_out_bottom;
    public static final int pop_enter = R.anim.web_slide_in_bottom;
    public static final int pop_exit = R.anim.web_slide_out_bottom;
    /**
     * preview_enter and preview_exit repeat preview_close_enter and preview_close_exit above.
     */
    public static final int preview_enter = R.anim.preview_close_enter;
    public static final int preview_exit = R.anim.preview_close_exit;
}
