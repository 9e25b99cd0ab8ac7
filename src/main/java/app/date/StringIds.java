/*
 * Holds two fixed integer identifiers, named as string resources.
 */
package app.date;

public final class StringIds {
    public static final int titleResId = 2131296551;

    public static final int messageResId = 2131296738;
}
