/*
 * Renders the flat BaseCartBean row list built by CartListView, choosing a layout from each row's
 * item type. Type 3 rows are group tag headers backed by a CartItem. Types 2 and 5 pass a whole
 * combination or bundle group to a custom view. Types 1 and 4 are normal goods and status-1 goods;
 * they share one layout and are filled by bindGoods. Type 100 is a divider. Header clear buttons
 * and normal-goods controls are registered as child clicks, while type-4 rows register none. Rows
 * are recycled, so each optional block in bindGoods sets visibility in both of its branches.
 */
package com.valrovex.yipei.main.cart.new_cart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ImageLoadHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.cart_bean.BaseCartBean;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.bean.goods.PlaceGoods;
import com.valrovex.yipei.main.cart.new_cart.cart_view.CartBaoView;
import com.valrovex.yipei.main.cart.new_cart.cart_view.CartListZhView;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;
import com.valrovex.yipei.tools.xx_tool.ListUtils;

import java.util.List;

public class CartNewAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {
    public CartNewAdpater(List<BaseCartBean> data) {
        super(data);
        // These type ids must match the BaseCartBean types produced in CartListView; types 1 and 4
        // share a layout and differ only in convert.
        addItemType(3, R.layout.item_cart_group);
        addItemType(1, R.layout.item_cart_goods_new);
        addItemType(4, R.layout.item_cart_goods_new);
        addItemType(2, R.layout.item_cart_goods_new_zh);
        addItemType(5, R.layout.item_cart_goods_new_bao);
        addItemType(100, R.layout.view_line_10dp);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseCartBean item) {
        switch (helper.getItemViewType()) {
            case 3: {  //标签
                helper.addOnClickListener(R.id.tv_btn_clear);
                CartItem data = (CartItem)item.baseBean;
                helper.setText(R.id.tv_tag,data.getTag());
                helper.setText(R.id.tv_info,data.getMsg());
                // The adapter's setGone(id, true) makes a view visible, so the clear button shows
                // only for the empty-tag header of the status-1 section and is hidden for every
                // other group.
                if("".equals(data.getTag())){
                    helper.setGone(R.id.tv_btn_clear,true);
                }else{
                    helper.setGone(R.id.tv_btn_clear,false);
                }
                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_info = helper.getView(R.id.tv_info);
                //颜色
                GradientDrawable myGrad = (GradientDrawable)tv_tag.getBackground().mutate();
                // Color.parseColor throws on a string it cannot parse; the catch then leaves the
                // drawable and text color as they were.
                try{
                    myGrad.setColor(Color.parseColor(data.getColor()));
                    tv_info.setTextColor(Color.parseColor(data.getColor()));
                }catch (Exception e){
                }
            }
            break;
            case 100: {  //分割线
            }
            break;
            case 2: { //组合
                CartListZhView view = (CartListZhView)helper.getView(R.id.cart_list_zhview);
                // The layout position is passed along with the group, so the combination view
                // knows which adapter row it is drawing.
                view.setData((CartItem) item.baseBean, helper.getLayoutPosition());
            }
            break;
            case 5: { //捆绑
                CartBaoView view = (CartBaoView)helper.getView(R.id.cart_bao_view);
                view.setData((CartItem) item.baseBean);
            }
            break;
            case 1: {  //正常商品
                // Child click ids are reported to the adapter's child-click listener, which is set
                // outside this class.
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add,R.id.ll_item,R.id.tv_delete);
                CartGoods cartGoods = (CartGoods) item.baseBean;
                // A selection value of 1 shows the checked icon; any other value shows the
                // unchecked icon.
                helper.setImageResource(R.id.check_0, cartGoods.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle);
                bindGoods(helper,cartGoods);
            }
            break;
            case 4: { //失效商品
                CartGoods cartGoods = (CartGoods) item.baseBean;
                // Status-1 goods always show as unchecked, have their quantity controls hidden and
                // register no child clicks.
                helper.setImageResource(R.id.check_0, R.drawable.icon_checkbox_cart_un);
                helper.setGone(R.id.ll_num,false);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                bindGoods(helper,cartGoods);
            }
            break;
            default:
                break;
        }
    }

    private void bindGoods(@NonNull BaseViewHolder helper,  CartGoods cartGoods) {
        GoodsXTabView tabsView = helper.getView(R.id.cart_tabs);
        GoodsXTabColorView tabsColorView = helper.getView(R.id.cart_tabs_color);
        tabsColorView.setTabs(cartGoods.getErp_tips());
        List<String> labels = tabsView.getCartLabels(cartGoods);
        ImageLoadHelper.loadDefault((ImageView) helper.getView(R.id.iv_img), cartGoods.getThumbnail());
        helper.setText(R.id.tv_name, cartGoods.getName());
        helper.setText(R.id.tv_company, cartGoods.getManufacturerName() + "");
        helper.setText(R.id.tv_model, cartGoods.getSpecification() + "");
        // A package count of zero or less is shown as 1.
        helper.setText(R.id.tv_zbz, (cartGoods.getPackages() > 0 ? cartGoods.getPackages() : 1) + "");
        helper.setText(R.id.tv_date, TextUtils.isEmpty(cartGoods.getExpirationDate()) ? "" : cartGoods.getExpirationDate() + "");
        // The price is computed for the current temporary quantity, so it follows quantity edits
        // once the row is rebound.
        helper.setText(R.id.tv_price, PriceFormatter.formatPriceWithUnit(cartGoods.getNumPrice(cartGoods.getCartTempNumber()), cartGoods.getUnit()));
        helper.setText(R.id.et_num_in, cartGoods.getCartTempNumber() + "");
        // The coupon marker is shown when coupons are not enabled for the goods.
        helper.setGone(R.id.is_yhj, !cartGoods.isCouponEnabled());

        // The purchase limit is shown only when it is positive and differs from the stock number:
        // a limit of 5 with stock 20 is shown, and a limit of 20 with stock 20 is hidden.
        if (cartGoods.getRestrictBuyNumber() > 0 && cartGoods.getRestrictBuyNumber() != cartGoods.getStockNum()) {
            helper.setGone(R.id.tv_xg, true);
            helper.setText(R.id.tv_xg, "" + cartGoods.getRestrictBuyNumber());
        } else {
            helper.setGone(R.id.tv_xg, false);
        }
        if (cartGoods.getIsUpdateNumber() == 1) {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }
        // This activity line appears only for basket type 4 goods that carry a message.
        if(cartGoods.getBasketType() == 4 &&  !TextUtils.isEmpty(cartGoods.getMsg())){
            helper.setGone(R.id.ll_activit_jtj, true);
            helper.setText(R.id.tv_activit_name_jtj, "");
            helper.setText(R.id.tv_activit_info_jtj, cartGoods.getMsg());
        }else{
            helper.setGone(R.id.ll_activit_jtj, false);
        }
        if (cartGoods.getVogueRule() != null) {
            helper.setGone(R.id.ll_activit_bpj, true);
            helper.setText(R.id.tv_activit_name_bpj, "");
            helper.setText(R.id.tv_activit_info_bpj, cartGoods.getVogueRule().getMsg());
        } else {
            helper.setGone(R.id.ll_activit_bpj, false);
        }
        // Only the first gift is displayed. Its total is quantity times gift price, so 2 gifts at
        // 3.5 are formatted from 7.0.
        if (cartGoods.getGiftGoodsViews() != null && cartGoods.getGiftGoodsViews().size() > 0) {
            helper.setGone(R.id.ll_activit, true);
            // The activity name is set only when the labels contain "17" or "4".
            if (labels.contains("17") ) {
                helper.setText(R.id.tv_activit_name, "");
            } else if(  labels.contains("4") ) {
                helper.setText(R.id.tv_activit_name, "");
            }
            PlaceGoods.GiftGoods giftGoods = cartGoods.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info, giftGoods.getRemark());
            if (giftGoods.getGiveawayQuantity()>0){
                helper.setGone(R.id.ll_zp, true);
                helper.setText(R.id.tv_zp_name, giftGoods.getName());
                helper.setText(R.id.tv_zp_num, giftGoods.getGiveawayQuantity()+"");
                helper.setText(R.id.tv_zp_price, PriceFormatter.format(giftGoods.getGiveawayQuantity()*giftGoods.getGiftPrice()));
            }else{
                helper.setGone(R.id.ll_zp, false);
            }

        } else {
            helper.setGone(R.id.ll_zp, false);
            helper.setGone(R.id.ll_activit, false);
        }
        // 报价
        LinearLayout ll_bc = helper.getView(R.id.ll_bc);
        // Recycled rows keep child views from earlier goods, so the container is emptied on every
        // bind before one view per MultiPrice entry is added.
        if(ListUtils.isEmpty(cartGoods.getMultiPrice())){
            ll_bc.setVisibility(View.GONE);
            ll_bc.removeAllViews();
        }else{
            ll_bc.setVisibility(View.VISIBLE);
            ll_bc.removeAllViews();
            for(int i = 0; i < cartGoods.getMultiPrice().size(); i++){
                View qitem= createPriceView(cartGoods.getMultiPrice().get(i));
                ll_bc.addView(qitem);
            }
        }
    }

    /**
     * Inflates one price-tier row showing the tier title, the formatted price and the tier
     * quantity.
     */
    private View createPriceView( CartGoods.MultiPrice multiPrice){
        View v = View.inflate(mContext, R.layout.view_cart_ptj,null);
        TextView tv_tjmc = v.findViewById(R.id.tv_tjmc);
        TextView tv_tj = v.findViewById(R.id.tv_tj);
        TextView tv_tjsl = v.findViewById(R.id.tv_tjsl);

        tv_tjmc.setText(multiPrice.getTitle());
        tv_tj.setText(PriceFormatter.format(multiPrice.getPrice()));
        tv_tjsl.setText(multiPrice.getNumber()+"");

        return v;
    }

}
