package k0;

import com.torderio.china.ecollege.R;

/**
 * Style ids, valued from R.
 */
public final class StyleIds {
    public static final int MdDialogBg = R.style.MdDialogBg;
}
