package res;

import com.torderio.china.ecollege.R;

/**
 * View ids read by the web page host and its dialogs, valued from R.
 */
public final class IdRes {
    public static final int fragmentContainer = R.id.page;
    public static final int message = R.id.message;
    public static final int progressBar = R.id.progressBar;

    private IdRes() {
    }
}
