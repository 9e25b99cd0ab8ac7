/*
 * Read-only record of one scan result: a primary and a secondary class plus static and public
 * flags, exposed only through getters.
 */
package app.scan;

public class ClassScanResult {
    private boolean isStatic;

    private boolean isPublic;

    private Class<?> primaryClass;

    private Class<?> secondaryClass;

    public Class<?> getPrimaryClass() {
        return primaryClass;
    }

    public Class<?> getSecondaryClass() {
        return secondaryClass;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
