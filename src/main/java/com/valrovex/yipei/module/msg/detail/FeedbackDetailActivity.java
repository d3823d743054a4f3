/*
 * Shows one feedback entry passed in through the launching Intent: its category label, contact
 * number, content, reply and attached images. It then reports the entry to the server as read if
 * it is still unread. setupContent fixes the order: bind the views, build the image grid, then
 * call showData. showData refills the list it shares with the adapter in place and notifies the
 * adapter.
 */
package com.valrovex.yipei.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valrovex.yipei.bean.common.FeedbackBean;
import com.valrovex.yipei.bean.common.ImageItem;
import com.valrovex.yipei.module.msg.adapter.ImageAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;

public class FeedbackDetailActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private ImageAdapter imageAdapter;
    /**
     * Shared with the adapter by reference, so it is refilled in place rather than reassigned.
     */
    private List<String> imageUrls = new ArrayList<>();
    private FeedbackBean feedback;

    private void initViews() {
        tvTitleCenter.setText("反馈回复");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rvImg.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, imageUrls);
        rvImg.setAdapter(imageAdapter);
        rvImg.setNestedScrollingEnabled(false);
    }

    public static void start(Context context, FeedbackBean feedback) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        // Stored as a Serializable under "feedback", the key showData reads.
        intent.putExtra("feedback", feedback);
        context.startActivity(intent);
    }

    private void showData() {
        Intent intent = getIntent();
        if (intent != null) {
            feedback = (FeedbackBean) intent.getSerializableExtra("feedback");
        }
        // finish() lets this method keep running, so the return is what stops a null feedback from
        // being read below.
        if (null == feedback) {
            finish();
            return;
        }

        // Type codes 0 through 6 each pick a fixed label; any other code leaves the label
        // unchanged.
        int type = feedback.getType();
        if (type == 0) {
            tvType.setText("商品相关");
        } else if (type == 1) {
            tvType.setText("物流状况");
        } else if (type == 2) {
            tvType.setText("客户服务");
        } else if (type == 3) {
            tvType.setText("优惠活动");
        } else if (type == 4) {
            tvType.setText("功能异常");
        } else if (type == 5) {
            tvType.setText("产品建议");
        } else if (type == 6) {
            tvType.setText("其他");
        }
        tvContent.setText(feedback.getContent());
        tvPhone.setText(feedback.getMobile());
        // The reply row keeps its layout visibility whether or not a reply exists.
        tvReply.setText(feedback.getReply());

        imageUrls.clear();
        // Each raw list element is cast to ImageItem to get its original picture URL. The list is
        // cleared first so that repeated calls do not stack URLs.
        if (feedback.getPicture() != null && !ListUtils.isEmpty(feedback.getPicture())) {
            for (int i = 0; i < feedback.getPicture().size(); i++) {
                imageUrls.add(((ImageItem) feedback.getPicture().get(i)).getOriginalPicture());
            }
        }
        imageAdapter.notifyDataSetChanged();

        // A read flag of 0 means unread and starts the server call.
        if (feedback.getRead() == 0) {
            markRead();
        }
    }

    public void markRead() {
        // Needs feedback to be set; showData calls this only after its null check.
        ApiRequests.readMessage(2, feedback.getId())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // On the success code the account's unread count is updated with 2 and the
                        // local flag is set to 1. Failures are dropped, so the entry stays unread
                        // locally.
                        if (data.getCode().equals("000000")) {
                            AccountManager.getInstance().updateUnreadCount(2);
                            feedback.setRead(1);
                        }
                    }

                    @Override
                    public void onError(ERR err) {

                    }
                });
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_detail);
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
