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
}
