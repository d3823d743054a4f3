/*
 * Shows coupons in a dialog, each row with a receive button that calls ApiRequests.getCouponById
 * for that coupon. Rows are bound straight from the list passed in, and a null list becomes an
 * empty one. A successful receive sets receive to 1 on that same item and redraws the list, which
 * turns its button off. Every answer, success or not, shows the server's message as a toast.
 */
package com.valrovex.yipei.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;
import base.BaseDialog;

/**
 * The cart's coupon dialog: the coupons not received yet, each with its own receive button. A
 * received coupon stays in the list with its button turned off.
 */
public class CouponReceiveDialog extends BaseDialog {
    private final Activity activity;
    private final List<CouponItem> coupons;
    private BaseQuickAdapter<CouponItem, BaseViewHolder> adapter;

    public CouponReceiveDialog(Activity context, List<CouponItem> coupons) {
        super(context, 0);
        activity = context;
        // A null list is swapped for an empty one so the adapter always has a list to bind.
        this.coupons = coupons == null ? new ArrayList<>() : coupons;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_receive;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_btn_close).setOnClickListener(v -> dismiss());
        RecyclerView list = findViewById(R.id.rv_coupon);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Kept in a field because receive() redraws through it after a coupon is taken.
        adapter = new BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon_receive, coupons) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CouponItem item) {
                helper.setText(R.id.tv_num, PriceFormatter.format(item.getDenomination()));
                helper.setText(R.id.tv_conditions, PriceFormatter.format(item.getUseCondition()));
                helper.setText(R.id.tv_info, item.getName());
                View get = helper.getView(R.id.tv_btn_get);
                // receive 1 marks a taken coupon; the button stays enabled only for the others.
                get.setEnabled(item.getReceive() != 1);
                get.setOnClickListener(v -> receive(item));
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * The id is sent as a string. On code "000000" the CouponItem object itself is changed, so
     * anyone holding the same item sees receive set to 1.
     */
    private void receive(final CouponItem item) {
        ApiRequests.getCouponById(item.getId() + "").submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if ("000000".equals(data.getCode())) {
                    item.setReceive(1);
                    adapter.notifyDataSetChanged();
                }
                // Shown on failure codes too, so the user learns why a coupon was not taken.
                ToastUtil.logInfo(activity, data.getMessage());
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(activity, err.msg);
            }
        });
    }
}
