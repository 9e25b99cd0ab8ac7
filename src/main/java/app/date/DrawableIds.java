/*
 * Holds one fixed integer identifier, named as a drawable resource.
 */
package app.date;

public final class DrawableIds {
    public static final int drawableResId = 2131493188;
}
