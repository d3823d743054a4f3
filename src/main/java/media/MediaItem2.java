package media;

/**
 * A cell of the picture picker grid: a picked local picture (path) or the "+" add button.
 */
public class MediaItem2 {
    public boolean isAddButton;
    public String path;

    /**
     * Pass true for the add cell; path then stays null.
     */
    public MediaItem2(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    /**
     * isAddButton stays false.
     */
    public MediaItem2(String path) {
        this.path = path;
    }
}
