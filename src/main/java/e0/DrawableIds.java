package e0;

/**
 * Button backgrounds that the captcha dialog reads (complete / incomplete code), valued from R.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int btn_bg_selected = com.torderio.china.ecollege.R.mipmap.login_bg;
    public static final int btn_bg_default = com.torderio.china.ecollege.R.mipmap.login_normal_bg;
}
