package resource;

/**
 * String ids of the clock-in selector's permission dialog buttons, valued from R.
 */
public final class AppStrings {
    public static final int cancel = com.torderio.china.ecollege.R.string.cancel;
    public static final int url_activity_title_goset = com.torderio.china.ecollege.R.string.url_activity_title_goset;

    private AppStrings() {
    }
}
