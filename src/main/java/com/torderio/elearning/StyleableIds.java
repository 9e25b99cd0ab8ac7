/*
 * Exposes styleable arrays and their attribute indexes as constants for custom views that parse
 * XML attributes: a view passes an int[] array to obtainStyledAttributes and reads values with the
 * matching index constants.
 */
package com.torderio.elearning;

/**
 * Styleable ids that the module's custom views read, valued from R.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    /**
     * These two come from the R class of package com.torderio.china.ecollege rather than this
     * package's R, so they follow that package's CleanableEditText declaration.
     */
    public static final int[] cleanableEditTextStyleable = com.torderio.china.ecollege.R.styleable.CleanableEditText;
    public static final int phoneOrIdAttr = com.torderio.china.ecollege.R.styleable.CleanableEditText_phoneOrId;
    public static final int[] PullLoadMoreRecyclerView = R.styleable.PullLoadMoreRecyclerView;
    public static final int PullLoadMoreRecyclerView_dividerColor = R.styleable.PullLoadMoreRecyclerView_dividerColor;
    public static final int PullLoadMoreRecyclerView_dividerHeight = R.styleable.PullLoadMoreRecyclerView_dividerHeight;
    // messages and "my" pages
    public static final int[] avatarViewStyleable = R.styleable.AvatarView;
    /**
     * Indexes into avatarViewStyleable; each is meaningful only against a TypedArray obtained with
     * that array.
     */
    public static final int customerIdAttr = R.styleable.AvatarView_avatar_customer_id;
    public static final int usernameAttr = R.styleable.AvatarView_avatar_username;
    public static final int showVipAttr = R.styleable.AvatarView_avatar_show_vip;
    public static final int clickableAttr = R.styleable.AvatarView_avatar_clickable;
    public static final int borderWidthAttr = R.styleable.AvatarView_avatar_border_width;
    public static final int borderColorAttr = R.styleable.AvatarView_avatar_border_color;
}
