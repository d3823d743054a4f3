/*
 * Holds two fixed integer identifiers as public compile-time constants.
 */
package app.navigator;

public final class LayoutIds {

    public final static int firstId = 2131558859;
    public final static int secondId = 2131558860;
}
