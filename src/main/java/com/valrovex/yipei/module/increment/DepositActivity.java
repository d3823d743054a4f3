/*
 * Prepayment area screen: a title bar, an ad fragment and a deposit content fragment, with the
 * right title button opening the order history screen. setupContent sets the layout, binds the
 * annotated views, then runs initViews, which needs those bound fields. A badge helper tied to the
 * more icon is created there and released in onDestroy.
 */
package com.valrovex.yipei.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import badge.MsgBadgeHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.module.increment.fragment.DepositFragment;
import com.valrovex.yipei.ui.base.AdvFragment;

public class DepositActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private AdvFragment advFragment;

    private void initViews() {
        tvTitleCenter.setText("预付款专区");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("购买历史");

        // The inherited helper field ties the badge to the more icon; onDestroy releases it.
        helper = new MsgBadgeHelper(this, findViewById(R.id.iv_btn_more));
        advFragment = AdvFragment.newInstance();
        // A single transaction fills both containers; replace swaps out anything already in them
        // instead of stacking.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DepositFragment.newInstance())
                .commit();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initViews has run.
        if (helper != null) {
            helper.release();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                IncrementOrderActivity.start(this);
                break;
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_deposit);
        // Binding must follow setContentView, since it looks up views in the content just set.
        ButterKnife.bind(this);
        initViews();
    }
}
