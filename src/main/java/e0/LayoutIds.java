package e0;

/**
 * Layout ids that the captcha dialog reads, valued from R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int graphic_code_dialog_js = com.torderio.china.ecollege.R.layout.graphic_code_dialog_new;
}
