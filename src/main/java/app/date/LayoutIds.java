/*
 * Holds one fixed integer identifier, named as a layout resource.
 */
package app.date;

public final class LayoutIds {
    public static final int layoutResId = 2131231300;
}
