/*
 * Confirmation screen shown after a demand has been submitted. ButterKnife binds the title view
 * and wires three buttons to onViewClicked. Result code 22 is set when the content is set up and
 * again on back. Home and about both open MainActivity, passing 0 and 3 as given.
 */
package com.valrovex.yipei.module.demand;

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
import com.valrovex.yipei.main.MainActivity;

/**
 * 需求池 提交成功
 */
public class DemandFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                setResult(22);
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
        setContentView(R.layout.activity_demand_finish);
        ButterKnife.bind(this);
        // The result is set here, early, so it is already in place however the screen gets closed.
        setResult(22);

        tvTitleCenter.setText("");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DemandFinishActivity.class);
        context.startActivity(intent);
    }

}
