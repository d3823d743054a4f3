/*
 * Binds two row kinds chosen by view type: type 1 puts the item's title in tv_name, and type 2
 * treats the item as a HuntNewItem and shows its highLight text parsed with Html.fromHtml, so
 * markup in that text shows as styled text in tv_content.
 */
package com.valrovex.yipei.module.hunt_list.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.hunt_bean.HuntNewItem;
import com.valrovex.yipei.bean.hunt_bean.HuntNewRootBean;

public class HintNewAdapter extends BaseMultiItemQuickAdapter<HuntNewRootBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, HuntNewRootBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_name, item.title);
                break;
            case 2:
                // Type 2 rows must hold HuntNewItem instances, or this cast throws
                // ClassCastException.
                HuntNewItem item1 = (HuntNewItem) item;
                TextView textView = helper.getView(R.id.tv_content);
                textView.setText(Html.fromHtml(item1.highLight));
                break;
        }
    }

    protected HintNewAdapter() {
        super(null);
    }
}
