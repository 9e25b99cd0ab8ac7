/*
 * Six animation ids from R in enter and exit pairs; enter and exit are the same two animations
 * that Anim exposes as fragmentEnter and fragmentExit.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * Page transition animations, valued from R.
 */
public final class AnimRes {
    public static final int enter = R.anim.eos_in_from_left;
    public static final int exit = R.anim.eos_out_from_right;
    public static final int enterFromBottom = R.anim.web_slide_in_bottom;
    public static final int exitToBottom = R.anim.web_slide_out_bottom;
    public static final int enterFromRight = R.anim.web_slide_in_right;
    public static final int exitToLeft = R.anim.web_slide_out_left;
}
