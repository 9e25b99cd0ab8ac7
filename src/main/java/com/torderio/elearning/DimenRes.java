package com.torderio.elearning;

public final class DimenRes {
    private DimenRes() {
    }

    public static final int footer_scroll_threshold = R.dimen.footer_scroll_threshold;
}
