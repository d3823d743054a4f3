/*
 * Shows up to three goods of one combination-sale entry in a three-column list that never starts a
 * load of its own. Its data is pushed in from outside through the base list view's finish-load
 * calls. Each cell shows the image, name, specification, selling price and retail price, with a
 * "¥" prefix on both prices. The detail button is registered as a child click, so the owning
 * screen's adapter listener decides what a tap does.
 */
package com.valrovex.yipei.module.relation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.api.ImageLoadHelper;

import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.load.RefreshLoadMutual;
import com.valrovex.yipei.base.new_list.YygBaseListView;
import com.valrovex.yipei.bean.common.RelationGoodList;

public class GoodsListItemView extends YygBaseListView {
    public GoodsListItemView(Context context) {
        super(context);
    }

    public GoodsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadPage(int newPage) {

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.re_item_relation;
    }

    @Override
    public void bindItem(BaseRvViewHolder holder, int position) {
        RelationGoodList goods = (RelationGoodList) getItem(position);
        ImageLoadHelper.loadDefault((ImageView) holder.getView(R.id.item_list_rel_itimg), goods.img);
        holder.setText(R.id.item_list_rel_title, goods.name);
        holder.setText(R.id.item_list_rel_detailed, goods.specification);
        holder.setText(R.id.item_list_rel_price, "¥" + goods.sellingPrice);
        holder.setText(R.id.item_list_rel_yhprice, "¥" + goods.retailPrice);
        holder.addOnClickListener(R.id.item_list_go_xq);
    }

    @Override
    protected int getColumn() {
        return 3;
    }

    /**
     * Loading on start is off because the items come from the parent row's data rather than from a
     * request.
     */
    @Override
    protected boolean isLoadOnStart() {
        return false;
    }

    /**
     * Caps the rows at three: with five goods three show, and with two goods both show.
     */
    @Override
    public int getItemCount() {
        return getAllData().size() > 3 ? 3 : getAllData().size();
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        // Swaps in a loader only to supply the goods-specific empty layout.
        setLoad(new RefreshLoadMutual() {
            @Override
            public int getEmptyLayoutId() {
                return R.layout.layout_list_goods_empty;
            }
        });
    }
}
