package res;

import com.torderio.china.ecollege.R;

/**
 * String ids read by the environment chooser, valued from R.
 */
public final class StringRes {
    public static final int confirm = R.string.confirm;
}
