package e0;

/**
 * View ids that the captcha dialog reads, valued from R.
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int img_close = com.torderio.china.ecollege.R.id.img_close;
    public static final int tv_confirm = com.torderio.china.ecollege.R.id.tv_confirm;
    public static final int img_refresh = com.torderio.china.ecollege.R.id.img_refresh;
}
