/*
 * Holds two integer ids, both assigned in the static initializer when the class loads.
 */
package resid;

public final class DrawableIds {
    public static final int firstResId;

    public static final int secondResId;

    static {
        firstResId = 2131232133;
        secondResId = 2131232135;
    }
}
