package uires;

import com.torderio.china.ecollege.R;

/** Id resources that the soft-input adjusters use as view tag keys, valued from R. */
public final class IdRes {
    /** Tag key of a view that was torn down ("destory"), so the adjuster unbinds it. */
    public static final int destroyTag = R.id.destroy_tag;

    private IdRes() {
    }
}
