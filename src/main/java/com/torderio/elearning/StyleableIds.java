package com.torderio.elearning;

/**
 * Styleable ids that the module's custom views read, valued from R.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] cleanableEditTextStyleable = com.torderio.china.ecollege.R.styleable.CleanableEditText;
    public static final int phoneOrIdAttr = com.torderio.china.ecollege.R.styleable.CleanableEditText_phoneOrId;
    public static final int[] PullLoadMoreRecyclerView = R.styleable.PullLoadMoreRecyclerView;
    public static final int PullLoadMoreRecyclerView_dividerColor = R.styleable.PullLoadMoreRecyclerView_dividerColor;
    public static final int PullLoadMoreRecyclerView_dividerHeight = R.styleable.PullLoadMoreRecyclerView_dividerHeight;
}
