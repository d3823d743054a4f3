/*
 * Multi-type adapter for a cart list of BaseCartBean rows, where the row's view type chooses both
 * the layout and what baseBean holds: type 21 carries a CartGoods, while types 23 and 24 carry a
 * CartItem. convert switches on the type. It calls bindGoods for goods rows, builds gift rows by
 * hand for type 23, and for type 24 fills a nested RecyclerView through CartGiftAdapter. Goods-row
 * controls and the pool's add button are registered as child clicks for whoever owns this adapter.
 * The pool's expand toggle gets its own listener that writes straight to CartManager.
 */
package com.valrovex.yipei.main.cart.new_cart.cart_view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.cart_bean.BaseCartBean;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.common.CartZhBean;
import com.valrovex.yipei.bean.common.CartZhInfoBean;
import com.valrovex.yipei.bean.common.CartZhLyoutBean;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.bean.goods.PlaceGoods;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import app.api.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

import cart.CartManager;

public class CartListZhAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {

    public CartListZhAdpater(List<BaseCartBean> data) {
        super(data);
        // 21: goods row, 23: gift list, 24: selectable gift pool
        addItemType(21, R.layout.item_cart_goods_new);
        addItemType(23, R.layout.item_cart_goods_new_zh_zp2);
        addItemType(24, R.layout.item_cart_goods_new_zh_zp_lyout);
    }

    /**
     * Inflates one read-only gift row for a type 23 item. The gift's price string is used both as
     * display text and to decide whether the price is shown at all.
     */
    private View createGiftView(CartZhBean goodsGift) {

        View view = View.inflate(mContext, R.layout.item_cart_goods_new_zh_zp2_item, null);

        TextView nameView = view.findViewById(R.id.cart_zp_text);
        TextView numView = view.findViewById(R.id.cart_zp_num);
        TextView priceView = view.findViewById(R.id.cart_zp_price);

        nameView.setText(goodsGift.name);
        numView.setText("x" + goodsGift.number);
        priceView.setText(PriceFormatter.format(goodsGift.price));
        String remarkWithNum = goodsGift.price;
        if (remarkWithNum != null){
            // A price that is not numeric is treated as zero and hidden.
            double priceValue = 0;
            try {
                priceValue = Double.parseDouble(remarkWithNum);
            } catch (NumberFormatException e) {
                priceValue = 0;
            }
            // Only a strictly positive price stays visible. "2.5" is shown, while "0", "-1" and
            // null are hidden.
            if (priceValue > 0){
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }
        } else {
            priceView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds one line of a goods' multi-price breakdown: title, formatted price and "x" count.
     */
    private View createMultiPriceView(CartGoods.MultiPrice multiPrice){

        View view = View.inflate(mContext, R.layout.view_cart_ptj, null);
        TextView tvTjMc = view.findViewById(R.id.tv_tjmc);
        TextView tvTj = view.findViewById(R.id.tv_tj);
        TextView tvTjNum = view.findViewById(R.id.tv_tjsl);

        tvTjMc.setText(multiPrice.getTitle());
        tvTj.setText(PriceFormatter.format(multiPrice.getPrice()));
        tvTjNum.setText( "x" + multiPrice.getNumber());

        return view;
    }

    private void bindGoods(BaseViewHolder viewHolder, CartGoods cartGoods) {
        GoodsXTabView cartTabs = viewHolder.getView(R.id.cart_tabs);
        GoodsXTabColorView cartTabsColor = viewHolder.getView(R.id.cart_tabs_color);
        // The returned label codes are kept because the activity block below picks its title from
        // them.
        List<String> tabs = cartTabs.getCartLabels(cartGoods);
        cartTabsColor.setTabs(cartGoods.getErp_tips());

        ImageLoadHelper.loadImage((ImageView) viewHolder.getView(R.id.iv_img), cartGoods.getThumbnail());

        viewHolder.setText(R.id.tv_name, cartGoods.getName());
        viewHolder.setText(R.id.tv_company, "厂家:" + cartGoods.getManufacturerName());
        viewHolder.setText(R.id.tv_model, "规格:" + cartGoods.getSpecification());
        // A package size of zero or less is shown as 1. For example, packages 0 gives "中包装：1".
        viewHolder.setText(R.id.tv_zbz, "中包装：" + (cartGoods.getPackages() > 0 ? cartGoods.getPackages() : 1));
        viewHolder.setText(R.id.tv_date, TextUtils.isEmpty(cartGoods.getExpirationDate()) ? "效期：无" : "效期：" + cartGoods.getExpirationDate());
        viewHolder.setText(R.id.tv_price, PriceFormatter.format(cartGoods.getNumPrice(cartGoods.getCartTempNumber())));
        viewHolder.setText(R.id.et_num_in, cartGoods.getCartTempNumber() + "");
        // The limit line appears only when a positive limit differs from stock. Limit 10 with
        // stock 10 hides it, and limit 5 with stock 10 shows "限购：5".
        if (cartGoods.getRestrictBuyNumber() > 0 && cartGoods.getRestrictBuyNumber() != cartGoods.getStockNum()) {
            viewHolder.setGone(R.id.tv_xg, true);
            viewHolder.setText(R.id.tv_xg, "限购：" + cartGoods.getRestrictBuyNumber());
        } else {
            viewHolder.setGone(R.id.tv_xg, false);
        }

        // Only isUpdateNumber == 1 gets the active stepper icons; any other value shows the
        // disabled ones.
        if (cartGoods.getIsUpdateNumber() == 1) {
            viewHolder.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            viewHolder.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            viewHolder.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            viewHolder.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }
        // The tiered-price block needs both basket type 4 and a non-empty message.
        if (cartGoods.getBasketType() == 4 && !TextUtils.isEmpty(cartGoods.getMsg())) {
            viewHolder.setGone(R.id.ll_activit_jtj, true);
            viewHolder.setText(R.id.tv_activit_name_jtj, "阶梯价");
            viewHolder.setText(R.id.tv_activit_info_jtj, cartGoods.getMsg());
        } else {
            viewHolder.setGone(R.id.ll_activit_jtj, false);
        }


        if (cartGoods.getVogueRule() != null){
            viewHolder.setGone(R.id.ll_activit_bpj, true);
            viewHolder.setText(R.id.tv_activit_name_bpj, "爆品金");
            viewHolder.setText(R.id.tv_activit_info_bpj, cartGoods.getVogueRule().getMsg());
        } else {
            viewHolder.setGone(R.id.ll_activit_bpj, false);
        }

        if (cartGoods.getGiftGoodsViews() != null && cartGoods.getGiftGoodsViews().size() > 0) {
            viewHolder.setGone(R.id.ll_activit, true);
            // Code "17" is checked before "4", so goods carrying both labels show "换购".
            if (tabs.contains("17")) {
                viewHolder.setText(R.id.tv_activit_name, "换购");
            } else if (tabs.contains("4")) {
                viewHolder.setText(R.id.tv_activit_name, "买赠");
            }
            // Only the first entry of the gift list feeds the activity text and the gift line.
            PlaceGoods.GiftGoods giftGoods = (PlaceGoods.GiftGoods) cartGoods.getGiftGoodsViews().get(0);
            viewHolder.setText(R.id.tv_activit_info, giftGoods.getRemark());
            if (giftGoods.getGiveawayQuantity() > 0) {
                viewHolder.setGone(R.id.ll_zp, true);
                viewHolder.setText(R.id.tv_zp_name, giftGoods.getName());
                viewHolder.setText(R.id.tv_zp_num, "X" + giftGoods.getGiveawayQuantity());
                // The gift line price is the giveaway quantity times the unit gift price. For
                // example, 2 at 3.5 shows the formatted value of 7.0.
                viewHolder.setText(R.id.tv_zp_price, PriceFormatter.format(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
            } else {
                viewHolder.setGone(R.id.ll_zp, false);
            }
        } else {
            viewHolder.setGone(R.id.ll_zp, false);
            viewHolder.setGone(R.id.ll_activit, false);
        }

        LinearLayout llMultiPrice = viewHolder.getView(R.id.ll_bc);

        if (ListUtils.isEmpty(cartGoods.getMultiPrice())){
            llMultiPrice.setVisibility(View.GONE);
            // The container is cleared in both branches because a recycled holder may still hold
            // rows from an earlier goods.
            llMultiPrice.removeAllViews();
        } else {
            llMultiPrice.setVisibility(View.VISIBLE);
            // Old rows are removed before adding, so rebinding does not duplicate the breakdown
            // lines.
            llMultiPrice.removeAllViews();
            for (int i = 0; i < cartGoods.getMultiPrice().size(); i++) {
                llMultiPrice.addView(createMultiPriceView((CartGoods.MultiPrice) cartGoods.getMultiPrice().get(i)));
            }
        }

    }

    private void bindGiftList(BaseViewHolder helper, List<CartZhInfoBean> list) {
        // A new CartGiftAdapter is made on every bind, so the nested list always reflects the list
        // passed in.
        CartGiftAdapter goodsAdapter = new CartGiftAdapter(list);
        RecyclerView goodsReList = ((RecyclerView) helper.getView(R.id.cart_zp_re));
        goodsReList.setAdapter(goodsAdapter);
        goodsReList.setLayoutManager(new LinearLayoutManager(mContext));
        // Turning off nested scrolling lets the inner list take its full height inside the outer
        // list instead of scrolling on its own.
        goodsReList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseCartBean item) {

        // The view type here is the one matched to a layout in the constructor, so each case can
        // safely cast baseBean to the type its layout expects.
        switch (helper.getItemViewType()) {
            case 21: {
                bindGoods(helper, (CartGoods) item.baseBean);
                // These child clicks go to the item-child click listener registered on this
                // adapter by its owner, not to handlers in this class.
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add);
                // Only selection == 1 shows the checked icon.
                helper.setImageResource(R.id.check_0, ((CartGoods) item.baseBean).getSelection() == 1 ?
                        (R.drawable.icon_checkbox_regist_h)
                        : (R.drawable.icon_checkbox_cart_un));
                break;
            }
            case 23: {

                List<CartZhBean> giftList = ((CartItem) item.baseBean).getGiftList();
                LinearLayout goodsLayout = helper.getView(R.id.cart_zp_lyout);
                // Old gift rows are removed first, so a recycled holder shows only this item's
                // gifts.
                goodsLayout.removeAllViews();
                for (int i = 0; i < giftList.size(); i++) {
                    goodsLayout.addView(createGiftView(giftList.get(i)));
                }

                break;
            }
            case 24: {

                helper.addOnClickListener(R.id.cart_zp_add, R.id.cart_zp_but_lyout);
                final CartItem cartItem = (CartItem) item.baseBean;

                final CartZhLyoutBean pool = cartItem.getGiftPool();
                // The pool's threshold text is used directly as the row title.
                helper.setText(R.id.cart_zp_name, pool.threshold);

                List<CartZhInfoBean> giftList = new ArrayList<>();

                LinearLayout swLay = (LinearLayout) helper.getView(R.id.cart_zp_but_lyout);

                swLay.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // The open state is flipped on the shared pool object. The list is redrawn
                        // only through the CartManager calls that follow, not by this row.
                        pool.openStatus = pool.openStatus == 1 ? 0 : 1;
                        CartManager.updateGiftPool(cartItem);
                        CartManager.refreshCart();
                    }
                });

                // With no gifts or a single gift there is nothing to fold, so the whole list is
                // shown as is and the toggle is hidden.
                if (ListUtils.isEmpty(pool.poolInfo) || pool.poolInfo.size() <= 1) {
                    giftList = pool.poolInfo;
                    swLay.setVisibility(View.GONE);
                } else {
                    swLay.setVisibility(View.VISIBLE);
                    if (pool.openStatus != 1) {
                        // collapsed: show only the first selected gift
                        for (int i = 0; i < pool.poolInfo.size(); i++) {
                            if (pool.poolInfo.get(i).select == 1) {
                                giftList.add(pool.poolInfo.get(i));
                                break;
                            }
                        }
                        helper.setText(R.id.cart_zp_but_text, "展开");
                        helper.setImageResource(R.id.cart_zp_but_img, R.drawable.ic_screen_down);

                    } else {
                        // When open, the pool's own list is passed to the nested adapter without
                        // copying.
                        giftList = pool.poolInfo;
                        helper.setText(R.id.cart_zp_but_text, "收起");
                        helper.setImageResource(R.id.cart_zp_but_img, R.drawable.ic_screen_up);

                    }
                }

                bindGiftList(helper, giftList);

                break;
            }
        }


    }


}
