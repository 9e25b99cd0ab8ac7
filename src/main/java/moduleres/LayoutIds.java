package moduleres;

import com.torderio.china.ecollege.R;

/**
 * Layout ids of the basemodule bindings, valued from R.
 */
public final class LayoutIds {
    public static final int dialog_ad_view = R.layout.dialog_ad_view;
    public static final int dialog_bgc_read = R.layout.dialog_bgc_read;
    public static final int dialog_home_search_view = R.layout.dialog_home_search_view;
    public static final int item_download = R.layout.item_download;
}
