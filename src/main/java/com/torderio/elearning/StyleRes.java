package com.torderio.elearning;

/** Style ids of the course dialogs, valued from R. */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int dialogTheme = R.style.custom_progress_dialog;

    // messages and "my" pages
    public static final int popupDialogTheme = R.style.PopupDialogTheme;
}
