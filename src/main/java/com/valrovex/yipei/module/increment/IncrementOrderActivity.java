/*
 * Value-added orders screen with two tabs, each showing an IncrementOrderFragment built with a
 * different code, 1000 or 1001. Checking a radio button swaps the matching fragment into the
 * content container. setupContent sets the layout, binds the views, creates the fragments and
 * shows the second one, and only then adds the radio listener.
 */
package com.valrovex.yipei.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.module.increment.fragment.IncrementOrderFragment;

public class IncrementOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    private IncrementOrderFragment firstFragment;
    private IncrementOrderFragment secondFragment;

    private void bindTypeListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_type_1 picks the second fragment, including -1 when the
                // group's check is cleared.
                if (checkedId == R.id.rb_type_1) {
                    switchFragment(firstFragment);
                } else {
                    switchFragment(secondFragment);
                }
            }
        });
    }

    private void initFragments() {
        tvTitleCenter.setText("增值订单");

        // Both fragments are made once and reused, so switching tabs brings back the same instance
        // rather than a new one.
        firstFragment = IncrementOrderFragment.newInstance(1000);
        secondFragment = IncrementOrderFragment.newInstance(1001);

        // The second fragment is shown first, and the radio group's checked state is not set here.
        switchFragment(secondFragment);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncrementOrderActivity.class));
    }

    /**
     * With no back stack entry, Back leaves the activity instead of going back to the previous
     * tab.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View v) {
        // tv_title_right is wired to this method but has no case here, so a tap on it does
        // nothing.
        if (v.getId() == R.id.iv_btn_back) {
            finish();
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_increment);
        ButterKnife.bind(this);
        initFragments();
        // The listener is added after the first fragment is shown, so that first display does not
        // depend on a check-change event.
        bindTypeListener();
    }
}
