package res;

import com.torderio.china.ecollege.R;

/**
 * Style ids, valued from R.
 */
public final class StyleIds {
    public static final int dialogStyle = R.style.dialog;
    public static final int LOADING_DIALOG = R.style.dialog;
}
