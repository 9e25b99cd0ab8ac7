/*
 * Holds two layout ids from R: the search dialog's view and the layout for toasts.
 */
package resources;

import com.torderio.china.ecollege.R;

/**
 * Layout ids, valued from R.
 */
public final class LayoutIds {
    public static final int dialog_home_search_view = R.layout.dialog_home_search_view;
    public static final int toast_layout = R.layout.layout_toast;
}
