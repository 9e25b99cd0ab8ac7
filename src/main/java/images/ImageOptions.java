package images;

import com.torderio.elearning.R;

/** Images the share dialogs fall back on, valued from R. */
public final class ImageOptions {
    private ImageOptions() {
    }

    public static final int defaultThumb = R.drawable.default_thumb;
}
