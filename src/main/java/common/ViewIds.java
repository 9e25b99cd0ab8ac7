package common;

import com.torderio.china.ecollege.R;

/** View ids that the home guide looks up, valued from R. */
public final class ViewIds {
    /** A host view the guide overlay is put into; without it the overlay goes over the content. */
    public static final int guideContainer = R.id.guide_container;

    private ViewIds() {
    }
}
