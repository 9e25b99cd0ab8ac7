/*
 * Eight string ids from R, several renamed: settings reads R.string.setting, networkUnavailable
 * reads network_error and tips_confirm reads dialog_ok.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * String ids, valued from R.
 */
public final class Strings {
    public static final int cancel = R.string.cancel;
    public static final int settings = R.string.setting;
    public static final int networkUnavailable = R.string.network_error;
    public static final int tips_confirm = R.string.dialog_ok;
    public static final int update_cancel = R.string.update_cancel;
    public static final int update_confirm = R.string.update_confirm;
    public static final int update_confirm_forced = R.string.update_confirm_forced;
    public static final int update_url_invalid = R.string.update_url_invalid;
}
