/*
 * Shows the goods of an order in the shared goods list of BaseGoodsListFragment, filling its hooks
 * for OrderGoods. Those hooks bind rows, load images, add a product to the cart and open its
 * detail page. showGoods widens the typed list to List<Object> before handing it to setGoods. The
 * hooks then check each entry with instanceof, so entries of other types get the add button hidden
 * and their clicks ignored.
 */
package com.valrovex.yipei.module.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.OrderGoods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.fragments.BaseGoodsListFragment;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class OrderGoodsFragment extends BaseGoodsListFragment {

    /**
     * Builds the fragment with an empty argument bundle; goods arrive later through showGoods.
     */
    public static OrderGoodsFragment newInstance() {
        Bundle args = new Bundle();
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAddClick(Object goods) {
        if (goods instanceof OrderGoods) {
            final OrderGoods goodsInfo = (OrderGoods) goods;
            // Adds the same quantity that was ordered for this product, and the result is reported
            // only as a toast.
            ApiRequests.addCart(goodsInfo.getId(), goodsInfo.getQuantity(), 1).submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onError(ERR error) {
                    ToastUtil.logInfo(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> responseData) {
                    // Only the response code "000000" counts as success; any other code shows the
                    // server's message, and a transport error shows a toast of its own.
                    if (responseData.getCode().equals("000000")) {
                        ToastUtil.logInfo(getContext(), "");
                    } else {
                        ToastUtil.logInfo(getContext(), responseData.getMessage());
                    }
                }
            });

        }
    }

    public void showGoods(List<OrderGoods> goods) {
        List<Object> list = new ArrayList<>();
        // Copies each entry so the list matches the List<Object> parameter of setGoods; the
        // caller's list is left unchanged.
        for (OrderGoods bean : goods) {
            list.add(bean);
        }
        setGoods(list);
    }

    @Override
    public void loadImage(ImageView imageView, Object goods) {
        if (goods instanceof OrderGoods) {
            OrderGoods bean = (OrderGoods) goods;
            ImageLoadHelper.loadDefault(imageView, bean.getPicture());
        }
    }

    @Override
    public void bindItem(GoodsViewHolder vh, Object goods) {
        if (goods instanceof OrderGoods) {
            OrderGoods item = (OrderGoods) goods;
            ImageLoadHelper.loadDefault(vh.icon, item.getPicture());


            vh.ivBtnAdd.setVisibility(View.VISIBLE);
            vh.tvName.setText(item.getName());
            vh.tvCompany.setText(item.getManufacturerName());
            vh.tvModel.setText("" + item.getSpecification());
            // A null or empty expiration time leaves the date blank; otherwise
            // DateUtil.formatSecondsString formats the value.
            if (TextUtils.isEmpty(item.getExpirationTime())) {
                vh.tvDate.setText("");
            } else {
                vh.tvDate.setText("" + DateUtil.formatSecondsString(item.getExpirationTime()));
            }


            vh.tvMoney.setText(PriceFormatter.format(item.getSellingPrice()));
            vh.tvGoodsNum.setText("" + item.getQuantity());
            // Only the first giveaway is shown, and only when the list exists, is non-empty and
            // that gift's count is above zero. For example, a first gift with count 0 hides the
            // gift row even if later gifts have counts.
            if (item.getGiveaways() != null && item.getGiveaways().size() > 0 && item.getGiveaways().get(0).getGiftNumber() > 0) {
                vh.ivZpTop.setVisibility(View.VISIBLE);
                vh.llZp.setVisibility(View.VISIBLE);
                OrderGoods.GiveView giveView = item.getGiveaways().get(0);
                vh.tvZpName.setText(giveView.getGiftName());
                vh.tvZpNum.setText("" + giveView.getGiftNumber());
                vh.tvZpPrice.setText("");
            } else {
                vh.ivZpTop.setVisibility(View.GONE);
                vh.llZp.setVisibility(View.GONE);
            }
        } else {
            // For entries that are not OrderGoods, only the add button is changed.
            vh.ivBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(Object goods) {
        // Opens the detail page by product id; clicks on other entry types do nothing.
        if (goods instanceof OrderGoods) {
            OrderGoods item = (OrderGoods) goods;
            GoodsDetailActivity.start(getContext(), item.getId());
        }
    }
}
