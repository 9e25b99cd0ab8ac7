package res;

import com.torderio.china.ecollege.R;

/**
 * Colour ids, valued from R.
 */
public final class ColorIds {
    public static final int GL_IMAGE_ERROR = R.color.gl_image_error;
    public static final int TITLE_SELECTED = R.color.ai_guide_title_selected;
}
