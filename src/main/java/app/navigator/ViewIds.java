/*
 * Holds three fixed integer identifiers as public compile-time constants.
 */
package app.navigator;

public final class ViewIds {

    public final static int firstId = 2131362468;
    public final static int secondId = 2131363287;
    public final static int thirdId = 2131363450;
}
