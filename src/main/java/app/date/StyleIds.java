/*
 * Holds one fixed integer identifier, named as a style resource.
 */
package app.date;

public final class StyleIds {
    public static final int styleResId = 2131821102;
}
