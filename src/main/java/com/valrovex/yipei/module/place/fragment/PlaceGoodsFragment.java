/*
 * Binds PlaceGoods items into the rows and images of BaseGoodsListFragment. setExpanded switches
 * the base list's grid mode, and a tap opens the goods detail by id. Adding to the cart is not
 * offered: onAddClick does nothing and each row hides its add button.
 */
package com.valrovex.yipei.module.place.fragment;

import android.view.View;
import android.widget.ImageView;

import app.api.ImageLoadHelper;

import com.valrovex.yipei.bean.goods.PlaceGoods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.fragments.BaseGoodsListFragment;

/**
 * Goods of the order being confirmed (OrderSureActivity): folded to a row of pictures, or unfolded
 * to one row per goods with its price, quantity and first gift.
 */
public class PlaceGoodsFragment extends BaseGoodsListFragment {

    public static PlaceGoodsFragment newInstance() {
        return new PlaceGoodsFragment();
    }

    public void setExpanded(boolean expanded) {
        // expanded is passed unchanged as the grid-mode flag.
        setGridMode(expanded);
    }

    @Override
    public void onAddClick(Object goods) {
    }

    @Override
    public void loadImage(ImageView imageView, Object goods) {
        // Only the thumbnail is read for the picture-only display.
        ImageLoadHelper.loadDefault(imageView, ((PlaceGoods) goods).getThumbnail());
    }

    @Override
    public void bindItem(GoodsViewHolder vh, Object goods) {
        PlaceGoods item = (PlaceGoods) goods;
        ImageLoadHelper.loadDefault(vh.icon, item.getThumbnail());
        vh.ivBtnAdd.setVisibility(View.GONE);
        vh.tvName.setText(item.getName());
        vh.tvCompany.setText(item.getManufacturerName());
        vh.tvModel.setText(item.getSpecification());
        vh.tvDate.setText(item.getExpirationDate());
        vh.tvMoney.setText(PriceFormatter.format(item.getPrice()));
        // The cart quantity is shown as a plain number, so 3 becomes "3".
        vh.tvGoodsNum.setText("" + item.getCartNumber());
        // A null or empty gift list hides both the gift badge and the gift row.
        boolean gift = item.getGiftGoodsViews() != null && !item.getGiftGoodsViews().isEmpty();
        vh.ivZpTop.setVisibility(gift ? View.VISIBLE : View.GONE);
        vh.llZp.setVisibility(gift ? View.VISIBLE : View.GONE);
        if (gift) {
            // Only the first gift is shown, however many the goods carry.
            PlaceGoods.GiftGoods g = item.getGiftGoodsViews().get(0);
            vh.tvZpName.setText(g.getName());
            vh.tvZpNum.setText("" + g.getGiveawayQuantity());
            vh.tvZpPrice.setText(PriceFormatter.format(g.getGiftPrice()));
        }
    }

    @Override
    public void onItemClick(Object goods) {
        GoodsDetailActivity.start(getContext(), ((PlaceGoods) goods).getId());
    }
}
