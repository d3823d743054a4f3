/*
 * Shows unread counts and latest titles for three message categories and opens the detail screen
 * for a category when it is tapped. refreshBadges reads the notice counts from AccountManager and,
 * for each category, shows its badge and title or hides them. The refresh runs when the views are
 * first set up, on every onResume and whenever an EventBus message event with code 2 arrives. The
 * activity subscribes to EventBus in setupContent and unsubscribes in onDestroy, so events reach
 * it only while it exists.
 */
package com.valrovex.yipei.module.msg;

import account.AccountManager;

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

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.common.NoticeMsg;
import com.valrovex.yipei.bean.event_bean.MessageEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_msg_1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg_2)
    TextView tvMsg2;
    @BindView(R.id.tv_msg_3)
    TextView tvMsg3;
    @BindView(R.id.tv_msg_num_1)
    TextView tvNum1;
    @BindView(R.id.tv_msg_num_2)
    TextView tvNum2;
    @BindView(R.id.tv_msg_num_3)
    TextView tvNum3;

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    private void refreshBadges() {
        // Reads the current counts from the account singleton on every call, so each refresh
        // reflects whatever was last stored there.
        NoticeMsg msg = AccountManager.getInstance().getNoticeMsg();

        // Without notice data, all three badges are hidden, and the titles keep whatever text they
        // had before.
        if (msg == null) {
            tvNum1.setVisibility(View.GONE);
            tvNum2.setVisibility(View.GONE);
            tvNum3.setVisibility(View.GONE);

        } else {

            // A count of 0 or less hides the badge and clears the title. For example, a count of 3
            // shows the badge "3" together with that category's title.
            if (msg.getSystem().getNumber() > 0) {
                tvNum1.setVisibility(View.VISIBLE);
                tvNum1.setText("" + msg.getSystem().getNumber());
                tvMsg1.setText(msg.getSystem().getTitle());
            } else {
                tvNum1.setVisibility(View.GONE);
                tvMsg1.setText("");
            }

            // The second badge and title follow the same rule, using the proposal counts.
            if (msg.getProposal().getNumber() > 0) {
                tvNum2.setVisibility(View.VISIBLE);
                tvNum2.setText("" + msg.getProposal().getNumber());
                tvMsg2.setText(msg.getProposal().getTitle());
            } else {
                tvNum2.setVisibility(View.GONE);
                tvMsg2.setText("");
            }

            // The third badge and title follow the same rule, using the feedback counts.
            if (msg.getFeedback().getNumber() > 0) {
                tvNum3.setVisibility(View.VISIBLE);
                tvNum3.setText("" + msg.getFeedback().getNumber());
                tvMsg3.setText(msg.getFeedback().getTitle());
            } else {
                tvNum3.setVisibility(View.GONE);
                tvMsg3.setText("");
            }
        }
    }

    private void initViews() {
        tvTitleCenter.setText("");

        refreshBadges();
    }

    /**
     * Called from setupContent after the views are bound, because msgCount updates those views.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Called from onDestroy so that events stop being delivered to a destroyed activity.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    // Event code 2 signals that the unread message counts changed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent event) {
        // Events with other codes are ignored here. ThreadMode.MAIN makes the refresh run on the
        // UI thread, so it can touch views.
        if (event.getCode() == 2) {
            refreshBadges();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes again when the user returns, since a detail screen may have changed the stored
        // counts.
        refreshBadges();
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);

        initViews();
        registerEventBus();
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back, R.id.cl_msg_1, R.id.cl_msg_2, R.id.cl_msg_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            // The three rows pass indexes 0, 1 and 2, which MsgItemActivity maps to its three
            // fragments.
            case R.id.cl_msg_1:
                MsgItemActivity.start(this, 0);
                break;
            case R.id.cl_msg_2:
                MsgItemActivity.start(this, 1);
                break;
            case R.id.cl_msg_3:
                MsgItemActivity.start(this, 2);
                break;
        }
    }
}
