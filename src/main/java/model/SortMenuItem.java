package model;

/** One tab of a SortScreenMenu. */
public class SortMenuItem {
    public String title;
    /** The tab sorts both ways: tapping it again flips the direction. */
    public boolean hasArrow;
    /** The tab starts out selected. */
    public boolean selected;

    /**
     * Shortcut for an unselected tab; use the three-argument form to select a tab at start.
     */
    public static SortMenuItem create(String title, boolean hasArrow) {
        return create(title, hasArrow, false);
    }

    public static SortMenuItem create(String title, boolean hasArrow, boolean selected) {
        SortMenuItem item = new SortMenuItem();
        item.title = title;
        item.hasArrow = hasArrow;
        item.selected = selected;
        return item;
    }
}
