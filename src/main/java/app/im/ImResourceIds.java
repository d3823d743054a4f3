/*
 * Holds four integer resource identifiers, assigned in a static block so they are not compile-time
 * constants inlined by callers.
 */
package app.im;

public final class ImResourceIds {
    public static final int RES_7F0D0187;
    public static final int RES_7F0D0188;
    public static final int RES_7F0D018A;
    public static final int RES_7F0D031A;

    static {
        RES_7F0D0187 = 2131558791;
        RES_7F0D0188 = 2131558792;
        RES_7F0D018A = 2131558794;
        RES_7F0D031A = 2131559194;
    }
}
