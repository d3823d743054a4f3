/*
 * Lists home-page coupons in one row that scrolls sideways, and lets the user claim every
 * unclaimed coupon in a single request. iniCreate builds the item list and the adapter over it,
 * and iniView attaches both to the RecyclerView. initListener then wires the claim, more and item
 * taps, so the three hooks must run in that order. setData refills the shared list in place, and a
 * successful claim marks the matching items as received in that same list and redraws it.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.main.new_home.adapter.HomeCoupAdapter;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;


import app.startup.ToastUtil;

public class HomeCouponsView extends BaseXViewGroup {
    private TextView receiveButton;
    private RecyclerView recyclerView;
    private LinearLayout moreButton;
    private HomeCoupAdapter adapter;
    /**
     * Shared with the adapter from iniCreate on. setData and the claim callback change it in
     * place, so it must stay the same list object.
     */
    private List<HomeItem> items;

    public HomeCouponsView(@NonNull Context context) {
        super(context);
    }

    // 领取优惠券
    private void receiveCoupons(List<Integer> ids) {
        ApiRequests.getCoupon(ids)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        // Only the code "000000" counts as success. Any other code shows the
                        // server's message and leaves the items unchanged.
                        if (result.getCode().equals("000000")) {
                            // Each claimed id is compared with every item, so every item carrying
                            // that id is marked. Setting receive to 1 makes the claim button skip
                            // the item on later taps.
                            for (int i = 0; i < ids.size(); i++) {
                                for (int j = 0; j < items.size(); j++) {
                                    if (ids.get(i) == items.get(j).id) {
                                        items.get(j).receive = 1;
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            ToastUtil.logInfo(getContext(), "");
                        } else {
                            ToastUtil.logInfo(getContext(), result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        this.items = new ArrayList<>();
        this.adapter = new HomeCoupAdapter(items);
    }

    @Override
    public void iniView() {
        super.iniView();
        receiveButton = findViewBy(R.id.tv_btn_receive);
        moreButton = findViewBy(R.id.tv_btn_more);
        recyclerView = findViewBy(R.id.coup_re);
        recyclerView.setAdapter(adapter);
        // A staggered grid with one span, laid out horizontally, gives a single row that scrolls
        // sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Turns off nested scrolling so the row does not take part in nested scrolling with the
        // page that holds it.
        recyclerView.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        moreButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CouponActivity.start(getContext());
            }
        });

        receiveButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Collects the ids of items not yet received. For example, with items A (receive
                // 1), B (0) and C (0), only the ids of B and C are sent.
                List<Integer> ids = new ArrayList<>();
                for (HomeItem item : items) {
                    if (item.receive != 1) {
                        ids.add(item.getId());
                    }
                }
                // When nothing is left to claim, no request is made and only a toast is shown.
                if (!ListUtils.isEmpty(ids)) {
                    receiveCoupons(ids);
                } else {
                    ToastUtil.logInfo(getContext(), "");
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponActivity.start(getContext());
            }
        });
    }

    public void setData(List<HomeItem> items1) {
        // Null or empty input only hides the view; the old items stay in the list.
        if (ListUtils.isEmpty(items1)) {
            setVisibility(GONE);
        } else {
            items.clear();
            items.addAll(items1);
            // Passes the same list the adapter was built with, after it has been refilled in
            // place.
            adapter.setNewData(items);
            setVisibility(VISIBLE);
        }
    }

    public HomeCouponsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup;
    }
}
