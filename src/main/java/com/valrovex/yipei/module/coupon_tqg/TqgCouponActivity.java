/*
 * Fetches one coupon offer from the server each time the screen comes back to the front, fills in
 * its name, remark, amount, purchase price and validity range, and shows one of three display
 * states: error, purchasable or already purchased. The loaded offer is kept in the coupon field,
 * and the pay button's handler reads it to place an order for that offer's id. A successful order
 * response is handed to CommonUtil.fetchAndShowPayStates.
 */
package com.valrovex.yipei.module.coupon_tqg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.TgqBean;
import com.valrovex.yipei.bean.common.TgqPayBean;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import app.request.ResponseCallback;
import app.startup.ToastUtil;

import java.util.ArrayList;

public class TqgCouponActivity extends BaseXActivity {

    private LinearLayout contentLayout;

    private ImageView ivError;
    private ImageView ivQgm;

    private TextView tvHbName;
    private TextView tvHbPrice;
    private TextView tvHbExpiry;
    private TextView tvHbRemark;
    private TextView tvHbTotalPrice;

    private TextView btnOk;
    /**
     * Holds the last offer that loaded. It stays null until the first load succeeds, and a later
     * failed load leaves the previous value in place.
     */
    private TgqBean coupon;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tqg_coupon;
    }

    @Override
    protected void onBundleReady(Bundle args) {
        super.onBundleReady(args);
        setTopVisible(true);
        setBackVisible(true);
        setTitleText("");

    }

    @Override
    protected void initView() {
        super.initView();

        // This needs btnOk to have been looked up by initData already.
        btnOk.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitPay();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ivError = findViewById(R.id.tqg_error);
        ivQgm = findViewById(R.id.tqg_qgm);

        contentLayout = findViewById(R.id.tqg_contxt);

        tvHbName = findViewById(R.id.tqg_hb_name);
        tvHbPrice = findViewById(R.id.tqg_hb_price);
        tvHbExpiry = findViewById(R.id.tqg_hb_yxq);
        tvHbRemark = findViewById(R.id.tqg_hb_bz);
        tvHbTotalPrice = findViewById(R.id.tqg_hb_tprice);
        btnOk = findViewById(R.id.tqg_hb_ok);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here, and not once on creation, refetches the offer every time the screen
        // returns to the foreground, so the button state follows the latest buy_status.
        loadCouponInfo();
    }

    private void loadCouponInfo() {
        // Both callbacks hide the indicator before they change any view.
        showLoading();
        ApiRequests.buyHongbaoInfo()
                .submit(new ResponseCallback<ResponseData<TgqBean>>() {
                    @Override
                    public void onError(ERR err) {
                        TqgCouponActivity.this.hideLoading();
                        TqgCouponActivity.this.showErrorState();
                    }

                    @Override
                    public void onSuccess(ResponseData<TgqBean> response) {
                        TqgCouponActivity.this.hideLoading();
                        // A success with no content is handled like a network error, so the fields
                        // are never filled with missing data.
                        if (response.getContent() == null) {
                            TqgCouponActivity.this.showErrorState();
                            return;
                        }
                        coupon = response.getContent();
                        tvHbName.setText(coupon.name);
                        tvHbRemark.setText(coupon.remarks);
                        tvHbPrice.setText(PriceFormatter.format(coupon.money));
                        tvHbTotalPrice.setText(PriceFormatter.format(coupon.buy_money) + "");
                        // Both timestamps arrive as date plus time. Each is cut down to its date
                        // part by parsing it with the first pattern and formatting it with the
                        // second, and the two dates are then joined into one text.
                        tvHbExpiry.setText(DateUtil.convertDateFormat(coupon.hongbao_start_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd") + "" +
                                DateUtil.convertDateFormat(coupon.hongbao_end_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));

                        // Only a buy_status of 0 counts as purchasable. Every other value shows
                        // the purchased state.
                        if (coupon.buy_status == 0) {
                            showPurchasable();
                        } else {
                            showPurchased();
                        }

                    }
                });
    }

    private void submitPay() {
        // No order can be placed until a load has succeeded at least once.
        if (coupon == null) return;
        showLoading();
        ApiRequests.hongbaoOrder(coupon.id)
                .submit(new ResponseCallback<ResponseData<TgqPayBean>>() {
                    @Override
                    public void onError(ERR err) {
                        TqgCouponActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<TgqPayBean> response) {
                        TqgCouponActivity.this.hideLoading();
                        // Success needs the code 000000 and non-null content. Otherwise the
                        // server's message is shown in a toast. Because equals is called on the
                        // literal, a null code also lands in this branch.
                        if (!"000000".equals(response.getCode()) || response.getContent() == null) {
                            ToastUtil.logInfo(TqgCouponActivity.this, response.getMessage());
                            return;
                        }
                        // The constant 4 and the empty list are passed through as they are. The
                        // order id, number and amount come from the order response, not from the
                        // displayed offer.
                        CommonUtil.fetchAndShowPayStates(
                                TqgCouponActivity.this,
                                4,
                                response.getContent().order_id,
                                response.getContent().order_number,
                                response.getContent().order_amount,
                                new ArrayList<>());
                    }
                });
    }

    /**
     * In the purchased state the content stays visible with the marker image. setClickable(false)
     * stops the button's listener from firing.
     */
    private void showPurchased() {
        ivError.setVisibility(View.GONE);
        ivQgm.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        btnOk.setBackgroundResource(R.drawable.icon_radius_c4_5dp);
        btnOk.setClickable(false);
    }

    /**
     * Each reload can choose either state, so the button is made clickable again here.
     */
    private void showPurchasable() {
        ivError.setVisibility(View.GONE);
        ivQgm.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        btnOk.setBackgroundResource(R.drawable.bg_card_c8_5dp);
        btnOk.setClickable(true);
    }

    /**
     * The error state hides the content and the marker but leaves the button as it was.
     */
    private void showErrorState() {
        ivError.setVisibility(View.VISIBLE);
        ivQgm.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TqgCouponActivity.class);
        context.startActivity(intent);
    }

}
