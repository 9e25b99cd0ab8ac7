package strings;

/**
 * String ids of the permission-denied dialog's buttons, valued from R.
 */
public final class PermissionDialogText {
    public static final int cancel = com.torderio.china.ecollege.R.string.cancel;
    public static final int settings = com.torderio.china.ecollege.R.string.setting;

    private PermissionDialogText() {
    }
}
