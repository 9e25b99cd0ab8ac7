package k0;

import com.torderio.china.ecollege.R;

/**
 * Layout ids, valued from R.
 */
public final class LayoutIds {
    public static final int dialog_ad_view = R.layout.dialog_ad_view;
    public static final int layout_common_info = R.layout.layout_common_info;
}
