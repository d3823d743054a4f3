/*
 * Shows the payment-success screen and, when the server allows it, a prize-draw popup. The static
 * start method packs the order type, order id, order number and price into the Intent.
 * setupContent binds the views, sets the title and calls readIntent. readIntent copies those
 * extras into fields and passes price, id and number to loadDraw. loadDraw asks the server for
 * draw data, preloads the returned image with Glide, and opens HomeChoujiangPop only after that
 * image is ready.
 */
package com.valrovex.yipei.module.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.valrovex.yipei.bean.pay_bean.DrawBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.pay.pop.HomeChoujiangPop;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

public class PayFinishActivity extends BaseActivity {
    private int orderType;
    private String orderId;
    private String orderNum;
    private String price;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * The extra keys written here must match the ones readIntent reads back. price is carried as a
     * String and sent to the server unchanged.
     */
    public static void start(Context from, int orderType, String order_id, String orderNum, String price){
        Intent intent = new Intent(from, PayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", order_id);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price", price);
        from.startActivity(intent);
    }

    /**
     * The back button only finishes this screen. The other two buttons open MainActivity with 0 or
     * 3 and leave this activity on the stack.
     */
    @OnClick(value = {R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);
        tvTitleCenter.setText("支付成功");
        readIntent();
    }

    /**
     * If the orderType extra is absent it defaults to -1, and absent String extras come back as
     * null. Both are passed on to loadDraw without any check.
     */
    private void readIntent(){
        Intent intent = getIntent();
        if(intent!=null){
            // Any exception thrown while reading the extras or starting the draw request is caught
            // and discarded. The screen stays open without a popup.
            try{
                this.orderType = intent.getIntExtra("orderType", -1);
                this.price = intent.getStringExtra("price");
                this.orderId = intent.getStringExtra("orderId");
                this.orderNum = intent.getStringExtra("orderNum");
                loadDraw(price, orderId, orderNum);
            }catch (Exception e){}
        }
    }

    /**
     * The callback runs only after the network request finishes. The activity may already be
     * finishing by then, because nothing here cancels the request.
     */
    private void loadDraw(String price, String orderId, String orderNumber){
        ApiRequests.submitDraw(price, orderId, orderNumber).submit(new ResponseCallback<ResponseData<DrawBean>>() {
            @Override
            public void onSuccess(ResponseData<DrawBean> data) {
                // Work goes on only when the code equals "000000" and content is present. Any
                // other response ends silently.
                if(data.getCode().equals("000000") && data.getContent() != null){
                    DrawBean draw = data.getContent();
                    // Both conditions must hold: can_route equal to 1 and a non-empty app_img. For
                    // example, can_route 1 with an empty image shows nothing.
                    if(draw.can_route == 1 && !TextUtils.isEmpty(draw.app_img)){
                        // The popup is shown only once its image has been preloaded
                        Glide.with(PayFinishActivity.this).load(ImageLoadHelper.resolveModel(draw.app_img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide finish the failed preload in its
                                // normal way. No popup is shown.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The popup loads the same model with the same RESOURCE disk
                                // strategy, so it can reuse the image preloaded here instead of
                                // downloading it again.
                                new HomeChoujiangPop(PayFinishActivity.this, draw).showPopup();
                                return false;
                            }
                        }).preload();
                    }
                }
            }

            // A failed draw request is ignored. The success screen itself does not depend on it.
            @Override
            public void onError(ERR err) {

            }
        });
    }
}
