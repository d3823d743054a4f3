/*
 * Holds a single integer id, assigned once when the class is initialized.
 */
package resid;

public final class LayoutIds {
    public static final int resId;

    static {
        resId = 2131559230;
    }
}
