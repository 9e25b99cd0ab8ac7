package com.torderio.elearning;

/** Colour ids under the names the PDF lesson page's leave dialog reads them by. */
public final class R_color {
    public static final int gray_80 = R.color.gray_80;
    public static final int blue2 = R.color.blue2;

    private R_color() {
    }
}
