package businessres;

/**
 * View ids of the account and web view screens, valued from R.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int web_view = com.torderio.china.ecollege.R.id.web_view;
    public static final int progress_view = com.torderio.china.ecollege.R.id.progress_view;
    public static final int action_bar = com.torderio.china.ecollege.R.id.action_bar;
}
