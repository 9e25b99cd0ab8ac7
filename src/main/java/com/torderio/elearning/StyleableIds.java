package com.torderio.elearning;

/**
 * Styleable ids that the module's custom views read, valued from R.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] cleanableEditTextStyleable = com.torderio.china.ecollege.R.styleable.CleanableEditText;
    public static final int phoneOrIdAttr = com.torderio.china.ecollege.R.styleable.CleanableEditText_phoneOrId;
}
