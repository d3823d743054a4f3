package callback;

import com.valrovex.yipei.module.product.screen.cate.CateGridViewHolder;

/** The category picker's selection state, asked and told by each grid cell. */
public interface CateSelectCallback {
    /**
     * Each cell asks this so it can draw its selected state.
     */
    boolean isSelected(int id);

    void onSelected(CateGridViewHolder holder, int id, String name);
}
