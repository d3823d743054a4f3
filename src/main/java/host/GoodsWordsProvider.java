package host;

import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;

/**
 * The goods list screen as seen by its filter panels: it owns the search filter (GoodsWords) and
 * the panels ask it to change, apply or close the filter.
 */
public interface GoodsWordsProvider {
    /** The filter the list is searched with; panels edit it in place. */
    GoodsWords getGoodsWords();

    /** Opens or closes the filter panel; animate says whether to slide it. */
    void showScreen(boolean show, boolean animate);

    /** The filter was changed by a panel, so the list must load again. */
    void onScreenChanged();

    /** Clears all filter choices. */
    void resetScreen();

    /** Applies the filter choices and reloads the list. */
    void confirmScreen();

    /** Picks (or drops) a category for the filter. */
    void selectCategory(boolean selected, CateItem item, boolean apply);

    /** Drops the category choice made in the open category panel. */
    void cancelCateSelection();

    /** Shows the category sub panel for item, or goes back to the main panel. */
    void switchPanel(boolean open, CateItem item, boolean animate);

    /** Shows or hides the manufacturer panel. */
    void openManufacturerPanel(boolean open, boolean animate);
}
