/*
 * A popup that lists coupons, with a money heading scaled to the screen width, and a sure button
 * that claims every listed coupon in one ApiRequests.getCoupon call. A requesting flag blocks
 * repeat taps while a request is in flight. Error and non-success replies clear the flag so the
 * user can retry, and success dismisses the popup. A ListDelegate binds each row with the
 * denomination, use condition, description and valid date range.
 */
package com.valrovex.yipei.module.columncx;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.list.XXSuperListView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.new_list.YygSuperListView;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

public class CouponDialog extends BaseXPopup {
    private TextView moneyView;
    private YygSuperListView listView;
    private List<CouponItem> coupons;
    /**
     * True from the moment a request is sent. Only the error and non-success branches reset it.
     */
    private boolean requesting;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_promotion_coupon;
    }

    @Override
    protected void initListener() {
        findView(R.id.iv_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCoupons();
            }
        });

        findView(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });
    }

    private void requestCoupons() {
        if (requesting) {
            return;
        }
        requesting = true;

        ApiRequests.getCoupon(getCouponIds()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(activity, "");
                requesting = false;
            }

            @Override
            public void onSuccess(ResponseData<String> mResponse) {
                // Only code "000000" counts as success. On that path requesting stays true while
                // the popup closes, so further taps are ignored.
                if (mResponse.getCode().equals("000000")) {
                    CouponDialog.this.dismissPopup();
                    ToastUtil.logInfo(activity, "");
                } else {
                    ToastUtil.logInfo(activity, mResponse.getMessage());
                    requesting = false;
                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {

    }

    @Override
    protected void initView() {
        moneyView = (TextView) findView(R.id.tv_money);
        listView = (YygSuperListView) findView(R.id.listview);

        float width = activity.getResources().getDisplayMetrics().widthPixels;

        // offsets and text size scale with the dialog width, laid out on a 325-unit design
        ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) moneyView.getLayoutParams();
        // Example: on a 1080px-wide screen where dp2px gives 120 for 40dp, dialogWidth is 960. The
        // top margin is then (int)(960*27/325) = 79px and the text size is about 112.2px.
        float dialogWidth = width - ScreenUtils.dp2px(activity, 40.0F);
        mlp.topMargin = (int) (dialogWidth * 27.0F / 325.0F);
        moneyView.setLayoutParams(mlp);
        moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogWidth * 38.0F / 325.0F);


        listView.setEachInter(new XXSuperListView.ListDelegate() {
            @Override
            protected void bindItem(BaseRvViewHolder viewHolder, int position) {
                LinearLayout ll_item = (LinearLayout) viewHolder.getView(R.id.ll_item);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ll_item.getLayoutParams();

                // The first row gets an 8dp top margin. Every other row sets 0 explicitly, because
                // recycled views keep their old params.
                if(position == 0) {
                    lp.topMargin = ScreenUtils.dp2px(activity, 8.0F);
                }else {
                    lp.topMargin = 0;
                }
                ll_item.setLayoutParams(lp);


                CouponItem data = (CouponItem) listView.getItem(position);
                viewHolder.setText(R.id.tv_num, PriceFormatter.format(data.getDenomination()));
                // Conditions below 0.01 are treated as having no threshold, which avoids comparing
                // a floating-point value to zero exactly.
                if (data.getUseCondition() < 0.01) {
                    viewHolder.setText(R.id.tv_area, "");
                } else {
                    viewHolder.setText(R.id.tv_area, "" + data.getUseCondition() + "");
                }
                viewHolder.setText(R.id.tv_info, "" + data.getDescription());
                // When start and end strings are equal, a single date is shown.
                if (data.getUseEndDate().equals(data.getUseStartDate())) {
                    viewHolder.setText(R.id.tv_time, "" + data.getUseStartDate());
                } else {

                    try {
                        SimpleDateFormat sd = new SimpleDateFormat("");
                        SimpleDateFormat sd2 = new SimpleDateFormat("");

                        Date startDate = sd.parse(data.getUseStartDate());
                        Date endDate = sd.parse(data.getUseEndDate());
                        String st = sd2.format(startDate);
                        String et = sd2.format(endDate);
                        viewHolder.setText(R.id.tv_time, "" + st + "" + et);
                    } catch (Exception e) {
                        viewHolder.setText(R.id.tv_time, "" + data.getUseStartDate() + "" + data.getUseEndDate());
                    }

                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_promotion_dialog_coupon;
            }

            @Override
            protected void loadPage(int page) {

            }
        });

    }


    public List<Integer> getCouponIds() {
        List<Integer> couponIds = new ArrayList<>();
        // A null coupons field yields an empty list, so the request is then sent with no ids.
        if (coupons != null) {
            for (CouponItem coupon : coupons) {
                couponIds.add(coupon.getId());
            }
        }
        return couponIds;
    }

    protected CouponDialog() {
        super(null, 0);
    }

}
