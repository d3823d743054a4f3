/*
 * Binds each OrderItem to an item_order_group_child row of an order list. Each row shows a goods
 * count, the order number, the formatted payable amount, up to three goods thumbnails and a set of
 * action buttons. Button visibility follows the order's payment, status and payment method. All
 * work happens in convert, which BaseQuickAdapter calls once per row. Taps on the action buttons
 * and the scan view are registered as child clicks, so the host handles them through the adapter's
 * item-child click listener and reads the row position there.
 */
package com.valrovex.yipei.module.order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.api.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.OrderItem;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    public OrderGroupAdapter(@Nullable List<OrderItem> data) {
        super(R.layout.item_order_group_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        // setGone(id, true) shows the view and false removes it, so the goods block is shown only
        // when the order lists goods ids.
        helper.setGone(R.id.ll_order_lyout, !ListUtils.isEmpty(item.getGoodsIds()));
        helper.setText(R.id.tv_time, item.getCreateTime() + "");
        // A null or empty id list counts as zero goods; three ids show 3.
        helper.setText(R.id.tv_num, (ListUtils.isEmpty(item.getGoodsIds()) ? 0 : item.getGoodsIds().size()) + "");
        helper.setText(R.id.tv_order, item.getOrderNumber());
        helper.setText(R.id.tv_price, PriceFormatter.format(item.getPayableAmount()));
        // Registering these ids sends their taps to the item-child click listener instead of the
        // row click.
        helper.addOnClickListener(R.id.tv_btn_0);
        helper.addOnClickListener(R.id.tv_btn_1);
        helper.addOnClickListener(R.id.tv_btn_2);
        helper.addOnClickListener(R.id.tv_btn_4);
        helper.addOnClickListener(R.id.tv_btn_5);
        helper.addOnClickListener(R.id.v_btn_scan);
        // The electronic invoice button appears only when the order carries invoice data.
        if (ListUtils.isEmpty(item.getElectronicInvoice())) {
            helper.setGone(R.id.tv_btn_5, false);
        } else {
            helper.setGone(R.id.tv_btn_5, true);
        }

        // Only categories 0, 1, 2 and 1000 set the title; for any other value this step leaves the
        // view's text untouched.
        switch (item.getCategory()) {
            case 0:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 1:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 2:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 1000:
                helper.setText(R.id.tv_order_title, "");
                break;

        }
        // Status text is chosen by payment first, then by status range. With payment 1, status 2
        // falls in the below-4 branch and status 5 in the below-6 branch, while status 7 or above
        // sets no text. Payment values other than 1, 0 and -1 set none either.
        if (item.getPayment() == 1) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() == 0) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 4) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 6) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 7) {
                helper.setText(R.id.tv_status, "");
            }
        } else {
            if (item.getPayment() == 0) {
                if (item.getStatus() < 0) {
                    helper.setText(R.id.tv_status, "");
                } else {
                    helper.setText(R.id.tv_status, "");
                }
            } else if (item.getPayment() == -1) {
                if (item.getStatus() < 0) {
                    helper.setText(R.id.tv_status, "");
                } else {
                    helper.setText(R.id.tv_status, "");
                }
            }
        }

        // A missing or empty picture list is replaced on the item itself, so the size checks below
        // always have a list to read.
        if (ListUtils.isEmpty(item.getGoodsPictures())) {
            item.setGoodsPictures(new ArrayList<String>());
        }
        // Each thumbnail slot shows the picture at its index minus one and is hidden when the list
        // is too short. With two pictures, iv_img_2 and iv_img_1 show pictures 1 and 0 and
        // iv_img_3 is hidden.
        if (item.getGoodsPictures().size() > 2) {
            ImageLoadHelper.loadDefault((ImageView) helper.getView(R.id.iv_img_3), item.getGoodsPictures().get(2));
            helper.setGone(R.id.iv_img_3, true);
        } else {
            helper.setGone(R.id.iv_img_3, false);
        }
        if (item.getGoodsPictures().size() > 1) {
            ImageLoadHelper.loadDefault((ImageView) helper.getView(R.id.iv_img_2), item.getGoodsPictures().get(1));
            helper.setGone(R.id.iv_img_2, true);
        } else {
            helper.setGone(R.id.iv_img_2, false);
        }

        if (item.getGoodsPictures().size() > 0) {
            ImageLoadHelper.loadDefault((ImageView) helper.getView(R.id.iv_img_1), item.getGoodsPictures().get(0));
            helper.setGone(R.id.iv_img_1, true);
        } else {
            helper.setGone(R.id.iv_img_1, false);
        }

        // 根据支付和订单状态显示按钮，并统计显示的按钮数
        int btnCount = 0;
        // tv_btn_0 is shown, and counted, for any payment value other than 0.
        if (item.getPayment() == 0) {
            helper.setGone(R.id.tv_btn_0, false);
        } else {
            helper.setGone(R.id.tv_btn_0, true);
            btnCount++;
        }
        // tv_btn_1 needs a non-negative status, payment 0 and a payment method other than 4. For
        // example, status 0, payment 0 and method 2 show it and count it.
        if (item.getStatus() > -1) {
            if (item.getPayment() == 0) {
                if (item.getPaymentMethod() == 4) {
                    helper.setGone(R.id.tv_btn_1, false);
                } else {
                    helper.setGone(R.id.tv_btn_1, true);
                    btnCount++;
                }
            } else {
                helper.setGone(R.id.tv_btn_1, false);
            }
        } else {
            helper.setGone(R.id.tv_btn_1, false);
        }
        if (item.getStatus() > -1) {
            if (item.getStatus() < 2 && item.getPayment() == 0) {
                if (item.getPaymentMethod() == 3 || item.getPaymentMethod() == 4) {
                    helper.setGone(R.id.tv_btn_2, false);
                } else {
                    helper.setGone(R.id.tv_btn_2, false);
                }
            } else {
                helper.setGone(R.id.tv_btn_2, false);
            }
        } else {
            helper.setGone(R.id.tv_btn_2, false);
        }

        // tv_btn_4 is shown while fewer than three buttons were counted. With payment 1 only
        // tv_btn_0 counts, so btnCount is 1 and tv_btn_4 shows.
        if (btnCount < 3) {
            helper.setGone(R.id.tv_btn_4, true);
        } else {
            helper.setGone(R.id.tv_btn_4, false);
        }
    }
}
