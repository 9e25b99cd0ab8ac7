package businessres;

/**
 * Layout ids of the account screens, valued from R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_register = com.torderio.china.ecollege.R.layout.activity_register;
    public static final int activity_password = com.torderio.china.ecollege.R.layout.activity_password;
    public static final int activity_web_view = com.torderio.china.ecollege.R.layout.activity_web_view;
}
