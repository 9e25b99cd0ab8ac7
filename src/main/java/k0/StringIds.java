package k0;

import com.torderio.china.ecollege.R;

/**
 * String ids, valued from R.
 */
public final class StringIds {
    public static final int ad_check_detail = R.string.check_the_details;
}
