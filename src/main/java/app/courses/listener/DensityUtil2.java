package app.courses.listener;

import com.hp.torderio.utils.DensityUtils;

/** The course pages' name for {@link DensityUtils}: dp2px and dpToPx are its own. */
public final class DensityUtil2 extends DensityUtils {
    private DensityUtil2() {
    }
}
