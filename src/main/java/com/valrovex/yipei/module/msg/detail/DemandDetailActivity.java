/*
 * Shows one purchase request passed in through the launching Intent, fills the labels and an image
 * grid from it, and reports it to the server as read if it is still unread. setupContent fixes the
 * order: bind the views, build the grid, then read the Intent. The grid adapter and showData share
 * the imageUrls list. showData refills that list in place and notifies the adapter instead of
 * building a new one.
 */
package com.valrovex.yipei.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.DemandData;
import com.valrovex.yipei.bean.common.ImageItem;
import com.valrovex.yipei.module.msg.adapter.ImageAdapter;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;

public class DemandDetailActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private ImageAdapter imageAdapter;
    /**
     * Handed to the adapter by reference, so it must be cleared and refilled rather than
     * reassigned, or the grid stops tracking it.
     */
    private List<String> imageUrls = new ArrayList<>();
    private DemandData demand;

    private void initViews() {
        tvTitleCenter.setText("求购详情");
        // Three columns per row, filled left to right, so seven images take three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rvImg.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, imageUrls);
        rvImg.setAdapter(imageAdapter);
        rvImg.setNestedScrollingEnabled(false);
    }

    public static void start(Context context, DemandData demandData) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        // The DemandData goes in as a Serializable under the key "demand", which showData reads
        // back.
        intent.putExtra("demand", demandData);
        context.startActivity(intent);
    }

    private void showData() {
        Intent intent = getIntent();
        if(intent != null) {
            demand = (DemandData) intent.getSerializableExtra("demand");
        }
        // Without the extra there is nothing to show. finish() does not stop this method, so the
        // return keeps the code below from using a null demand.
        if(null == demand) {
            finish();
            return;
        }

        tvTime.setText(demand.getCreateTime());
        tvName.setText(demand.getName());
        tvCompany.setText(demand.getManufacturer());
        tvModel.setText(demand.getSpecification());
        tvDate.setText(demand.getExpirationTime());
        // Concatenation turns the value into a String, so setText takes it as text; a bare int
        // would be read as a resource id.
        tvNum.setText((demand.getQuantity() + ""));
        tvPrice.setText("" + demand.getPrice());
        tvContent.setText(demand.leaveMessage);
        // The reply section is hidden when the reply is null or empty.
        if(TextUtils.isEmpty(demand.getReply())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            tvReply.setText(demand.getReply());
        }

        // Clearing first stops URLs from an earlier call from piling up. With no pictures the list
        // stays empty and the grid shows nothing.
        imageUrls.clear();
        if(demand.picture != null && demand.picture.size() > 0) {
            for (ImageItem temp: demand.picture) {
                imageUrls.add(temp.getOriginalPicture());
            }
        }
        imageAdapter.notifyDataSetChanged();

        // Only an unread message, with a read flag of 0, triggers the server call.
        if(demand.getRead() == 0) {
            markRead();
        }
    }

    /**
     * Expects demand to be set, which showData ensures before calling it.
     */
    public void markRead() {
        ApiRequests.readMessage(1, demand.getId())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only the success code changes state: the local flag becomes 1 and the
                        // account's unread count is updated with 1. Errors change nothing.
                        if(data.getCode().equals("000000")) {
                            demand.setRead(1);
                            AccountManager.getInstance().updateUnreadCount(1);
                        }
                    }

                    @Override
                    public void onError(ERR err) {

                    }
                });
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);
        initViews();
        showData();
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                break;
        }
    }
}
