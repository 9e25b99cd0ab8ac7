package res;

import com.torderio.china.ecollege.R;

/**
 * Page transition animations, valued from R.
 */
public final class AnimRes {
    public static final int enter = R.anim.eos_in_from_left;
    public static final int exit = R.anim.eos_out_from_right;
}
