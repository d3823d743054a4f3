/*
 * Shows the order-submitted screen for one PlaceOrder passed in the Intent. It lets the user pay,
 * view the order, or return to the main screen. setupContent binds views, registers with EventBus,
 * reads the order, then fills in the code and price and asks the server for draw data. A matching
 * draw response opens HomeChoujiangPop once its image is preloaded. OrderPay events posted on the
 * bus switch the pay button to a paid label when they concern this order. onDestroy unregisters
 * the activity from the bus.
 */
package com.valrovex.yipei.module.place;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.OrderPay;
import com.valrovex.yipei.bean.common.PlaceOrder;
import com.valrovex.yipei.bean.pay_bean.DrawBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.order.OrderDetailActivity;
import com.valrovex.yipei.module.pay.pop.HomeChoujiangPop;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPlaceActivity extends BaseActivity {
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.cl_unit_1)
    ConstraintLayout clUnit1;
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;
    @BindView(R.id.tv_payf_1)
    TextView tvPayFinish1;
    @BindView(R.id.tv_order_code_1)
    TextView tvOrderCode1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_scan_1)
    TextView tvScan1;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * Set only by readIntent. Every handler checks it for null, because finish() does not stop
     * setupContent from running the rest of its steps.
     */
    private PlaceOrder placeOrder;

    /**
     * A missing Intent or extra leaves placeOrder null and finishes the activity. The later
     * bindData and click handlers then do nothing.
     */
    private void readIntent(){
        Intent intent = getIntent();
        if(intent != null){
            placeOrder = (PlaceOrder) intent.getSerializableExtra("PlaceOrder");
        }
        if(placeOrder == null){
            finish();
            return;
        }
    }

    private void bindTitle(){
        tvTitleCenter.setText("提交成功");
    }

    /**
     * The order travels as a Serializable extra under the key "PlaceOrder", which readIntent casts
     * back.
     */
    public static void start(Context from, PlaceOrder placeOrder){
        Intent intent = new Intent(from, OrderPlaceActivity.class);
        intent.putExtra("PlaceOrder", placeOrder);
        from.startActivity(intent);
    }

    /**
     * Works the same way as PayFinishActivity.loadDraw. The popup opens only for a success code,
     * can_route equal to 1, a non-empty app_img, and an image that loaded successfully.
     */
    private void loadDraw(String price, String orderId, String orderNumber){
        ApiRequests.submitDraw(price, orderId, orderNumber).submit(new ResponseCallback<ResponseData<DrawBean>>() {
            @Override
            public void onSuccess(ResponseData<DrawBean> data) {
                if(data.getCode().equals("000000") && data.getContent() != null){
                    DrawBean draw = data.getContent();
                    if(draw.can_route == 1 && !TextUtils.isEmpty(draw.app_img)){
                        // The popup is shown only once its image has been preloaded
                        Glide.with(OrderPlaceActivity.this).load(ImageLoadHelper.resolveModel(draw.app_img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                new HomeChoujiangPop(OrderPlaceActivity.this, draw).showPopup();
                                return false;
                            }
                        }).preload();
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    private void bindData(){
        if(placeOrder == null){
            return;
        }
        tvOrderCode1.setText(placeOrder.getOrderNumber());
        tvPrice1.setText(PriceFormatter.format(placeOrder.getPayableAmount()));

        // Nothing left to pay: hide the pay button
        if(placeOrder.getPayableAmount() < 0.001){
            tvPay1.setVisibility(View.GONE);
        }
        // The draw request sends the total amount, not the payable amount, turned into text by
        // string concatenation. For example, 25.5 becomes "25.5".
        loadDraw(placeOrder.getTotalAmount() + "",placeOrder.getId(), placeOrder.getOrderNumber());
    }

    private void noop(){
    }

    /**
     * Matches the register call in setupContent. It runs even when readIntent finished the
     * activity early, so the subscriber is always removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can change views directly. Only status 0 with the same order
     * number swaps the pay button for the paid label. Events for other orders are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay pay){
        if(pay.getStatus() == 0 && placeOrder != null){
            if(pay.getOrderNumber().equals(placeOrder.getOrderNumber())) {
                tvPayFinish1.setVisibility(View.VISIBLE);
                tvPay1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_commit_finish);
        ButterKnife.bind(this);
        // Registration happens before readIntent. An early finish() still ends in onDestroy, which
        // unregisters.
        EventBus.getDefault().register(this);
        readIntent();
        bindTitle();
        noop();
        bindData();
    }

    @OnClick(value = {R.id.tv_pay_1, R.id.tv_scan_1})
    public void onViewClicked(View view){
        if(placeOrder == null) return;
        switch (view.getId()) {
            case R.id.tv_pay_1:
                if(placeOrder != null) {
                    // Passes the order id, number and payable amount, together with 1 and the list
                    // 1, 2, 3, to CommonUtil.
                    CommonUtil.fetchAndShowPayStatesAlt(this, 1, placeOrder.getId(), placeOrder.getOrderNumber(), placeOrder.getPayableAmount(), Arrays.asList(1, 2, 3));
                }
                break;
            case R.id.tv_scan_1:
                if(placeOrder != null) {
                    // Opens the order detail screen by order number, not by id.
                    OrderDetailActivity.start(this, placeOrder.getOrderNumber());
                }
                break;
        }
    }

    /**
     * iv_btn_more is bound to this method but has no case, so tapping it does nothing. tv_btn_1
     * and tv_btn_2 open MainActivity with 3 and 0.
     */
    @OnClick(value = {R.id.iv_btn_more, R.id.iv_btn_back, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClickedSkip(View view) {
        switch(view.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_1:
                MainActivity.start(this, 3);
                break;
            case R.id.tv_btn_2:
                MainActivity.start(this,0);
                break;
        }
    }
}
