package com.torderio.elearning;

/** Colour ids that the comment pages read, valued from R. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int audit_passed_text = R.color.audit_passed_text;
    public static final int audit_failed_text = R.color.audit_failed_text;
    public static final int audit_pending_text = R.color.audit_pending_text;
    public static final int linkColor = R.color.comment_link_text;
}
