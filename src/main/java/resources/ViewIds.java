/*
 * Gives R view ids the names callers use. Each constant holds the value of the R id on its right,
 * so a view found by the constant is the one laid out with that id, whatever the constant is
 * called.
 */
package resources;

import com.torderio.china.ecollege.R;

/**
 * View ids, valued from R.
 */
public final class ViewIds {
    public static final int detailsButton = R.id.title_text;
    public static final int closeButton = R.id.back_icon;
    public static final int coverImage = R.id.scan_icon;
    public static final int thumbnailImage = R.id.clear_icon;
    public static final int lockIcon = R.id.camera_icon;
    public static final int lockBadge = R.id.avatar_badge;
    public static final int lockTips = R.id.search_icon;
    public static final int tvMsg = R.id.tv_content;
}
