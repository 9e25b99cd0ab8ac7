package res;

import com.torderio.china.ecollege.R;

/**
 * Fragment transition animations, valued from R.
 */
public final class Anim {
    public static final int fragmentEnter = R.anim.eos_in_from_left;
    public static final int fragmentExit = R.anim.eos_out_from_right;
}
