/*
 * Hosts DemandFragment as the demand list and offers a title-bar action that opens
 * DemandAddActivity for a result. When a result arrives under request code 22, the fragment's list
 * is refreshed. The back button closes the screen.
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
import com.valrovex.yipei.module.demand.fragment.DemandFragment;

//需求池
public class DemandListActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Kept so that onActivityResult calls refresh on the same instance that was placed in the
     * container.
     */
    private DemandFragment fragment;

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand);
        ButterKnife.bind(this);

        showFragment();

    }

    private void showFragment() {
        tvTitleCenter.setText("");
        tvTitleRight.setText("");

        fragment = DemandFragment.newInstance();

        // replace puts the fragment into the fragment_content container and swaps out anything
        // already there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DemandListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 22 is the one DemandAddActivity.start uses. The result code is not checked,
        // so a cancelled form also triggers the refresh.
        if (requestCode == 22 && requestCode == 22) {
            fragment.refresh();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;

            case R.id.tv_title_right:
                DemandAddActivity.start(this);
                break;

        }
    }
}
