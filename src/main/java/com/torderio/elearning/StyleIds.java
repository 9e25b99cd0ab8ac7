package com.torderio.elearning;

/** Style ids of the course dialogs, valued from R. */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int CustomDialog = R.style.custom_dialog;
    public static final int CustomProgressDialog = R.style.custom_progress_dialog;
    // articles and comments
    public static final int PopDialog = R.style.ArticleBottomDialog;
}
