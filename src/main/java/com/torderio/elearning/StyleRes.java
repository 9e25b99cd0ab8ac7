package com.torderio.elearning;

/** Style ids of the course dialogs, valued from R. */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int dialogTheme = R.style.custom_progress_dialog;

    // messages and "my" pages
    public static final int popupDialogTheme = R.style.PopupDialogTheme;
    // articles and comments
    public static final int commentDialog = R.style.ArticleCommentDialog;
    public static final int bottomDialogAnimation = R.style.ArticleBottomDialogAnimation;
    public static final int bottomDialog = R.style.ArticleBottomDialog;
    // course and coupon dialogs
    public static final int customDialog = R.style.custom_dialog;
}
