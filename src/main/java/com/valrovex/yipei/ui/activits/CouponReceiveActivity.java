/*
 * Shows the current coupon pack offer and lets the user receive it. setupContent binds the views,
 * sets the titles and requests the purchase list. The first pack in a successful response is kept
 * in couponPack and decides which image ivBtnBuy shows. Tapping that image retries the list
 * request, reports that no offer exists, reports that the pack was already received, or calls
 * buyCoupons and passes the returned content to CommonUtil.fetchAndShowPayStates. The click picks
 * among these cases by reading couponLoaded and couponPack.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponPack;
import com.valrovex.yipei.module.increment.IncrementOrderActivity;
import com.valrovex.yipei.tools.CommonUtil;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class CouponReceiveActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_btn_buy)
    ImageView ivBtnBuy;

    /**
     * First pack from the last list response with code "000000" and a non-empty list; otherwise it
     * stays null.
     */
    private CouponPack couponPack;
    /**
     * Set by any list response, whatever its code. A network error leaves it false, so the next
     * tap on the buy image retries the request.
     */
    private boolean couponLoaded = false;

    /**
     * 领取优惠券
     */
    private void receiveCoupon(CouponPack couponPack) {
        // Sends the receive request for the given pack's id. An error only shows a toast and
        // leaves couponPack unchanged, so the user can tap again.
        ApiRequests.buyCoupons(couponPack.getId()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                //网络请求出错
                ToastUtil.logInfo(CouponReceiveActivity.this,
                        "");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    List<Integer> payTypes = Arrays.asList(new Integer[]{1, 2});
                    // On the success code, the returned content string goes into both string
                    // arguments, together with the pack's selling price and the payment type list.
                    CommonUtil.fetchAndShowPayStates(CouponReceiveActivity.this, 3,
                            result.getContent(), result.getContent(), couponPack.getSellingPrice(), payTypes);
                } else {
                    ToastUtil.logInfo(CouponReceiveActivity.this, result.getMessage());
                }
            }
        });
    }

    private void loadCoupon() {
        requestCouponList();
    }

    private void initTitle() {
        tvTitleCenter.setText("");
        tvTitleRight.setText("");
    }

    private void requestCouponList() {
        ApiRequests.purchaseList().submit(new ResponseCallback<ResponseData<List<CouponPack>>>() {
            @Override
            public void onError(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<List<CouponPack>> result) {
                couponLoaded = true;
                // Only the first pack is used; any later packs in the list are ignored.
                if (result.getCode().equals("000000")) {
                    if (result.getContent() != null && result.getContent().size() > 0) {
                        couponPack = result.getContent().get(0);
                        // getReceive() equal to 1 selects the already-received image; any other
                        // value shows the other image.
                        if (couponPack.getReceive() == 1) {
                            //用户已领取该次活动的券
                            ivBtnBuy.setImageResource(R.drawable.icon_coupon_receive_5);
                        } else {
                            ivBtnBuy.setImageResource(R.drawable.icon_coupon_receive_4);
                        }
                    }
                }
            }
        });
    }

    public static void start(Context from) {
        Intent intent = new Intent(from, CouponReceiveActivity.class);
        from.startActivity(intent);
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_buy, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_buy:
                // The branches are checked in order. If no response has arrived yet, the request
                // is retried. If the response had no pack, the tap stops. An already-received pack
                // only shows a message. Otherwise the receive request is sent. For example, after
                // a success response with an empty list, couponLoaded is true and couponPack is
                // null, so the second branch applies.
                if (!couponLoaded) {
                    ToastUtil.logInfo(this, "\u6d3b\u52a8\u67e5\u8be2\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    requestCouponList();
                } else if (couponPack == null) {
                    ToastUtil.logInfo(this, "\u6682\u65e0\u76f8\u5173\u6d3b\u52a8");
                    return;
                } else if (couponPack.getReceive() == 1) {
                    ToastUtil.logInfo(this, "");
                } else {
                    receiveCoupon(couponPack);
                }
                break;
            case R.id.tv_title_right:
                IncrementOrderActivity.start(this);
                break;
        }
    }

    /**
     * bind must come before initTitle and loadCoupon, because both write to bound views.
     */
    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_receive);
        ButterKnife.bind(this);

        initTitle();
        loadCoupon();
    }
}
