/*
 * Shows the gold-coin exchange screen. setupContent binds the views and calls initView, which sets
 * the title, shows a "我的金币" action in the title bar and places a new GoldCoinChangeFragment in
 * fragment_content. The back button closes the screen. The title action also closes it and then
 * opens MeansActivity with the argument 7.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.module.means.MeansActivity;
import com.valrovex.yipei.ui.base.AdvFragment;
import com.valrovex.yipei.ui.fragments.GoldCoinChangeFragment;

public class GoldCoinChangeActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private AdvFragment advFragment;

    private void initView() {
        tvTitleCenter.setText("金币兑换");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("我的金币");
        advFragment = AdvFragment.newInstance();
        // replace puts a fresh fragment into fragment_content each time initView runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, GoldCoinChangeFragment.newInstance())
                .commit();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, GoldCoinChangeActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // This screen finishes before MeansActivity starts, so returning from that screen
                // does not come back here.
                finish();
                MeansActivity.start(this, 7);
                break;
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_goldcoin_change);
        // Binding must come before initView, which uses the bound title views.
        ButterKnife.bind(this);
        initView();
    }
}
