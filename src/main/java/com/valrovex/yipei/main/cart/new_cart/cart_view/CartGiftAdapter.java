/*
 * Lists the gifts of one gift pool for a nested RecyclerView. Each row shows picture, name, count,
 * formatted gift price and a check mark taken from the gift's select flag. Tapping the check mark
 * passes that gift to CartManager.toggleGift; the adapter does not change the flag or the image
 * itself.
 */
package com.valrovex.yipei.main.cart.new_cart.cart_view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CartZhInfoBean;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import app.api.ImageLoadHelper;

import java.util.List;

import cart.CartManager;

public class CartGiftAdapter extends BaseQuickAdapter<CartZhInfoBean, BaseViewHolder> {


    public CartGiftAdapter(@Nullable List<CartZhInfoBean> data) {
        super(R.layout.item_cart_goods_new_zh_zp_lyout_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartZhInfoBean item) {

        ImageLoadHelper.loadImage((ImageView) helper.getView(R.id.cart_zpitem_img), item.picture);

        helper.setText(R.id.cart_zpitem_name, item.name);
        // The count is shown with an "x" prefix, so a number of 3 reads "x3".
        helper.setText(R.id.cart_zpitem_num, "x" + item.number);
        helper.setText(R.id.cart_zpitem_price, PriceFormatter.format(item.giftPrice));
        // Only select == 1 counts as checked; any other value shows the unchecked icon.
        helper.setImageResource(R.id.cart_zpitem_check, item.select == 1 ? R.drawable.icon_cart_zp_check_ok : R.drawable.icon_cart_zp_check_no);
        // A new listener is set on every bind, so a recycled row always acts on the gift it
        // currently shows.
        helper.getView(R.id.cart_zpitem_check).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The image stays as it is until the list is bound again with updated data.
                CartManager.toggleGift(item);
            }
        });

    }

}
