/*
 * Holds eight view ids copied from R, each under the same name as its R field, for code that reads
 * them through this class rather than through R.
 */
package k0;

import com.torderio.china.ecollege.R;

/**
 * View ids, valued from R.
 */
public final class ViewIds {
    public static final int ad_title = R.id.ad_title;
    public static final int close_button = R.id.close_button;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_button_single = R.id.tv_button_single;
    public static final int ll_double = R.id.ll_double;
    public static final int tv_button_double_left = R.id.tv_button_double_left;
    public static final int tv_button_double_right = R.id.tv_button_double_right;
}
