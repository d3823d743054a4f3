/*
 * Lists the coupons from ApiRequests.couponList() and receives one with ApiRequests.getCoupon when
 * its row is tapped. After each load the adapter gets the server's list, or an empty one, and
 * shows its empty view when there are no rows. A successful receive reloads the whole list, so the
 * received flag comes from the server rather than being set locally.
 */
package com.valrovex.yipei.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.module.zone_all.adapter.ZoneCouponListAdapter;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * Coupon centre: the coupons on offer, each received with a tap; a received coupon is marked and
 * cannot be taken again.
 */
public class CouponActivity extends BaseXActivity {
    private final List<CouponItem> coupons = new ArrayList<>();
    /**
     * Built with the field initialiser so it exists before initView binds it.
     */
    private final ZoneCouponListAdapter adapter = new ZoneCouponListAdapter(coupons);

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon_center;
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTitleText("优惠券中心");
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shown by the adapter in place of rows whenever its list is empty.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_base_empty, recyclerView, false);
        ((TextView) empty.findViewById(R.id.tv_hint)).setText("暂无优惠券~");
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            CouponItem item = adapter.getItem(position);
            // Taps on coupons already received (receive 1) send nothing; the null check covers a
            // position with no item.
            if (item != null && item.getReceive() != 1) receive(item.getId());
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Loaded once on open; receive() reloads after each success.
        loadCoupons();
    }

    private void loadCoupons() {
        // Matched by hideLoading in both callbacks, so the indicator clears on success and on
        // error.
        showLoading();
        ApiRequests.couponList().submit(new ResponseCallback<ResponseData<List<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CouponItem>> data) {
                hideLoading();
                if ("000000".equals(data.getCode())) {
                    // A null content becomes an empty list, which brings up the empty view; on a
                    // failure code the current rows stay.
                    adapter.setNewData(data.getContent() == null ? new ArrayList<>() : data.getContent());
                } else {
                    ToastUtil.logInfo(CouponActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(CouponActivity.this, "加载失败，请检查网络是否通畅");
            }
        });
    }

    private void receive(int couponId) {
        // getCoupon takes a list of ids; one id is sent here.
        ApiRequests.getCoupon(Collections.singletonList(couponId)).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if ("000000".equals(data.getCode())) {
                    ToastUtil.logInfo(CouponActivity.this, "领取成功");
                    // Reloads rather than editing the row, so the list shows the server's state
                    // after the receive.
                    loadCoupons();
                } else {
                    ToastUtil.logInfo(CouponActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(CouponActivity.this, "领取失败，请检查网络是否通畅");
            }
        });
    }
}
