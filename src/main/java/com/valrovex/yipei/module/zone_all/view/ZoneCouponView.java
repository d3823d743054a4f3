/*
 * Horizontal strip of claimable coupons that stays hidden until the server returns a non-empty
 * list. getCoupenList fetches the home-page coupons and setData shows them or hides the view.
 * receiveCoupons claims a list of coupon ids and, on success, fetches the list again so the
 * received flags are current. The receive button claims every coupon whose receive flag is not 1,
 * or opens CouponActivity when none is left, and tapping a single unreceived coupon claims just
 * that one.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.PageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.module.zone_all.adapter.ZoneCouponListAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.api.ApiRequests;
import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class ZoneCouponView extends BaseXViewGroup {

    private List<CouponItem> coupons;
    private ZoneCouponListAdapter adapter;
    private ImageView receiveButton;
    private RecyclerView couponList;

    public ZoneCouponView(@NonNull Context context) {
        super(context);
    }

    public ZoneCouponView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_coupon;
    }

    private void receiveCoupons(List<Integer> ids) {
        ApiRequests.getCoupon(ids).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // Reloading the list brings the claimed coupons back marked as received.
                    getCoupenList();
                    ToastUtil.logInfo(getContext(), "");
                } else {
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }

            }
        });
    }

    private void setData(List<CouponItem> datas) {
        // A null or empty list hides the whole view instead of showing an empty strip.
        if (ListUtils.isEmpty(datas)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The server list replaces the field, so later clicks read ids and flags from what is
        // shown.
        coupons = datas;
        adapter.setNewData(coupons);
    }

    public void getCoupenList() {

        ApiRequests.couponHomePage().submit(new ResponseCallback<ResponseData<PageResult<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> data) {
                // Only code "000000" updates the view; other codes and errors leave it unchanged,
                // still hidden if no list was shown before.
                if (data.getCode().equals("000000")) {
                    setData(data.getContent().getData());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        coupons = new ArrayList<>();
        adapter = new ZoneCouponListAdapter(coupons);
    }

    @Override
    public void iniView() {
        super.iniView();
        receiveButton = findViewById(R.id.zone_coup_lq);
        couponList = findViewById(R.id.zone_coup_re);
        couponList.setAdapter(adapter);
        couponList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        couponList.setNestedScrollingEnabled(false);
        // Starts hidden; setData makes it visible once a non-empty list arrives.
        setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        // receive every coupon not yet received, or open the coupon page when none is left
        receiveButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                List<Integer> cs = new ArrayList<>();
                // For example, ids 7, 8 and 9 with receive flags 1, 0 and 0 collect ids 8 and 9
                // into one request.
                for (int i = 0; i < coupons.size(); i++) {
                    if (coupons.get(i).getReceive() != 1) {
                        cs.add(coupons.get(i).getId());
                    }
                }
                if (!ListUtils.isEmpty(cs)) {
                    receiveCoupons(cs);
                } else {
                    // Opens the coupon page when nothing is left to claim, including when the list
                    // is empty.
                    CouponActivity.start(getContext());
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on an already received coupon, flag 1, does nothing.
                if (coupons.get(position).getReceive() == 1) return;
                List<Integer> cs = new ArrayList<>();
                cs.add(coupons.get(position).getId());
                if (!ListUtils.isEmpty(cs)) {
                    receiveCoupons(cs);
                }
            }
        });
    }
}
