/*
 * Seven image ids from R, taken from both mipmap and drawable: placeholder and error images, the
 * launcher icon exposed as smallIcon, a loading drawable, and three background ids.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * Default image ids, valued from R.
 */
public final class DefaultImageRes {
    public static final int DEFAULT_PLACEHOLDER_IMAGE = R.mipmap.placeholder;
    public static final int DEFAULT_ERROR_IMAGE = R.drawable.error;
    public static final int smallIcon = R.mipmap.ic_launcher;
    public static final int LOADING_GIF = R.drawable.loading;
    public static final int SELECTED_NODE_BG = R.drawable.bg_ai_guide_node_selected;
    public static final int SELECTED_TIME_BG = R.drawable.bg_ai_guide_time_selected;
    public static final int NORMAL_TIME_BG = R.drawable.bg_ai_guide_time_normal;
}
