package res;

import com.torderio.china.ecollege.R;

/**
 * Drawable ids read by the share thumbnails, valued from R.
 */
public final class DrawableIds {
    public static final int avatarLoadFailed = R.mipmap.adviser_head_default;

    private DrawableIds() {
    }
}
