/*
 * Holds width and height sizes as public static ints, which any code can read or reassign.
 */
package app.config;

public class SizeConfig {
    public static int widthSmall = 120;
    public static int widthLarge = 355;
    public static int widthMedium = 120;
    public static int heightLarge = 355;
    public static int heightSmall = 240;
    public static int heightXLarge = 686;
    public static int heightMedium = 210;
    public static int heightMax = 750;
}
