/*
 * Holds one integer id, set in a static initializer, so it is not a compile-time constant.
 */
package resid;

public final class ColorIds {
    public static final int resId;

    static {
        resId = 2131099969;
    }
}
