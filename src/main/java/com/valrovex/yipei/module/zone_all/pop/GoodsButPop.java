/*
 * Popup that shows one Goods, passed as the first constructor argument, filling a label line and a
 * gift message from it once initView has bound both text views.
 */
package com.valrovex.yipei.module.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

public class GoodsButPop extends BaseXPopup {

    private Goods goods;

    private TextView labelText;

    private TextView msgText;

    public GoodsButPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void initParams(Object... objects) {
        super.initParams(objects);
        // The first argument must be a Goods, or this cast throws ClassCastException.
        goods = (Goods) objects[0];
    }

    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        // Both tests are substring checks that run one after the other, so a label such as "14"
        // also passes the "4" test.
        if(goods.getLabel().contains("4")) {
            labelText.setText("");
        }
        if(goods.getLabel().contains("17")) {
            labelText.setText("");
        }

        // The gift message is written only when non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(goods.getGiftDesc())) {
            msgText.setText(goods.getGiftDesc());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        labelText = findView(R.id.pop_but_label);
        msgText = findView(R.id.pop_but_msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_but_goods;
    }
}
