package businessres;

/**
 * Drawable ids of the account and web view screens, valued from R.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int ic_back = com.torderio.china.ecollege.R.drawable.my_back_icon;
}
