/*
 * Holds one integer id, set in a static block rather than inlined as a constant.
 */
package resid;

public final class StringIds {
    public static final int resId;

    static {
        resId = 2131886856;
    }
}
