package drawables;

import com.torderio.china.ecollege.R;

/** Drawable ids read by the JS bridge. */
public final class DrawableIds {
    public static final int errorPlaceholder = R.mipmap.web_error_placeholder;

    private DrawableIds() {
    }
}
